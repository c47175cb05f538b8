package com.zenvozo.news.presentation.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.compose.collectAsLazyPagingItems
import app.di3.ServiceModule
import app.ui.typography.AppTheme
import article.ArticleListItem
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.news.R
import com.zenvozo.news.presentation.article_screen.ArticleFragment
import newsinjection.NewsModule
import ui.toolbar.StandardToolbar

/**
 * The news screen NewsActivity opens first: the latest articles, newest first, a page at a time;
 * tapping one opens it in ArticleFragment.
 */
class NewsMainFragment : Fragment() {
    private lateinit var viewModel: NewsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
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
                    val news = viewModel.news.collectAsLazyPagingItems()
                    Column(modifier = Modifier.fillMaxSize()) {
                        StandardToolbar(
                            title = stringResource(R.string.news),
                            onBackClick = { requireActivity().finish() },
                        )
                        LazyColumn {
                            items(count = news.itemCount) { index ->
                                val item = news[index]
                                if (item != null) {
                                    ArticleListItem(item, onClick = {
                                        FragmentUtils.addFragment(
                                            ArticleFragment.newInstanceForArticle(item),
                                            requireActivity() as AppCompatActivity,
                                            R.id.news_fragment,
                                        )
                                    })
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance() = NewsMainFragment()
    }
}
