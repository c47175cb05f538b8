package app.user

import android.content.Context
import app.account.AuthDataSource
import userinfo.UserInfoProvider

/** The signed-in session's store (token, account information, the logged-in flag). */
fun Context.authDataSource(): AuthDataSource = UserInfoProvider.provideAuthDataSource(this)
