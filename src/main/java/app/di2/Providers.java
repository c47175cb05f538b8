/*
 * Builds the app's loaders, mappers and repositories from a Context through static factory
 * methods. provideSyncTask builds a CachedDataLoader over the ContentLoaderImpl instance and an
 * agreement repository. The shape, location and currency tasks each wrap a new sync task built by
 * provideSyncTask. Each call of provideSettings or provideCache registers its result with
 * SdkConfig as an environment observer. Every factory that needs one of these calls it again.
 */
package app.di2;

import android.content.Context;

import api.agreement.AgreementApiClient;
import api.agreement.AgreementRepository;
import api.response.SingleResponse;

import app.core.startup.SingleTask;
import app.data.filters.AliasedShapeLoader;
import app.data.filters.CachedDataLoader;
import app.data.filters.DataSourceLoader;
import app.data.filters.LoadReleaseNotesAction;
import app.data.filters.LocationLoader;
import app.data.filters.LocationsFilterUseCase;
import app.data.filters.ShapeLoader;
import app.data.filters.TitleAbbreviationMapper;
import app.data.filters.TitleListMapper;
import app.release.FilterOption;
import app.release.FormValues;
import app.sdk.SdkConfig;
import app.version.LoadAppVersionUseCase;

import userinfo.UserInfoProvider;
import json.GsonProvider;
import loader.ContentLoaderImpl;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import loading.ContentLoader;

public final class Providers {

    public static Function<List<FilterOption>, List<String>> provideStringListMapper() {
        return new TitleListMapper();
    }

    public static Function<List<FilterOption>, Map<String, String>> provideStringMapMapper() {
        return new TitleAbbreviationMapper();
    }

    public static ContentLoader provideCache(Context context) {
        // getInstance supplies the loader, yet registration with SdkConfig runs on every call of
        // this method.
        ContentLoaderImpl loader = ContentLoaderImpl.getInstance();
        SdkConfig.registerEnvironmentObserver(context, loader);
        return loader;
    }

    public static AgreementRepository provideSettings(Context context) {
        // The client is built from the user's Retrofit instance and the SDK config access before
        // it is registered for environment changes.
        AgreementApiClient repo = AgreementApiClient.create(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context));
        SdkConfig.registerEnvironmentObserver(context, repo);

        return repo;
    }

    public static LoadAppVersionUseCase provideRepository(Context context, String version) {
        return new LoadAppVersionUseCase(provideSettings(context), SdkConfig.getSessionProvider(context), version, GsonProvider.get());
    }

    public static SingleTask<SingleResponse<FormValues>> provideSyncTask(Context context) {
        return new CachedDataLoader(
                provideCache(context),
                provideSettings(context),
                context);
    }

    public static SingleTask<List<String>> provideCurrencyTask(Context context) {
        // LocationsFilterUseCase wraps a LocationLoader, which in turn wraps a new
        // CachedDataLoader from provideSyncTask.
        return new LocationsFilterUseCase(processCurrencyCodes(context), UserInfoProvider.getUserInfo(context));
    }

    public static LoadReleaseNotesAction provideReportManager(Context context) {
        return LoadReleaseNotesAction.Companion.getValue(context, provideSettings(context), GsonProvider.get());
    }

    public static SingleTask<List<String>> provideFilteredTask(Context context) {
        return new ShapeLoader(provideSyncTask(context));
    }

    public static SingleTask<List<String>> provideGroupedTask(Context context) {
        // Unlike provideFilteredTask, this goes through AliasedShapeLoader.getInstance, yet a new
        // sync task is still built as its argument on each call.
        return AliasedShapeLoader.getInstance(provideSyncTask(context));
    }

    public static SingleTask<List<String>> processCurrencyCodes(Context context) {
        return new LocationLoader(provideSyncTask(context));
    }

    public static DataSourceLoader provideWriter(Context context) {
        return new DataSourceLoader(provideSettings(context));
    }

}
