/*
 * Builds the singleton Retrofit client for NeuronApi, whose OkHttp chain runs logging, then an
 * auth interceptor, then a signing interceptor. The auth step adds device, locale, location and
 * bearer headers. On a 401 outside login and refresh, it refreshes the token synchronously through
 * NeuronApi and replays the request once. The signing step adds a timestamp header and an MD5 sign
 * over the sorted query or JSON fields. init must run before getInstance.
 */
package com.zensarix.business.network

import android.location.Location
import android.text.TextUtils

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.leanplum.Leanplum
import com.zensarix.business.App
import com.zensarix.business.event.RefreshTokenExpiredEvent
import com.zensarix.business.util.GsonUtils
import com.zensarix.business.util.JsonMapUtils
import com.zensarix.business.util.SharedPreferenceMgr

import java.io.IOException
import java.security.MessageDigest
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import okio.Buffer

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitMgr private constructor(host: String) {
    lateinit var neuronApi: NeuronApi

    /**
     * Sees the headers the auth interceptor added; the URL and body go out unchanged, and only
     * headers are added.
     */
    private val signingInterceptor = Interceptor { chain ->
        val oldRequest = chain.request()
        // True for any method whose body media subtype contains json; GET is matched first, and
        // requests of neither kind get only the timestamp header.
        val isJsonPost = oldRequest.body?.contentType()?.subtype?.contains("json") == true
        val timestamp = (Date().time.toString())
        val newRequestBuilder = oldRequest.newBuilder()
        newRequestBuilder.addHeader(PARAM_TIMESTAMP, timestamp)
        when {
            "GET" == oldRequest.method -> {
                // The timestamp is added only to a copy of the URL for signing: a query b=2&a=1 is
                // signed as a=1&b=2&timestamp=<ms> after sorting.
                oldRequest.url.newBuilder().addQueryParameter(PARAM_TIMESTAMP, timestamp).build().encodedQuery.let {
                    val token = calculateSigningKey(it)
                    newRequestBuilder.addHeader(PARAM_SIGN, token ?: "")
                }
            }
            isJsonPost -> {
                bodyToString(oldRequest.body).let {
                    val immutableJson: JSONObject = JSONObject(it)
                    immutableJson.put(PARAM_TIMESTAMP, timestamp)
                    // The body fields plus the timestamp become key=value pairs;
                    // calculateSigningKey sorts them, so field order in the JSON does not change
                    // the sign.
                    formatJsonMapToParamString(JsonMapUtils.toMap(immutableJson.toString())).let {
                        val token = calculateSigningKey(it)
                        newRequestBuilder.addHeader(PARAM_SIGN, token ?: "")
                    }
                }
            }
        }
        chain.proceed(newRequestBuilder.build())
    }

    init {
        initNeuronApi(host)
    }

    fun initNeuronApi(host: String) {
        val retrofit = Retrofit.Builder().baseUrl(resolveHost(host))
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getOkHttpClient())
                .build()
        neuronApi = retrofit.create(NeuronApi::class.java)
    }

    private fun getOkHttpClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE
        val okHttpClient = OkHttpClient.Builder()
        okHttpClient.addInterceptor(logging)

        // Read before sending, so after a 401 it can tell whether another call has already
        // replaced the token.
        okHttpClient.addInterceptor { chain ->
            val sentToken: String? = SharedPreferenceMgr.getInstance().getAccessToken()
            val response = chain.proceed(getRequestBuilder(chain).build())
            val requestUrl = chain.request().url.encodedPath
            // Login and refresh paths are excluded, so a failed login is returned as it came and a
            // refused refresh cannot set off another refresh.
            if (response.code == 401 && LOGIN_URL != requestUrl && REFRESH_TOKEN_URL != requestUrl) {
                // 401 时先同步刷新 token，再重试一次请求
                synchronized(this) {
                    // Only the first of concurrent 401s for the same sent token refreshes; a
                    // thread that finds the stored token already changed skips straight to the
                    // retry.
                    if (sentToken == SharedPreferenceMgr.getInstance().getAccessToken()) {
                        refreshTokenSync()
                    }
                }
                // No new token (the refresh failed): the 401 is answered as it came
                if (SharedPreferenceMgr.getInstance().getAccessToken().isEmpty()) {
                    response
                } else {
                    response.close()
                    // The retry starts again from the original request, so headers are not
                    // doubled, the new token is used, and signing runs again with a fresh
                    // timestamp.
                    chain.proceed(getRequestBuilder(chain).build())
                }
            } else {
                response
            }
        }
        okHttpClient.addInterceptor(signingInterceptor)

        okHttpClient.readTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
        okHttpClient.connectTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
        return okHttpClient.build()
    }

    private fun getRequestBuilder(chain: Interceptor.Chain): Request.Builder {
        val builder = chain.request().newBuilder()
        builder.addHeader("Content-Type", "application/json")
                .addHeader("deviceId", SharedPreferenceMgr.getInstance().getDeviceId())
                .addHeader("version", "2.11.2")
                .addHeader("Accept-Language", Locale.getDefault().language)


        // Each optional header is sent only when its source is non-null: the Leanplum device id
        // here, and below the App's last location.
        val deviceId: String? = Leanplum.getDeviceId()
        if (deviceId != null) {
            builder.addHeader("lpDeviceId", deviceId)
        }
        val current: App? = App.instance
        current?.let {
            val newLocation: Location? = it.lastLocation()
            newLocation?.let {
                builder.addHeader("latitude", it.getLatitude().toString())
                        .addHeader("longitude", it.getLongitude().toString())
                        .addHeader("gpsUpdateTime", it.getTime().toString())
            }
        }

        val token: String? = SharedPreferenceMgr.getInstance().getAccessToken()
        val requestUrl = chain.request().url.encodedPath
        // The refresh call never carries X-Authorization, and neither does any call made while the
        // token is empty, as during a refresh.
        if (!TextUtils.isEmpty(token) && REFRESH_TOKEN_URL != requestUrl) {
            builder.addHeader("X-Authorization", formatBearerToken(token))
        }

        return builder
    }

    /**
     * Returns a 32-character lowercase MD5 hex digest, or null for a null query, which callers
     * send as an empty sign.
     */
    private fun calculateSigningKey(queryParams: String?): String? {
        queryParams?.let {
            // Pairs are sorted as plain strings, then the secret is appended after '#': a=1&b=2
            // becomes a=1&b=2#<key> before hashing.
            val nonceStrAndQuery = it.split("&").sorted().joinToString("&") + "#${SIGNING_KEY}"
            val digest = MessageDigest.getInstance("MD5").digest(nonceStrAndQuery.toByteArray())
            val result = StringBuilder(digest.size * 2)

            digest.forEach {
                val i = it.toInt()
                // Each byte becomes two hex digits; masking with 0x0f keeps negative bytes in
                // range, so byte -85 (0xAB) gives 'A' then 'B', lowercased to ab.
                result.append(HEX_CHARS[i shr 4 and 0x0f])
                result.append(HEX_CHARS[i and 0x0f])
            }

            return result.toString().lowercase()
        } ?: return null
    }

    private fun formatBearerToken(token: String?): String =
            String.format("Bearer %s", token)

    private fun refreshTokenSync() {
        // 先将 access token 清除
        SharedPreferenceMgr.getInstance().saveAccessToken("")
        val reToken = formatBearerToken(SharedPreferenceMgr.getInstance().getRefreshToken())
        try {
            // Runs synchronously on this same client, inside the caller's lock, so other calls
            // that got a 401 wait for it to finish.
            val response = neuronApi.refreshToken(reToken).execute()
            response.body()?.let {
                SharedPreferenceMgr.getInstance().saveJwtToken(it)
            }
            // A refused refresh comes back as an error response, not as an exception
            if (!response.isSuccessful) {
                // refresh token过期处理逻辑
                EventBus.getDefault().post(RefreshTokenExpiredEvent())
            }
        } catch (e: IOException) {
            // No answer: the session is kept
        }
    }

    private fun formatJsonMapToParamString(map: Map<String, Any>): String {
        val params = arrayListOf<String>()
        map.keys.forEach {
            // Values use their toString form and keys keep the map's order; sorting happens later
            // in calculateSigningKey.
            params.add("$it=${map.get(it)}")
        }
        return params.joinToString("&")
    }

    private fun bodyToString(request: RequestBody?): String {
        return try {
            val buffer = Buffer()
            request?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            ""
        }
    }

    companion object {
        private val TAG = RetrofitMgr::class.java.name
        /**
         * Set only by init; calling getInstance before init throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: RetrofitMgr

        private const val HTTP_TIMEOUT = 30L

        private val HEX_CHARS = "0123456789ABCDEF".toCharArray()

        private const val PARAM_TIMESTAMP = "timestamp"
        private const val PARAM_SIGN = "sign"

        private const val SIGNING_KEY = "SIGNING_KEY_PLACEHOLDER"
        private const val REFRESH_TOKEN_URL = "/api/auth/token"
        private const val LOGIN_URL = "/api/auth/login"

        fun getInstance(): RetrofitMgr {
            return instance
        }

        private fun setInstance(retrofitMgr: RetrofitMgr) {
            this.instance = retrofitMgr
        }

        fun init(host: String) {
            setInstance(RetrofitMgr(host))
        }

        /**
         * The debug enforced host (an IPv4:port set in the debug tools) replaces [host] while it
         * is active, over http when enforce-http is on.
         */
        @JvmStatic
        fun resolveHost(host: String): String {
            val prefs = SharedPreferenceMgr.getInstance()
            if (!prefs.isEnforceHostActive()) return host
            return (if (prefs.isEnforceHttp()) "http://" else "https://") + prefs.getEnforcedHost()
        }

    }

}
