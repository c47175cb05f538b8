/*
 * A context consumer titled "subscription_expired_login" that opens the login screen with
 * LoginActivity's error intent, built from the holder's string value. A non-null holder is
 * required.
 */
package login;

import android.content.Context;

import com.zenvozo.login.LoginActivity;

import app.result.ContextConsumer;
import app.result.Holder;

public class SubscriptionExpiredLoginRedirect implements ContextConsumer<String> {

    @Override
    public void accept(Context context, Holder<String> parameters) {
        context.startActivity(LoginActivity.createErrorIntent(context, parameters.getValue()));
    }

    @Override
    public String getTitle() {
        return "subscription_expired_login";
    }

}
