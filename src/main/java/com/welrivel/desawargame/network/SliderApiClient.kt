/*
 * Builds a second Retrofit instance against the same base URL as ApiClient but with its own
 * OkHttpClient, so it shares no connection pool with ApiClient. Its requests carry no
 * Authorization header, and its logging interceptor logs full bodies and headers without any
 * redaction.
 */
package com.welrivel.desawargame.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object SliderApiClient {
    // A setting: the system property "api.url" points the app at another server (tests use a local one).
    val URL: String = System.getProperty("api.url") ?: "https://backend.example/api/"

    val okHttpClienttest: OkHttpClient.Builder
    var interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
    var client : OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        // Rebuilds the request with no changes and passes it on, so this step adds nothing to the
        // request.
        builder.addInterceptor { chain ->
            val newRequest = chain.request().newBuilder()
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

    /**
     * serviceType must be an interface, since Retrofit.create throws IllegalArgumentException for
     * any other type.
     */
    fun <T> buildService(serviceType: Class<T>): T {
        return retrofit.create(serviceType)
    }

}
