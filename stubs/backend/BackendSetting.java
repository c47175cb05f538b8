package stubs.backend;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.provider.Settings;

import app.sdk.SdkConfig;
import com.google.firebase.FirebaseApp;
import stubs.chat.ChatServerStandIn;
import stubs.chat.ChatSetting;
import stubs.realtime.RealtimeSetting;

/**
 * Part of the back-end stand-in: points the app's own base-URL setting (the settings class that
 * SdkConfig hands out as the BaseUrlProvider) at a running stand-in, so the app's Retrofit
 * services, token URLs and sign-in page all reach 127.0.0.1 instead of any address the code names.
 * Its start also brings up the app's other servers' stand-ins and points the app at them.
 */
public final class BackendSetting {

    private BackendSetting() {
    }

    /**
     * Starts a stand-in at a free port and points the app's base-URL setting at it; then the chat
     * server stand-in (ChatSetting) and the realtime stand-in (RealtimeSetting), before the app's
     * chat engine and realtime subscriber read their settings; both stop with the back end. A test
     * that starts its own later points the app at that one instead. The host stands in for the
     * device and the build too: a phone always has an Android id (SdkConfig.getAndroidId), the
     * emulated one none; a built app's FirebaseInitProvider makes Firebase's default app from the
     * google-services values (res/values/strings_fnd.xml), and Robolectric installs no provider.
     */
    public static BackendServer start(Context context) {
        if (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        }
        FirebaseApp.initializeApp(context);
        BackendServer server = BackendServer.start();
        pointAppAt(context, server);
        ChatServerStandIn chat = ChatSetting.start(context);
        server.stopWith(chat);
        server.api(ShareApiStandIn.class).postInto(chat);
        server.stopWith(RealtimeSetting.start(server));
        return server;
    }

    /**
     * Stores the stand-in's address as the app's base URL; the services rebuild against it. The
     * app's Intercom setting gets the stand-in's workspace (IntercomApiStandIn), which names none.
     */
    public static void pointAppAt(Context context, BackendServer server) {
        // The stand-in's Intercom host: Intercom's requests go to "https://<app id>-android" + the app's
        // meta-data "io.intercom.android.sdk.host" when set (the product manifest sets none); with
        // "@127.0.0.1:PORT" the stand-in's loopback address is the host ("<app id>-android" the user
        // part), not the workspace's internet host. Under Robolectric the app's ApplicationInfo is the
        // one the package manager copies for getApplicationInfo, so Intercom reads this Bundle.
        ApplicationInfo app = context.getApplicationInfo();
        if (app.metaData == null) app.metaData = new Bundle();
        app.metaData.putString("io.intercom.android.sdk.host", "@" + server.baseUrl().substring("http://".length()));
        SdkConfig.createSessionManager(context).setIntercomWorkspace(IntercomApiStandIn.APP_ID, IntercomApiStandIn.API_KEY);
        SdkConfig.createSessionManager(context).setBaseUrl(server.baseUrl());
    }
}
