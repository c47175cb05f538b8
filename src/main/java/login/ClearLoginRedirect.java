/*
 * A context consumer titled "clear_login" that opens the login screen through LoginActivity's
 * device-limit intent. The flag it passes is true only when a holder is supplied and its value is
 * true.
 */
package login;

import android.content.Context;

import com.zenvozo.login.LoginActivity;

import app.result.ContextConsumer;
import app.result.Holder;

public class ClearLoginRedirect implements ContextConsumer<Boolean> {

    @Override
    public void accept(Context context, Holder<Boolean> parameters) {
        boolean showDeviceMessage = parameters != null && parameters.getValue();
        context.startActivity(LoginActivity.createDeviceLimitIntent(context, showDeviceMessage));
    }

    @Override
    public String getTitle() {
        return "clear_login";
    }
}
