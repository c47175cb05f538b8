/*
 * Supplies a fragment's ViewBinding as a read-only delegated property. The binding is inflated on
 * first read and dropped when the fragment's view is destroyed. The init block watches the
 * fragment's lifecycle and, between its onCreate and onDestroy, each new view lifecycle owner. For
 * this to work, the delegate must be created together with the fragment, before onCreate runs.
 */
package com.zenvozo.base.presentation

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    private val viewBindingFactory: (LayoutInflater) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // A null owner means no view exists and is ignored. Each non-null owner gets an
            // observer that clears the cache, so the next read inflates a fresh binding for the
            // new view.
            private val viewLifecycleOwnerLiveDataObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
                // drop the binding when the view it belongs to is destroyed
                viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        binding = null
                    }
                })
            }

            // observeForever is not tied to any lifecycle, so the matching removeObserver in
            // onDestroy is needed to release this observer.
            override fun onCreate(owner: LifecycleOwner) {
                // start observing the fragment's view lifecycle owners
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerLiveDataObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // stop observing once the fragment is destroyed
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerLiveDataObserver)
            }
        })
    }

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): T {
        if (binding != null) {
            // reuse the binding created for the current view
            return binding!!
        }

        // viewLifecycleOwner throws when the fragment has no view. isAtLeast(INITIALIZED) is false
        // only in DESTROYED, so the check below fires only for a destroyed view lifecycle.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        }
        val layoutInflater = thisRef.layoutInflater
        val newViewBindingInstance = viewBindingFactory(layoutInflater)
        binding = newViewBindingInstance
        return newViewBindingInstance
    }
}
