/*
 * Context action titled "settings" that opens the settings screen by starting the intent
 * SettingsActivity builds for the given context.
 */
package app.navigation3;

import android.content.Context;

import com.zenvozo.settings.SettingsActivity;

import app.result.ContextConsumer;
import app.result.Holder;

public class OpenSettingsAction implements ContextConsumer<Object> {

    @Override
    public String getTitle() {
        return "settings";
    }

    @Override
    public void accept(Context context, Holder<Object> holder) {
        context.startActivity(SettingsActivity.createIntent(context));
    }
}
