/*
 * Presents Intercom through IntercomLauncher each time it is invoked.
 */
package com.zenvozo.dashboard.more

import app.support2.IntercomLauncher

internal object RefreshAction : () -> Unit {
    override fun invoke() {
        IntercomLauncher.presentIntercom()
    }
}
