package com.zenvozo

import android.app.Application
import app.sdk.SdkConfig
import com.zenvozo.core.permissions.ZenvoZoPermissions

/**
 * The process-wide setup the code expects before any screen starts: the navigator that every
 * route is registered with and looked up in by name. (The login routes, login/LoginRoutes.kt, are
 * registered here once com.zenvozo.login.LoginActivity is in the build.)
 */
class ZenvoZoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        val navigator = SdkConfig.getAppConfig()
        navigator.configure(ZenvoZoPermissions(), null)
    }
}
