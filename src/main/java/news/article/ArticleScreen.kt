/*
 * Renders a news article screen from a view model: a toolbar with share and text-size actions,
 * then a loading indicator, an empty screen or the article body, depending on the loading flag and
 * whether an article is held. ArticleScreen reads the article, the font size State and the loading
 * flag from the view model. It passes the article and font size down to ArticleSection, which
 * draws the header, a WebView with the HTML content and a banner pinned to the bottom. Because the
 * font size State is shared, the WebView's text zoom follows toggleFontSize without the view being
 * rebuilt. Sharing logs an analytics event before launching a send intent.
 */
package news.article

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.zenvozo.news.R
import com.zenvozo.news.presentation.article_screen.ArticleViewModel
import ads.AdUnit
import advertising.Advertising
import app.storage.StorageFactory
import banner.BannerIdProvider
import app.util.DateUtils
import ar.EmptyScreen
import app.analytics.events.UserActionEvent
import loading.LoadingIndicator
import app.news.model.NewsArticle
import article.CategoryText
import ui.text.AppText
import app.ui.typography.AppTheme
import ui.toolbar.StandardToolbar
import userinfo.UserInfoProvider

/**
 * Entry composable; onBack defaults to a no-op so callers without navigation can leave it out.
 */
@Composable
fun ArticleScreen(
    viewModel: ArticleViewModel,
    bannerIdProvider: BannerIdProvider,
    onBack: () -> Unit = {},
) {
    val context = LocalContext.current
    // The share template is picked by the auth data source's login state each time this composable
    // recomposes, but its value is read only when the share icon is tapped.
    val label = if (UserInfoProvider.getAuthDataSource(context).isLoggedIn()) {
        viewModel.getLabels().shareTemplate
    } else {
        viewModel.getLabels().nonloginShareTemplate
    }
    // The article is read as a plain value, while collectAsState on fontSize and isLoading
    // subscribes this composable to those flows so it recomposes when they emit.
    val article = viewModel.article.value
    val fontSize = viewModel.fontSize.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState().value
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StandardToolbar(onBackClick = { onBack() }, actions = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_shared),
                    contentDescription = stringResource(R.string.share),
                    modifier = Modifier
                        .clickable {
                            // The article is read again at tap time; when it is null the tap does
                            // nothing, so no event is logged and no intent is sent.
                            viewModel.article.value?.let {
                                val sendIntent: Intent = Intent().apply {
                                    action = Intent.ACTION_SEND
                                    putExtra(
                                        Intent.EXTRA_TEXT,
                                        viewModel.buildShareText(label.value, it)
                                    )
                                    type = "text/plain"
                                }
                                // The event is reported before the send activity starts, so a
                                // share that the user then cancels is still counted.
                                StorageFactory.openSession(context)
                                    .reportEvent(
                                        UserActionEvent(
                                            UserInfoProvider.provideCurrentUserInformation(context),
                                            "News Select Share Button, Tap"
                                        )
                                    )
                                context.startActivity(sendIntent)
                            }
                        }
                        .padding(AppTheme.dimensions.medium),
                )
                Box(
                    modifier = Modifier
                        .clickable {
                            // Toggling changes the view model's font size flow, which recomposes
                            // the section and pushes the new value into the WebView's textZoom
                            // through the update block.
                            viewModel.toggleFontSize()
                        }
                        .padding(
                            horizontal = AppTheme.dimensions.extraSmall,
                            vertical = AppTheme.dimensions.medium,
                        )
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_change_text_size),
                        contentDescription = null,
                    )
                }
            }
        })
        // Loading takes precedence: while it is true, neither the empty screen nor the article is
        // shown, even if an article is already held.
        if (isLoading) {
            LoadingIndicator()
        } else {
            if (article == null) {
                EmptyScreen()
            } else {
                ArticleSection(article, fontSize, context, bannerIdProvider)
            }
        }
    }
}

/**
 * The lint suppression covers turning on JavaScript in the WebView settings below.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ArticleSection(
    article: NewsArticle,
    fontSize: State<Int>,
    context: Context,
    bannerIdProvider: BannerIdProvider
) {
    // The Box layers the content column and the ad banner, with the banner aligned to the bottom
    // centre on top of the content.
    Box {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxSize()
                .background(AppTheme.colors.background)
        ) {
            Column(
                modifier = Modifier.background(AppTheme.colors.surface)
            ) {
                AppText(
                    text = article.title,
                    modifier = Modifier
                        .padding(
                            horizontal = AppTheme.dimensions.large,
                            vertical = AppTheme.dimensions.small,
                        )
                        .align(Alignment.CenterHorizontally),
                    style = AppTheme.typography.headline,
                    maxLines = 3,
                    textAlign = TextAlign.Center,
                )
                Row(
                    modifier = Modifier
                        .padding(
                            horizontal = AppTheme.dimensions.extraLarge,
                            vertical = AppTheme.dimensions.tiny,
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A missing category falls back to the model's default category name, and a
                    // missing author falls back to a fixed publisher name on the next lines.
                    val category = article.category?.name ?: NewsArticle.defaultCategory.name
                    CategoryText(category)
                    val author = article.author ?: "Example Press"
                    AppText(text = author, style = AppTheme.typography.caption)
                    // datePosted is parsed by DateUtils and then formatted back as month, day and
                    // year text.
                    val date = DateUtils.getMonthDayYearString(DateUtils.parseDate(article.datePosted))
                    AppText(
                        text = date,
                        style = AppTheme.typography.body.copy(color = AppTheme.colors.secondaryText)
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    // Bottom space keeps the content clear of the banner pinned below
                    .padding(
                        start = AppTheme.dimensions.medium,
                        top = AppTheme.dimensions.medium,
                        end = AppTheme.dimensions.medium,
                        bottom = dimensionResource(R.dimen.ad_view_height),
                    )
                    .background(AppTheme.colors.surface)
            ) {
                // factory runs only when the view is first created, so the HTML and settings are
                // applied once; on later recompositions only update runs, and it just reapplies
                // textZoom from the shared font size.
                AndroidView(
                    factory = {
                        WebView(context).apply {
                            // A plain WebViewClient keeps link navigation inside this WebView
                            // instead of handing it to an external browser.
                            webViewClient = WebViewClient()
                            // The style block scales inline images down to the view width
                            loadDataWithBaseURL(
                                null,
                                "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + article.content,
                                "text/html",
                                "UTF-8",
                                null
                            )
                            // Settings
                            settings.apply {
                                // textZoom is a percentage of normal text size, so a fontSize of
                                // 100 shows default text and 150 shows text half again as large.
                                textZoom = fontSize.value
                                supportZoom()
                                javaScriptEnabled = true
                                domStorageEnabled = true
                                loadWithOverviewMode = true
                                // Blocks insecure http subresources from loading inside pages
                                // served over https.
                                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                                javaScriptCanOpenWindowsAutomatically = false
                                // Pinch zoom is enabled while the on-screen zoom buttons stay
                                // hidden.
                                builtInZoomControls = true
                                displayZoomControls = false
                            }
                        }
                    },
                    update = {
                        it.settings.textZoom = fontSize.value
                    }
                )
            }
        }
        // The banner is composed after the content column, so it draws above it at the bottom
        // centre, inside the space reserved by that column's bottom padding.
        Advertising(
            AdUnit.UNIT_3,
            LocalContext.current,
            Modifier.align(Alignment.BottomCenter)
        )
    }
}
