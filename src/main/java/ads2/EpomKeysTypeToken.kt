package ads2

import ads.Environment2
import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the List<Environment2> element type at runtime for Gson.
 */
class EpomKeysTypeToken : TypeToken<List<Environment2>>()
