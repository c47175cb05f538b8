/*
 * Queues a PDF download through the system DownloadManager into the app's external Downloads
 * folder. On devices below Android 10 it first checks for storage write permission.
 */
package download

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ui.getActivity

class PriceListDownloader(private val context: Context) {
    private val downloadManager = context.getSystemService(DownloadManager::class.java)
    fun enqueuePdf(url: String, title: String) {
        // Below API 29 this write needs the runtime permission, so the download is dropped and the
        // user has to retry after granting it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context.getActivity(),
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            Toast.makeText(context, "Permission denied. Grant permissions and try again.", Toast.LENGTH_LONG).show()
            return
        }
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType("application/pdf")
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, title)
        // The download id returned by enqueue is not kept.
        downloadManager.enqueue(request)
    }
}
