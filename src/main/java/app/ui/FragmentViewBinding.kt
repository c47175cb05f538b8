/*
 * Returns a FragmentViewBindingDelegate for this fragment, built from the given inflater-based
 * binding factory.
 */
package app.ui

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zenvozo.base.presentation.FragmentViewBindingDelegate

fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (LayoutInflater) -> T
) = FragmentViewBindingDelegate(this, viewBindingFactory)
