/*
 * Shows the advanced news search as a Compose screen inside a fragment. onCreate builds the view
 * model through a factory that is fed a use case from NewsModule. onCreateView returns a
 * ComposeView that draws AdvancedSearchScreen in the app theme. Both the system back key and the
 * screen's own back action pop this fragment.
 */
package com.zenvozo.news.presentation.advanced_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import advanced.search.ui.AdvancedSearchScreen
import app.ui.typography.AppTheme as ZenvoZoTheme
import newsinjection.NewsModule

class AdvancedSearchFragment: androidx.fragment.app.Fragment() {
	companion object {
		fun newInstance(): AdvancedSearchFragment {
			return AdvancedSearchFragment()
		}
	}

	private lateinit var viewModel: AdvancedSearchViewModel

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val useCase = NewsModule.provideLoadNewsFormValuesUseCase(requireActivity())
		val factory = AdvancedSearchViewModel.Factory(useCase)
		// The provider is scoped to this fragment, so the instance survives configuration changes
		// and the factory runs only when none exists yet. It must be set here, before onCreateView
		// reads viewModel.
		viewModel = ViewModelProvider(this, factory).get(AdvancedSearchViewModel::class.java)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Tying the callback to viewLifecycleOwner removes it when the view is destroyed. Because
		// it is created enabled, it takes every back press while the view exists and pops the
		// parent back stack.
		activity?.onBackPressedDispatcher
			?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					parentFragmentManager.popBackStack()
				}
			})
		return ComposeView(requireContext()).apply {
			setContent {
				ZenvoZoTheme {
					Surface(
						modifier = Modifier.fillMaxSize(),
						color = ZenvoZoTheme.colors.background
					) {
						AdvancedSearchScreen(viewModel) {
							// back navigation from the screen goes through the activity's dispatcher
							activity?.onBackPressedDispatcher?.onBackPressed()
						}
					}
				}
			}
		}
	}
}
