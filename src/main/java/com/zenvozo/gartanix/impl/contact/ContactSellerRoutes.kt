package com.zenvozo.gartanix.impl.contact

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.result.ActivityConsumer
import app.result.Holder
import app.result.Navigator
import app.result.ToActivityWithResultContractRoute
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.DiamondPair
import contactmodel.ContactSellerArgs

/**
 * The contact-seller routes: "trade center contact seller diamond" (diamond details) and
 * "trade center contact seller pair" (matched pair details) open ContactActivity through the
 * caller's launcher; "trade center contact seller jewelry" (jewelry details) opens it for a result
 * under the caller's request code. A missing spec opens nothing.
 */
fun registerContactSellerRoutes(navigator: Navigator) {
    navigator.registerActivityWithResultContractRoute(ContactSellerDiamondRoute())
    navigator.registerActivityWithResultContractRoute(ContactSellerPairRoute())
    navigator.registerActivityWithResultRoute(ContactSellerJewelryRoute())
}

class ContactSellerDiamondRoute : ToActivityWithResultContractRoute<Intent, Diamond> {
    override fun getTitle(): String = "trade center contact seller diamond"

    override fun getDescription(): String = ""

    override fun launch(launcher: ActivityResultLauncher<Intent>, context: Context, spec: Holder<Diamond>?) {
        val diamond = spec?.value ?: return
        launcher.launch(ContactActivity.createIntentForDiamond(context, diamond))
    }
}

class ContactSellerPairRoute : ToActivityWithResultContractRoute<Intent, DiamondPair> {
    override fun getTitle(): String = "trade center contact seller pair"

    override fun getDescription(): String = ""

    override fun launch(launcher: ActivityResultLauncher<Intent>, context: Context, spec: Holder<DiamondPair>?) {
        val pair = spec?.value ?: return
        launcher.launch(ContactActivity.createIntentForMatchedPair(context, pair))
    }
}

class ContactSellerJewelryRoute : ActivityConsumer<ContactSellerArgs> {
    override fun getTitle(): String = "trade center contact seller jewelry"

    override fun getDescription(): String = ""

    override fun accept(activity: Activity, holder: Holder<ContactSellerArgs>?) {
        val args = holder?.value ?: return
        activity.startActivityForResult(ContactActivity.createIntentForJewelry(activity, args.jewelry), args.requestCode)
    }
}
