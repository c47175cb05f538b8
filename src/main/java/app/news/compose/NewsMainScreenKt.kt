/*
 * Builds the News screen in Compose: a toolbar, a two-tab row and a pager whose first page shows
 * paged articles and whose second page lists categories. NewsMainScreen owns the shared state: the
 * paged article items, the grid scroll state, the list/gallery flag and the pager state. It passes
 * them down to LatestArticlesSection and ArticleCategoriesSection. Taps on articles, categories
 * and the advanced-search button push fragments into R.id.news_fragment through
 * FragmentUtils.addFragment. Ad taps, tab taps and article taps log a UserActionEvent through the
 * session from StorageFactory. Loading and empty states fall back to LoadingScreen and
 * NoResultsScreen.
 */
package app.news.compose

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.news.R
import com.zenvozo.news.presentation.advanced_search.AdvancedSearchFragment
import com.zenvozo.news.presentation.article_screen.ArticleFragment
import com.zenvozo.news.presentation.main.NewsViewModel
import com.zenvozo.news.presentation.search_results.SearchResultFragment
import kotlinx.coroutines.launch
import ads.AdUnit
import advertising.showDialog as AdvertisingDialog
import advertising.Advertising
import article.ArticleGalleryItem as ArticleGridItem
import article.ArticleListItem as ArticleItem
import categoryui.CategoryItem
import app.analytics.events.UserActionEvent
import app.ui.getActivity
import app.news.model.NewsArticle
import app.news.model.NewsCategories
import app.news.model.NewsRequest
import app.storage.StorageFactory
import ui.text.AppText as RapText
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.toolbar.StandardToolbar
import userinfo.UserInfoProvider

/**
 * Composable functions for News module
 */

@Composable
fun ArticleCategoriesSection(
    context: Context,
    viewModel: NewsViewModel
) {
    // The categories list and its ad are shown only while this flag is true; until then the
    // section shows the spinner.
    val categoriesAds = viewModel.categoriesAvailable.collectAsState()
    // Each entry is destructured into an icon resource and a title string resource, and the rows
    // appear in the order of this collection.
    val categories = NewsCategories.categories

    Box {
        // The category column and the ad banner are drawn only together: both sit inside this
        // branch and overlap in the same Box.
        if (categoriesAds.value) {
            // The bottom padding equals the ad view height, so the last category row can scroll
            // clear of the banner pinned to the bottom centre.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.TopCenter)
                    .padding(
                        start = ZenvoZoTheme.dimensions.small,
                        top = ZenvoZoTheme.dimensions.small,
                        end = ZenvoZoTheme.dimensions.small,
                        bottom = dimensionResource(R.dimen.ad_view_height)
                    )
                    .background(ZenvoZoTheme.colors.background)
                    .verticalScroll(rememberScrollState())
            ) {
                // For each category, the title string is resolved first, because the click handler
                // needs the resolved text both as the screen title and to look up the category id.
                categories.forEach { (iconId, titleId) ->
                    val title = stringResource(titleId)
                    // A tap pushes a search-results fragment whose NewsRequest holds the single id
                    // that viewModel.getCategoryId returns for the localized title.
                    CategoryItem(
                        icon = iconId,
                        categoryName = title,
                        onClick = {
                            FragmentUtils.addFragment(
                                SearchResultFragment.newInstance(
                                    NewsRequest(categories = listOf(viewModel.getCategoryId(title))),
                                    title,
                                    true
                                ),
                                context.getActivity(),
                                R.id.news_fragment,
                            )
                        }
                    )
                    // A one-pixel-high divider separates consecutive category rows; one is also
                    // drawn after the last row.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp),
                        color = ZenvoZoTheme.colors.divider
                    )
                }
            }

            // The banner is aligned to the bottom of the Box, so it stays fixed while the column
            // above it scrolls.
            Advertising(
                adUnit = AdUnit.UNIT_3,
                context = LocalContext.current,
                modifier = Modifier.align(Alignment.BottomCenter),
                onClick = {
                    val analytics = StorageFactory.openSession(context)
                    analytics.trackEvent(
                        UserActionEvent(UserInfoProvider.provideCurrentUserInformation(context), "News Ad, Tap")
                    )
                },
            )
        } else {
            // Shown whenever categoriesAvailable is false, including before it first becomes true.
            LoadingScreen()
        }
    }
}

/**
 * Chooses between spinner, empty state and article grid from the paging load state, then lays out
 * the items in one of two shapes depending on isGrid.
 */
