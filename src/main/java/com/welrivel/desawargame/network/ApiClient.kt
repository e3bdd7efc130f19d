/*
 * Builds one shared Retrofit instance whose OkHttpClient adds a bearer token to every request and
 * logs full request and response bodies. The object initializes on first access in declaration
 * order: the logging interceptor, then the init block that assembles the client, then the Retrofit
 * builder that needs that client.
 */
package com.welrivel.desawargame.network

import com.welrivel.desawargame.common.SharedPrefManager
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    // A setting: the system property "api.url" points the app at another server (tests use a local one).
    val URL: String = System.getProperty("api.url") ?: "https://backend.example/api/"

    val okHttpClienttest: OkHttpClient.Builder
    var interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
    var client : OkHttpClient

    init {
        // Keep the bearer token out of the request logs
        interceptor.redactHeader("Authorization")
        val builder = OkHttpClient.Builder()
        // Runs on every call, so the token is read fresh from SharedPrefManager each time instead
        // of being fixed when the client is built.
        builder.addInterceptor { chain ->
            val newRequest = chain.request().newBuilder()
                .addHeader("Authorization", "Bearer ${SharedPrefManager.getInstance().token}")
                .build()
            chain.proceed(newRequest)
        }
        okHttpClienttest = builder

        client  = okHttpClienttest
            .retryOnConnectionFailure(true)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .build()
    }

    private val builder = Retrofit.Builder()
        .baseUrl(URL)
        .addConverterFactory(GsonConverterFactory.create())
        .client(client)

    private val retrofit = builder.build()

    fun <T> buildService(serviceType: Class<T>): T {
        return retrofit.create(serviceType)
    }

}
