/*
 * Shows the comparison results as a Compose screen inside a fragment, backed by a view model that
 * a parameterless factory creates. Each time the view is created, back-press handling is
 * registered against the fragment's lifecycle before the content is built. The screen's back
 * button goes through the activity's back dispatcher, so any registered callbacks see it.
 */
package com.zenvozo.diamonds.impl.compare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.compare.CompareScreen
import ui.setFragmentContent
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.base.presentation.delegates.OnBackPressedDelegationImpl
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import ui.backpress.OnBackPressedDelegate

class CompareFragment : BaseViewModelFragment<CompareListViewModel>(), OnBackPressedDelegate {

    private val backPressedDelegate = OnBackPressedDelegationImpl()

    override fun createViewModel(savedInstanceState: Bundle?): CompareListViewModel {
        val factory = CompareListViewModel.CompareListViewModelFactory()
        // The provider is scoped to this fragment, so the same instance is returned after
        // configuration changes and the factory runs only when none exists yet.
        return ViewModelProvider(this, factory)[CompareListViewModel::class.java]
    }

    override fun registerOnBackPressedDelegation(
        activity: FragmentActivity?,
        lifecycle: Lifecycle,
        onBackPressed: () -> Unit
    ) {
        backPressedDelegate.registerOnBackPressedDelegation(activity, lifecycle, onBackPressed)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        registerOnBackPressedDelegation(activity, lifecycle)

        return setFragmentContent {
            ZenvoZoTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = ZenvoZoTheme.colors.backgroundDark,
                ) {
                    // Qualified with the fragment label because inside the composable lambda a
                    // bare name would not refer to the fragment.
                    val viewModel: CompareListViewModel = this@CompareFragment.viewModel

                    CompareScreen(
                        viewModel = viewModel,
                        onBackClick = {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        },
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments and sets no argument bundle, so the screen gets all its data from its
         * view model.
         */
        fun newInstance() = CompareFragment()
    }
}
