/*
 * Callback interface that receives one Diamond result through onResult.
 */
package app.callback;

import com.zenvozo.diamonds.api.data.models.Diamond;

public interface ResultCallback {

    void onResult(Diamond diamond);
}
