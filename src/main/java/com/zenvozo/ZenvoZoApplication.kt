package com.zenvozo

import android.app.Application

/**
 * The process-wide setup the code expects before any screen starts.
 */
class ZenvoZoApplication : Application()
