/*
 * Has the same body as RefreshAction: each call presents Intercom via IntercomLauncher.
 */
package com.zenvozo.dashboard.more

import app.support2.IntercomLauncher

internal object ReloadAction : () -> Unit {
    override fun invoke() {
        IntercomLauncher.presentIntercom()
    }
}
