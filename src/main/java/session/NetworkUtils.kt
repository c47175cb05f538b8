package session

import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/** Reads the parts of OkHttp requests and responses the engine logs and parses. */
object NetworkUtils {
    @JvmStatic fun method(request: Request): String = request.method

    @JvmStatic fun url(request: Request): HttpUrl = request.url

    @JvmStatic fun request(response: Response): Request = response.request

    @JvmStatic fun code(response: Response): Int = response.code

    @JvmStatic fun message(response: Response): String = response.message

    @JvmStatic fun body(response: Response): ResponseBody? = response.body

    @JvmStatic fun handshake(response: Response): Handshake? = response.handshake

    /** The TLS version the connection used (e.g. "TLSv1.3"); null without a handshake. */
    @JvmStatic fun tlsVersionJavaName(handshake: Handshake?): String? = handshake?.tlsVersion?.javaName

    /** The response's declared body length in bytes; -1 when unknown. */
    @JvmStatic fun getContentLength(response: Response): Long = response.body?.contentLength() ?: -1L
}

/** The handshake helpers of [NetworkUtils] as the socket client names them. */
object SessionUtils {
    @JvmStatic fun getHandshake(response: Response): Handshake? = NetworkUtils.handshake(response)

    @JvmStatic fun tlsVersionJavaName(handshake: Handshake?): String? = NetworkUtils.tlsVersionJavaName(handshake)
}
