/*
 * Builds the NewsViewModel in onCreate from NewsModule and ServiceModule providers, then returns a
 * ComposeView that draws NewsMainScreen with it. The order matters: viewModel is lateinit, so
 * onCreate must run before the composition first reads it. Back on this screen finishes the
 * hosting activity instead of popping a fragment.
 */
package com.zenvozo.news.presentation.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di3.ServiceModule
import app.news.compose.NewsMainScreen
import app.ui.typography.AppTheme
import newsinjection.NewsModule

/**
 * The news screen NewsActivity opens first (NewsMainScreen): the latest articles, newest first, a
 * page at a time, and the categories; tapping an article opens it in ArticleFragment.
 */
class NewsMainFragment : Fragment() {
    private lateinit var viewModel: NewsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // Keyed to this fragment, so after a configuration change the existing view model is
        // returned and the new factory is not asked to create one.
        viewModel = ViewModelProvider(
            this, NewsViewModel.NewsViewModelFactory(
                NewsModule.provideNewsSearchPagingFlow(context),
                NewsModule.provideLoadNewsFormValuesUseCase(context),
                ServiceModule.provideAuthRepository(context),
                ServiceModule.provideOrderDataSource(context),
                ServiceModule.provideAuthApi(context)
            )
        ).get(NewsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = AppTheme.colors.background) {
                    // Ends the activity outright, treating this screen as the activity's root.
                    NewsMainScreen(viewModel, onBackClick = { requireActivity().finish() })
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the view model.
         */
        fun newInstance() = NewsMainFragment()
    }
}
