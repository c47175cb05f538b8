package app.channel2

import com.google.gson.JsonParser

internal object ParserHolder {
    /**
     * A single shared JsonParser instance, created on first access of ParserHolder.
     */
    val parser = JsonParser()
}
