package stubs.backend;

import android.content.Context;

import app.sdk.SdkConfig;

/**
 * Part of the back-end stand-in: points the app's own base-URL setting (the settings class that
 * SdkConfig hands out as the BaseUrlProvider) at a running stand-in, so the app's Retrofit
 * services, token URLs and sign-in page all reach 127.0.0.1 instead of any address the code names.
 */
public final class BackendSetting {

    private BackendSetting() {
    }

    /** Starts a stand-in at a free port and points the app's base-URL setting at it. */
    public static BackendServer start(Context context) {
        BackendServer server = BackendServer.start();
        pointAppAt(context, server);
        return server;
    }

    /**
     * Stores the stand-in's address as the app's base URL; the services rebuild against it. The
     * app's Intercom setting gets the stand-in's workspace (IntercomApiStandIn), which names none.
     */
    public static void pointAppAt(Context context, BackendServer server) {
        SdkConfig.createSessionManager(context).setIntercomWorkspace(IntercomApiStandIn.APP_ID, IntercomApiStandIn.API_KEY);
        SdkConfig.createSessionManager(context).setBaseUrl(server.baseUrl());
    }
}
