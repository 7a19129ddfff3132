package com.raltalor.capturmicromobility.network.module

import com.raltalor.capturmicromobility.network.service.CapturService
import com.raltalor.capturmicromobility.utils.AppContextProvider
import com.hhyu.neuron.R
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit service for the Captur API.
 */
object CapturNetworkModule {

    /**
     * Where the Captur API lives. Read from the `captur_base_url` string resource unless set here;
     * every request goes to the value current when it is sent.
     */
    @Volatile
    var baseUrl: String? = null

    private fun currentBaseUrl(): String =
        baseUrl ?: AppContextProvider.getContext().getString(R.string.captur_base_url)

    fun createCapturService(): CapturService {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                // The service paths are absolute, so only scheme, host and port are taken over.
                val base = currentBaseUrl().toHttpUrl()
                val url = chain.request().url.newBuilder()
                    .scheme(base.scheme).host(base.host).port(base.port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(currentBaseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(CapturService::class.java)
    }
}
