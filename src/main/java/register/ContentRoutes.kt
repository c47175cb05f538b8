package register

import app.result.Navigator

/**
 * Registers the content and marketing routes: "LEAD_REGISTER_ROUTE" (the lead registration form,
 * news-only or from the trade-show listings) and "to_news_route" (the news screens: the main list,
 * or an article given or named by its slug), "events" (the industry events calendar), "APP_TUTORIALS_ROUTE" (the app tutorials) and
 * "OBDEVO_AUCTIONS_ROUTE", "BUY_AND_SELL_AUCTIONS_ROUTE" (an auction programme's page and its
 * contact form). The app's start calls this once with the global navigator.
 */
fun registerContentRoutes(navigator: Navigator) {
    navigator.registerActivityWithResultRoute(LeadRegisterRoute())
    navigator.registerActivityRoute(app.news.NewsDeepLinkHandler())
    navigator.registerActivityRoute(com.zenvozo.events.list.EventsRoute())
    navigator.registerActivityRoute(com.zenvozo.tutorials.app_tutorials.AppTutorialsRoute())
    navigator.registerActivityRoute(com.zenvozo.register.auctions.AuctionsRoute(market.TradingMode.OBDEVO))
    navigator.registerActivityRoute(com.zenvozo.register.auctions.AuctionsRoute(market.TradingMode.BUY_AND_SELL))
}
