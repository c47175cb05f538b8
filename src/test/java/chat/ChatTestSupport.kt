package chat

import android.content.Context
import auth.startStandIn
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import stubs.backend.BackendServer

/** The app as a process starts it (Firebase up), with a fresh back-end stand-in. */
fun startBackend(context: Context): BackendServer {
    if (FirebaseApp.getApps(context).isEmpty()) {
        FirebaseApp.initializeApp(context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test-key").setProjectId("test").build())
    }
    return startStandIn(context)
}
