/*
 * Presents Intercom via IntercomLauncher, the same effect as RefreshAction and ReloadAction.
 */
package com.zenvozo.dashboard.more

import app.support2.IntercomLauncher

internal object SyncAction : () -> Unit {
    override fun invoke() {
        IntercomLauncher.presentIntercom()
    }
}
