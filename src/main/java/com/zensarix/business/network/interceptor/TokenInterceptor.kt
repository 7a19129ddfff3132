/*
 * Retries a request once with a fresh JWT when it gets a 401. This happens only while the user is
 * logged in, on a URL that needs authorization, and never on the logout path. The refresh runs
 * synchronously on the calling thread under a lock. It clears the old access token, calls the
 * refresh endpoint and saves the new token. A failed refresh posts a PermissionDeniedEvent and
 * returns the original 401 response.
 */
package com.zensarix.business.network.interceptor

import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.event.PermissionDeniedEvent
import com.zensarix.business.model.JwtToken
import com.zensarix.business.model.unwrap
import com.zensarix.business.util.SharedPreferenceMgr
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.HttpException

class TokenInterceptor : Interceptor {
    /**
     * Time in milliseconds of the last denial posted for a null token; it throttles those posts.
     */
    private var lastDeniedTime = 0L

    /**
     * All four conditions must hold; a 401 from the logout path is never retried.
     */
    private fun shouldRefreshToken(response: Response, originalUrl: String): Boolean {
        return !SharedPreferenceMgr.getInstance().isLogout()
                && response.code == 401
                && RetrofitManager.instance.needsAuthorization(originalUrl)
                && originalUrl != "/api/auth/logout"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalResponse = chain.proceed(originalRequest)

        if (shouldRefreshToken(originalResponse, originalRequest.url.encodedPath)) {
            // Concurrent 401s refresh one at a time, and each thread runs its own refresh once it
            // holds the lock.
            synchronized(this) {
                val newAccessToken = refreshTokenSync()
                newAccessToken?.let { newToken ->
                    originalResponse.close()

                    val newRequest = originalRequest.newBuilder()
                        .header(
                            "X-Authorization",
                            RetrofitManager.instance.buildAuthorizationHeader(newToken)
                        )
                        .build()

                    return chain.proceed(newRequest)
                }
            }
        }

        // Reached when no refresh is needed or the refresh returned null.
        return originalResponse
    }

    @Synchronized
    private fun refreshTokenSync(): String? {
        SharedPreferenceMgr.getInstance().saveAccessToken("")
        var refreshed = false
        // Blocks the OkHttp thread until the suspend refresh call finishes.
        runBlocking {
            val header = RetrofitManager.instance.buildAuthorizationHeader(SharedPreferenceMgr.getInstance().getRefreshToken())
            try {
                val result = RetrofitManager.instance.apiService.refreshJWTToken(header)
                val jwtToken = result.unwrap<JwtToken>().getOrNull()
                if (jwtToken != null) {
                    SharedPreferenceMgr.getInstance().saveJwtToken(jwtToken)
                    refreshed = true
                } else {
                    // post the denied event at most once every 5 seconds
                    val now = System.currentTimeMillis()
                    // Example: a denial at 10000 ms and another at 14000 ms gives a gap of 4000,
                    // so the second is skipped; one at 15001 ms is posted.
                    if (now - lastDeniedTime > 5000) {
                        lastDeniedTime = now
                        EventBus.getDefault().post(PermissionDeniedEvent())
                    }
                }
            } catch (e: Exception) {
                // HTTP errors post the event every time, without throttling. Other exceptions are
                // swallowed, and the method returns null.
                if (e is HttpException) {
                    EventBus.getDefault().post(PermissionDeniedEvent())
                }
            }
        }
        if (!refreshed) return null
        // The token is read back from storage, so null comes back if nothing was saved.
        val newToken = SharedPreferenceMgr.getInstance().getJwtToken()
        return newToken?.token
    }

    companion object {
    }
}
