package json

import android.content.Context
import app.config.BaseUrlProvider
import app.sdk.SdkConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenvozo.core.utils.FallbackDateDeserializer
import java.util.Date
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Gson the app reads and writes the back end's JSON with, and a plain (not authorized)
 * Retrofit on the configured base URL.
 */
object GsonProvider {

    private val instance: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(Date::class.java, FallbackDateDeserializer())
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .create()
    }

    @JvmStatic
    fun provideGson(): Gson = instance

    @JvmStatic
    fun getGson(): Gson = instance

    @JvmStatic
    fun get(): Gson = instance

    @JvmStatic
    fun provideRetrofitBuilder(client: OkHttpClient): Retrofit.Builder = Retrofit.Builder()
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(instance))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

    /** A Retrofit builder on the given base URL that reads and writes JSON with the given Gson. */
    @JvmStatic
    fun retrofitBuilder(config: BaseUrlProvider, gson: Gson, client: OkHttpClient): Retrofit.Builder = Retrofit.Builder()
        .client(client)
        .baseUrl(config.baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

    /** A Retrofit builder on a service address of its own, with the given Gson and client. */
    @JvmStatic
    fun provideRetrofitBuilder(baseUrlProvider: config.BaseUrlProvider, gson: Gson, client: OkHttpClient): Retrofit.Builder =
        Retrofit.Builder()
            .baseUrl(baseUrlProvider.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

    /** A plain (not authorized) HTTP client. */
    @JvmStatic
    fun provideHttpClient(context: Context): OkHttpClient = OkHttpClient.Builder().build()

    @JvmStatic
    fun provideRetrofit(context: Context): Retrofit =
        provideRetrofitBuilder(OkHttpClient.Builder().build())
            .baseUrl(SdkConfig.getConfigAccess(context).baseUrl)
            .build()
}
