package toasts

import android.content.Context
import android.widget.Toast

/** Shows the message as a short toast (written from its callers). */
fun Context.show(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
