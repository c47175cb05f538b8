package app.core2

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The chat engine's one Gson: reads and writes the chat server's JSON (no app date settings). */
object JsonCodec {
    @JvmStatic
    val gson: Gson = GsonBuilder().create()

    @JvmStatic
    fun getInstance(): Gson = gson
}
