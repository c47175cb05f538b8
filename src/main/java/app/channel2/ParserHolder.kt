package app.channel2

import com.google.gson.JsonParser as p_2

internal object ParserHolder {
    /**
     * A single shared p_2 instance, created on first access of ParserHolder.
     */
    val parser = p_2()
}
