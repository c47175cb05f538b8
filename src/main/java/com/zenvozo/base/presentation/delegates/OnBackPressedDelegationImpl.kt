/*
 * Forwards system back presses to a supplied lambda only while the observed lifecycle is between
 * start and stop. registerOnBackPressedDelegation stores the activity and lambda, then observes
 * the lifecycle. onStart adds the single always-enabled callback to the activity's dispatcher, and
 * onStop removes it.
 */
package com.zenvozo.base.presentation.delegates

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ui.backpress.OnBackPressedDelegate

class OnBackPressedDelegationImpl : OnBackPressedDelegate, DefaultLifecycleObserver {

    private var activity: FragmentActivity? = null
    private var onBackPressed: () -> Unit = {}

    override fun registerOnBackPressedDelegation(
        activity: FragmentActivity?,
        lifecycle: Lifecycle,
        onBackPressed: () -> Unit
    ) {
        this.activity = activity
        this.onBackPressed = onBackPressed

        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // With a null activity nothing is added, so back presses are not intercepted.
        activity?.onBackPressedDispatcher?.addCallback(backPressedCallback)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        backPressedCallback.remove()
    }

    private val backPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

}
