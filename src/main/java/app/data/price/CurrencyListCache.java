/*
 * Caches a list of Currency2 objects in a file through HourlyExpiryCache. getType gives Gson the
 * type of the stored CacheEntry with its Date stamp.
 */
package app.data.price;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zenvozo.price.api.data.models.Currency2;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import cache.CacheEntry;
import cache.HourlyExpiryCache;

public class CurrencyListCache extends HourlyExpiryCache<List<Currency2>> {

    public CurrencyListCache(Context context, String name) {
        super(context, name);
    }

    @Override
    public Type getType() {
        return new TypeToken<CacheEntry<List<Currency2>, Date>>() {
        }.getType();
    }

    @Override
    public List<Currency2> readFromFile() {
        // The file is looked up by fileName under the application's files directory, and the
        // parent read runs only if that file exists.
        boolean currencyCacheExists = new File(context.getApplicationContext().getFilesDir().getAbsolutePath(), fileName).exists();
        return !currencyCacheExists ? null : super.readFromFile();
    }
}
