package ads2

import ads.EpomEnvironment
import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the List<EpomEnvironment> element type at runtime for Gson.
 */
class EpomKeysTypeToken : TypeToken<List<EpomEnvironment>>()
