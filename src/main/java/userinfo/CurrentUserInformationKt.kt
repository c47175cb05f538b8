package userinfo

import android.content.Context
import app.account.CurrentUserInformation

/** The signed-in member's information, as the Compose screens read it. */
fun currentUserInformation(context: Context): CurrentUserInformation = UserInfoProvider.getUserInfo(context)

/** The trade screen's premium filters (location) are for members of the Premium plan. */
fun CurrentUserInformation.hasTradeFilterAccess(): Boolean = isPremium()
