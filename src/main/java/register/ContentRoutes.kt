package register

import app.result.Navigator

/**
 * Registers the content and marketing routes: "LEAD_REGISTER_ROUTE" (the lead registration form,
 * news-only or from the trade-show listings) and "to_news_route" (the news screens: the main list,
 * or an article given or named by its slug). The app's start calls this once with the global
 * navigator.
 */
fun registerContentRoutes(navigator: Navigator) {
    navigator.registerActivityWithResultRoute(LeadRegisterRoute())
    navigator.registerActivityRoute(app.news.NewsDeepLinkHandler())
}
