package com.zenvozo.diamonds.impl.upload.di

import app.account.CurrentUserInformation
import app.analytics4.Analytics
import app.storage.StorageFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import userinfo.UserInfoProvider

/**
 * The objects that DiamondUploadFragment takes from Koin (its two `by inject()` calls): the
 * analytics session and the signed-in user's information, from the same providers the rest of the
 * app uses. The app's start loads this module, and only this one.
 */
val uploadKoinModule = module {
    factory<Analytics> { StorageFactory.openSession(androidContext()) }
    factory<CurrentUserInformation> { UserInfoProvider.provideCurrentUserInformation(androidContext()) }
}
