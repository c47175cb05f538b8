package support.intercom

import android.content.SharedPreferences
import app.util2.TwoArgLazy
import intercom.api.UserHashSource as SupportService
import io.reactivex.Single

/**
 * Keeps the Intercom hashcode in [SharedPreferences] and fetches it from [SupportService]
 * when none is stored.
 */
class IntercomHashcodeStore(
        private val sharedPreferences: SharedPreferences,
        private val supportService: SupportService
) : IntercomHashcodeSource {

    /**
     * The companion builds one shared instance lazily from the preferences and the service.
     */
    companion object : TwoArgLazy<IntercomHashcodeStore, SharedPreferences, SupportService>(::IntercomHashcodeStore) {
        private const val KEY_HASHCODE = "intercom_hashcode"
    }

    override fun fetchHashcode(): Single<String> {
        // Deferred so preferences are read when subscribed, not when the Single is built.
        return Single.defer {
            val hashcode = sharedPreferences.getString(KEY_HASHCODE, "")
            // An empty value counts as missing, so a cleared hashcode triggers a fresh fetch.
            if (hashcode.isNullOrEmpty()) {
                // If hashcode is not found fetch it from service
                supportService.fetchUserHash()
                        .doOnSuccess { storeHashcode(it.data) }
                        .flatMap { Single.fromCallable { it.data } }
            } else {
                // If hashcode is found just return this hashcode
                Single.fromCallable { hashcode }
            }
        }
    }

    /**
     * Stores an empty string instead of removing the key; fetchHashcode treats both alike.
     */
    override fun clearHashcode() {
        storeHashcode("")
    }

    private fun storeHashcode(hashcode: String) {
        // apply writes asynchronously, so a read right after clearing sees the new value in
        // memory.
        sharedPreferences.edit().putString(KEY_HASHCODE, hashcode).apply()
    }
}
