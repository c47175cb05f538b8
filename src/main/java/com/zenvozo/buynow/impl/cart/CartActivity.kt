package com.zenvozo.buynow.impl.cart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.di.ServiceProvider
import app.sdk.SdkConfig
import com.zenvozo.diamonds.api.data.models.Diamond
import userinfo.UserInfoProvider

/**
 * The Buy Now cart, written from its callers (the route BUY_NOW_CART_ROUTE from the More menu and
 * from diamond details, and CartScreen): the member's cart with its selection, delete and
 * checkout; a diamond given to it is the one the cart scrolls to. "Continue shopping" on the empty
 * cart opens the Buy Now search on the dashboard.
 */
class CartActivity : ComponentActivity() {

    internal lateinit var viewModel: CartViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            CartViewModel.CartViewModelFactory(
                ServiceProvider.provideCartRepository(this),
                UserInfoProvider.getCurrentUserInformation(this),
                intent.getSerializableExtra(DIAMOND_EXTRA) as Diamond?
            )
        ).get(CartViewModel::class.java)
        setContent {
            CartScreen(
                viewModel,
                onBackClick = { onBackPressedDispatcher.onBackPressed() },
                onNavigateClick = {
                    SdkConfig.getAppConfig().navigate("clear_dashboard_buy_now_search", this)
                    finish()
                }
            )
        }
    }

    companion object {
        private const val DIAMOND_EXTRA = "cart diamond"

        fun createIntent(context: Context): Intent = Intent(context, CartActivity::class.java)

        fun createIntentWithDiamond(context: Context, diamond: Diamond): Intent =
            createIntent(context).putExtra(DIAMOND_EXTRA, diamond)
    }
}
