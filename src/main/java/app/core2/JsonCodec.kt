package app.core2

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.File

/** The chat engine's one Gson: reads and writes the chat server's JSON (no app date settings). */
object JsonCodec {
    @JvmStatic
    val gson: Gson = GsonBuilder().registerTypeHierarchyAdapter(File::class.java, FileAsPath).create()

    /** A local file (a pending file message's params) is kept as its path. */
    private object FileAsPath : TypeAdapter<File>() {
        override fun write(out: JsonWriter, value: File?) {
            if (value == null) out.nullValue() else out.value(value.path)
        }

        override fun read(input: JsonReader): File? =
            if (input.peek() == JsonToken.NULL) null.also { input.nextNull() } else File(input.nextString())
    }

    @JvmStatic
    fun getInstance(): Gson = gson
}
