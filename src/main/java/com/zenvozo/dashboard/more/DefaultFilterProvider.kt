/*
 * Supplies a Navigator by calling SdkConfig.getAppConfig() on every invocation.
 */
package com.zenvozo.dashboard.more

import app.result.Navigator
import app.sdk.SdkConfig

object DefaultFilterProvider : () -> Navigator {
    override fun invoke(): Navigator {
        return SdkConfig.getAppConfig()
    }
}