@Composable
fun LatestArticlesSection(scrollState: LazyGridState, news: LazyPagingItems<NewsArticle>, isGrid: Boolean, context: Context) {
    // User info and the analytics session are fetched once per composition and captured by every
    // article click handler below.
    val currentUserInformation = UserInfoProvider.provideCurrentUserInformation(context)

    val analytics = StorageFactory.openSession(context)
    // The spinner shows only during a refresh load, so appending further pages keeps the existing
    // grid visible.
    if (news.loadState.refresh is LoadState.Loading) {
        LoadingScreen()
    } else if (news.itemCount == 0) {
        // Reached when the refresh is not loading and no items exist, for example after a refresh
        // that returned nothing.
        NoResultsScreen()
    } else {
        Column(modifier = Modifier.fillMaxSize()) {
            // When isGrid is true, every item spans both columns, so articles appear as full-width
            // list rows with ArticleItem.
            if (isGrid) {
                // Both layouts use the same scrollState that the caller passes in, so switching
                // layout keeps the same grid state object.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    state = scrollState,
                    contentPadding = PaddingValues(top = ZenvoZoTheme.dimensions.contentTop),
                ) {
                    // The item count is re-read from the paging items on each recomposition, so
                    // newly appended pages extend this list.
                    items(
                        count = news.itemCount,
                        span = {
                            GridItemSpan(2)
                        },
                    ) { page ->
                        // Every third article is followed by a divider and an advertising banner
                        if ((page + 1) % 3 == 0) {
                            // For page indices 2, 5, 8 and so on, (page + 1) % 3 is 0. Those
                            // articles are wrapped with a divider and an AdvertisingSection below
                            // them.
                            Column {
                                // Reading news[page] inside the item content lets the paging
                                // library see which index is being shown.
                                val item = news[page]
                                // A null value is a placeholder that has not been loaded yet;
                                // nothing is drawn for it, but the divider and ad below still are.
                                if (item != null) {
                                    // A tap logs the article click and then pushes ArticleFragment
                                    // for this article.
                                    ArticleItem(item, onClick = {
                                        analytics.trackEvent(
                                            UserActionEvent(currentUserInformation, "Dashboard Screen, News, Article Click")
                                        )
                                        FragmentUtils.addFragment(
                                            ArticleFragment.newInstanceForArticle(item),
                                            context.getActivity(),
                                            R.id.news_fragment,
                                        )
                                    })
                                }
                                Divider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(1.dp),
                                    color = ZenvoZoTheme.colors.divider
                                )
                                // The ad is part of the same grid item as the article, so it
                                // scrolls with it.
                                AdvertisingSection()
                            }
                        } else {
                            // All other indices show only the article row, with no divider.
                            val item = news[page]
                            if (item != null) {
                                ArticleItem(item, onClick = {
                                    analytics.trackEvent(
                                        UserActionEvent(currentUserInformation, "Dashboard Screen, News, Article Click")
                                    )
                                    FragmentUtils.addFragment(
                                        ArticleFragment.newInstanceForArticle(item),
                                        context.getActivity(),
                                        R.id.news_fragment,
                                    )
                                })
                            }
                        }
                    }
                }
            } else {
                // When isGrid is false, articles use ArticleGridItem with span 1, two per row,
                // with horizontal content padding.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    state = scrollState,
                    contentPadding = PaddingValues(
                        start = ZenvoZoTheme.dimensions.medium,
                        top = ZenvoZoTheme.dimensions.contentTop,
                        end = ZenvoZoTheme.dimensions.medium
                    ),
                ) {
                    // Items are registered one by one with item() so that spacer rows can be
                    // inserted between articles.
                    for (page in 0 until news.itemCount) {
                        // The value is read here, while the item list is built, and the item
                        // content below captures it.
                        val value = news[page]
                        // True for pages 1, 7, 13… ((page + 5) % 6 == 0) and for pages 5, 11, 17…
                        // ((page + 1) % 6 == 0). Each of these indices closes a two-item row, so a
                        // full-width spacer follows the rows ending at 1, 5, 7, 11 and so on.
                        if ((page + 5) % 6 == 0 || (page + 1) % 6 == 0) {
                            // The article takes one column, like the articles in the else branch
                            // below.
                            item(
                                span = { GridItemSpan(1) },
                            ) {
                                if (value != null) {
                                    ArticleGridItem(value, onClick = {
                                        analytics.trackEvent(
                                            UserActionEvent(currentUserInformation, "Dashboard Screen, News, Article Click")
                                        )
                                        FragmentUtils.addFragment(
                                            ArticleFragment.newInstanceForArticle(value),
                                            context.getActivity(),
                                            R.id.news_fragment,
                                        )
                                    })
                                }
                            }
                            // The spacer spans both columns, so it always takes its own row and
                            // adds 5 dp of vertical gap.
                            item(
                                span = { GridItemSpan(2) },
                            ) {
                                // Modifier.size sets both width and height to 5 dp; the row height
                                // is what creates the gap.
                                Spacer(modifier = Modifier.size(5.dp))
                            }
                        }
                        else {
                            // All other indices add just the one-column article with no spacer
                            // after it.
                            item(
                                span = { GridItemSpan(1) },
                            ) {
                                // A null value is a placeholder that has not been loaded yet, so
                                // the cell is left empty.
                                if (value != null) {
                                    // A tap logs the article click and then pushes ArticleFragment
                                    // for this article.
                                    ArticleGridItem(value, onClick = {
                                        analytics.trackEvent(
                                            UserActionEvent(currentUserInformation, "Dashboard Screen, News, Article Click")
                                        )
                                        FragmentUtils.addFragment(
                                            ArticleFragment.newInstanceForArticle(value),
                                            context.getActivity(),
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
}

/**
 * A fixed 70 dp, full-width slot that centres an AdUnit.UNIT_3 banner; it is inserted into the
 * list layout after every third article.
 */
@Composable
fun AdvertisingSection() {
    Box(
        modifier = Modifier
            .height(70.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {

        // The context comes from the composition here, not from a parameter, so the section can be
        // placed without passing one in.
        val context = LocalContext.current

        // A tap on the ad logs "News Ad, Tap". The analytics session and user info are fetched at
        // tap time, not during composition.
        Advertising(
            adUnit = AdUnit.UNIT_3,
            context = context,
            onClick = {
                val analytics = StorageFactory.openSession(context)
                analytics.trackEvent(
                    UserActionEvent(UserInfoProvider.provideCurrentUserInformation(context), "News Ad, Tap")
                )
            },
        )

    }
}

/**
 * A full-size centred progress spinner, used by both sections and by NewsMainScreen's pages while
 * data is not ready.
 */
@Composable
fun LoadingScreen() {
    // fillMaxSize centres the spinner in all the space the parent gives it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The bottom padding moves the spinner slightly above the true centre.
        CircularProgressIndicator(
            modifier = Modifier.padding(bottom = ZenvoZoTheme.dimensions.bottom),
            color = ZenvoZoTheme.colors.primary
        )
    }
}

/**
 * The empty state shown when the article paging source has loaded zero items.
 */
@Composable
fun NoResultsScreen() {
    // The Box fills the page, and the Column inside is centred and lifted by emptyStateBottom.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = ZenvoZoTheme.dimensions.emptyStateBottom)
        ) {
            // The image is decorative (no content description) and is tinted with the theme's icon
            // colour.
            Image(
                painter = painterResource(id = R.drawable.ic_news_empty),
                contentDescription = null,
                modifier = Modifier
                    .size(ZenvoZoTheme.dimensions.emptyIconSize)
                    .padding(bottom = ZenvoZoTheme.dimensions.emptyIconBottom)
                    .align(Alignment.CenterHorizontally),
                colorFilter = ColorFilter.tint(ZenvoZoTheme.colors.iconTint)
            )
            // The message may wrap to at most three lines and is centre-aligned.
            RapText(
                text = stringResource(id = R.string.there_is_no_results_for_now),
                style = ZenvoZoTheme.typography.body,
                maxLines = 3,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Opting in is needed for the pager API used below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NewsMainScreen(viewModel: NewsViewModel, onBackClick: () -> Unit = {}) {
    // The grid scroll state is remembered here, above the pager, so it outlives the first page's
    // composition when the user moves to the categories tab and back.
    val scrollState = rememberLazyGridState()

    // Collecting the paging flow at this level keeps the loaded pages when page 0 of the pager
    // leaves composition.
    val newsState = viewModel.news.collectAsLazyPagingItems()

    // Starts in the full-width list layout. The toolbar icon flips it, and the change applies only
    // to the latest-articles page.
    var isGrid by remember { mutableStateOf(true) }

    // The tab order fixes the page order: index 0 is latest articles and index 1 is categories,
    // which matches the index checks in the pager and in the tab clicks.
    val tabs = listOf(
        Pair(
            stringResource(R.string.latest_articles),
            painterResource(R.drawable.ic_news)
        ),
        Pair(
            stringResource(R.string.articles_categories),
            painterResource(R.drawable.ic_article_category)
        )
    )

    // The page count is taken from tabs.size, so adding a tab also adds a pager page.
    val viewPagerState = rememberPagerState { tabs.size }
    // The selected tab is derived from the pager's current page rather than stored separately, so
    // the tab row and the pager cannot disagree.
    val selectedTabIndex = viewPagerState.currentPage
    val coroutineScope = rememberCoroutineScope()

    val context = LocalContext.current
    val currentUserInformation = UserInfoProvider.provideCurrentUserInformation(context)
    // One analytics session from this composition is shared by the advanced-search and tab click
    // handlers.
    val analytics = StorageFactory.openSession(context)
    // The view model's state object is remembered as-is, so reading .value below subscribes this
    // composable to its changes.
    val interstitialState = remember { viewModel.interstitialReady }
    // The interstitial dialog appears only when the ready flag is true and an ad object is
    // present. The dialog receives the same state object that controls it.
    if (interstitialState.value) {
        val ad = viewModel.interstitialAd.value
        if (ad != null) {
            AdvertisingDialog(interstitialState, ad, context)
        }
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        StandardToolbar(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            title = stringResource(R.string.news),
            onBackClick = onBackClick,
            actions = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The layout toggle is offered only on the latest-articles page, because the
                    // categories page ignores isGrid.
                    if (viewPagerState.currentPage == 0) {
                        Image(
                            painter = painterResource(
                                id = if (isGrid) {
                                    R.drawable.ic_list_view_news
                                } else {
                                    R.drawable.ic_gallery_view
                                },
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable {
                                    // Flipping the state recomposes LatestArticlesSection with the
                                    // other layout.
                                    isGrid = !isGrid
                                }
                                .padding(ZenvoZoTheme.dimensions.small),
                        )
                    }
                    else {
                        // On the categories page a spacer of width large stands in for the toggle
                        // icon in the toolbar row.
                        Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.large))
                    }
                    Box(
                        modifier = Modifier
                            .clickable {
                                // The event is logged only when a user id is present; the
                                // advanced-search screen opens either way.
                                if (currentUserInformation.userId != null) {
                                    analytics.trackEvent(
                                        UserActionEvent(currentUserInformation, "News Select Advanced Search, Tap")
                                    )
                                }
                                FragmentUtils.addFragment(
                                    AdvancedSearchFragment.newInstance(),
                                    context.getActivity(),
                                    R.id.news_fragment,
                                )
                            }
                            .padding(
                                horizontal = ZenvoZoTheme.dimensions.medium,
                                vertical = ZenvoZoTheme.dimensions.small
                            )
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_advanced_search),
                            contentDescription = stringResource(id = R.string.filter),
                        )
                    }
                }
            }
        )

        // The row height and indicator come from the theme, and the indicator is placed with
        // tabIndicatorOffset at the selected tab's position.
        TabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = Modifier.height(ZenvoZoTheme.dimensions.tabRowHeight),
            backgroundColor = ZenvoZoTheme.colors.background,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier
                        .tabIndicatorOffset(tabPositions[selectedTabIndex]),
                    height = ZenvoZoTheme.dimensions.tabIndicatorHeight,
                    color = ZenvoZoTheme.colors.accent
                )
            },
        ) {
            // Each pair is destructured into the tab's title text and its icon painter.
            tabs.forEachIndexed { index, (title, icon) ->
                Tab(
                    selected = selectedTabIndex == index,
                    onClick = {
                        if (index == 0) {
                            // Tab 0 logs "Latest Articles Tab, View"; any other index logs the
                            // categories view event.
                            analytics.trackEvent(
                                UserActionEvent(currentUserInformation, "Latest Articles Tab, View")
                            )
                        }
                        else {
                            analytics.trackEvent(
                                UserActionEvent(currentUserInformation, "News Article Categories, View")
                            )
                        }
                        coroutineScope.launch {
                            // The page change is animated, so it runs in a coroutine from the
                            // composition's scope; the selected tab updates as currentPage
                            // changes.
                            viewPagerState.animateScrollToPage(index)
                        }
                    },
                ) {
                    // The icon sits above the title, with top and bottom padding from the theme.
                    Icon(
                        painter = icon,
                        contentDescription = null,
                        modifier = Modifier
                            .size(ZenvoZoTheme.dimensions.tabIconSize)
                            .padding(
                                top = ZenvoZoTheme.dimensions.tabIconTop,
                                bottom = ZenvoZoTheme.dimensions.small
                            )
                    )
                    // Long titles may wrap to two lines, centred under the icon.
                    RapText(
                        text = title,
                        style = ZenvoZoTheme.typography.caption,
                        maxLines = 2,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        // weight(1f) gives the pager all the height left below the toolbar and tabs.
        HorizontalPager(
            modifier = Modifier.weight(1f),
            state = viewPagerState,
            userScrollEnabled = false,
        ) { index ->
            if (index == 0) {
                // Page 0 gets the hoisted scroll state, paging items and layout flag, so they
                // survive paging away and back.
                LatestArticlesSection(scrollState, newsState, isGrid, context)
            } else {
                // Page 1 renders the categories with their bottom ad banner.
                ArticleCategoriesSection(context, viewModel)
            }
        }
    }

    // Re-applies the grid's current scroll position once the screen is composed
    LaunchedEffect(Unit) {
        // With the Unit key the effect runs only on the first composition, using the index and
        // offset that the state holds at that moment.
        scrollState.scrollToItem(scrollState.firstVisibleItemIndex, scrollState.firstVisibleItemScrollOffset)
    }
}
