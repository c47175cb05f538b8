/*
 * Shows a single news article in Compose, fed either a serialized NewsArticle or a slug through
 * the fragment arguments. onCreate builds the ArticleViewModel from those arguments plus the news,
 * config and user providers. onCreateView then reports a view event, installs the back handling
 * and hosts ArticleScreen in a ComposeView. The companion functions are the intended way to create
 * it, because they write the exact keys that the argument getters read.
 */
package com.zenvozo.news.presentation.article_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.typography.AppTheme as ZenvoZoTheme
import app.analytics.events.NewsArticleViewEvent
import newsinjection.NewsModule
import app.news.model.NewsArticle
import news.article.ArticleScreen
import remoteconfig.RemoteConfigProvider
import app.di3.ServiceModule
import app.storage.StorageFactory
import userinfo.UserInfoProvider
import java.io.Serializable

class ArticleFragment : Fragment() {
    private lateinit var viewModel: ArticleViewModel

    /**
     * Read again on each access; requireArguments throws if the fragment was created without
     * arguments.
     */
    private val articleArgument: Serializable?
        get() = requireArguments().getSerializable("ARTICLE_BUNDLE_KEY")

    private val articleSlugArgument: Serializable?
        get() = requireArguments().getSerializable("ARTICLE_SLUG_BUNDLE_KEY")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both arguments are passed, but each companion function sets only one key, so one of
        // article and slug is null; the safe casts also give null for a value of another type.
        viewModel = ViewModelProvider(
            this, ArticleViewModel.Factory(
                newsDataSource = NewsModule.provideNewsDataSource(requireContext()),
                loadSingleArticleUseCase = NewsModule.provideLoadSingleArticleUseCase(requireContext()),
                remoteConfig = RemoteConfigProvider.getRemoteConfig(requireContext()),
                userInformation = UserInfoProvider.provideCurrentUserInformation(requireContext()),
                article = articleArgument as? NewsArticle,
                slug = articleSlugArgument as? String
            )
        ).get(ArticleViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        val userInfo = UserInfoProvider.provideCurrentUserInformation(requireContext())
        // Reads the category from whatever article state the view model holds when the view is
        // created, and falls back to an empty name if there is no article or category yet.
        val articleCategory = viewModel.articleState.value?.category?.name ?: ""
        StorageFactory.openSession(requireContext()).run {
            reportEvent(
                NewsArticleViewEvent(
                    currentUserInformation = userInfo,
                    category = articleCategory
                )
            )
        }

        // Finish the activity when this is the last fragment on the back stack
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With one fragment left, size is 1 and the activity finishes; with two or more,
                // the top back stack entry is popped instead.
                if (parentFragmentManager.fragments.size < 2) {
                    requireActivity().finish()
                } else {
                    parentFragmentManager.popBackStack()
                }
            }
        }
        // Bound to viewLifecycleOwner, so the callback is removed when this fragment's view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)

        return ComposeView(requireContext()).apply {
            setContent {
                ZenvoZoTheme {
                    Surface(modifier = Modifier.fillMaxSize(), color = ZenvoZoTheme.colors.background) {
                        // The screen's back action goes through the dispatcher, so it gets the
                        // same finish-or-pop handling as the system back button.
                        ArticleScreen(
                            viewModel,
                            bannerIdProvider = ServiceModule.provideAuthRepository(requireContext()),
                            onBack = { activity?.onBackPressedDispatcher?.onBackPressed() },
                        )
                    }
                }
            }
        }
    }

    companion object FACTORY {
        fun newInstanceForSlug(articleSlug: String): ArticleFragment {
            return ArticleFragment().apply {
                arguments = bundleOf("ARTICLE_SLUG_BUNDLE_KEY" to articleSlug)
            }
        }

        fun newInstanceForArticle(article: NewsArticle): ArticleFragment {
            return ArticleFragment().apply {
                arguments = bundleOf("ARTICLE_BUNDLE_KEY" to article)
            }
        }
    }
}
