package com.zensarix.business.network;

import android.text.TextUtils;

import com.zensarix.business.network.interceptor.SigningInterceptor;
import com.zensarix.business.network.interceptor.TokenInterceptor;
import com.zensarix.business.util.GsonUtils;
import com.zensarix.business.util.SharedPreferenceMgr;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the coroutine API client ({@link ApiService}) on the server host
 * that SharedPreferenceMgr keeps, or on the debug enforced host when that is active (see
 * RetrofitMgr.resolveHost). Requests carry the app's headers and the access token; a 401 is
 * answered by TokenInterceptor, which refreshes the token and retries once.
 */
public class RetrofitManager {

    private static final long HTTP_TIMEOUT = 30L;

    /** Paths that are called without an access token. */
    private static final List<String> NO_AUTH_PATHS = Arrays.asList(
            "/api/auth/login", "/api/auth/token", "/api/auth/sms", "/api/auth/social-login", "/api/auth/register");

    public static RetrofitManager instance;

    private final ApiService apiService;

    private final ExploreCityApi exploreCityApi;

    private final ShopStaffApi shopStaffApi;

    private RetrofitManager(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder()
                            .header("Content-Type", "application/json")
                            .header("deviceId", SharedPreferenceMgr.Companion.getInstance().getDeviceId())
                            .header("version", "2.11.2")
                            .header("Accept-Language", Locale.getDefault().getLanguage());
                    String token = SharedPreferenceMgr.Companion.getInstance().getAccessToken();
                    if (!TextUtils.isEmpty(token) && request.header("X-Authorization") == null
                            && needsAuthorization(request.url().encodedPath())) {
                        builder.header("X-Authorization", buildAuthorizationHeader(token));
                    }
                    return chain.proceed(builder.build());
                })
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new SigningInterceptor())
                .readTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.INSTANCE.create()))
                .addCallAdapterFactory(new ResultCallAdapterFactory())
                .client(client)
                .build();
        apiService = unboxingResults(ApiService.class, retrofit.create(ApiService.class));
        exploreCityApi = unboxingResults(ExploreCityApi.class, retrofit.create(ExploreCityApi.class));
        shopStaffApi = unboxingResults(ShopStaffApi.class, retrofit.create(ShopStaffApi.class));
    }

    /**
     * A suspend call whose reply is in before it suspends returns at once, and Retrofit returns the
     * adapter's Result box where the Kotlin caller takes the Result unboxed (it unboxes only what a
     * resumed call hands on): such a box is unboxed here, so every caller gets one Result either way.
     */
    @SuppressWarnings("unchecked")
    private static <T> T unboxingResults(Class<T> service, T calls) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            Object value;
            try {
                value = method.invoke(calls, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return value instanceof Result ? Result.class.getMethod("unbox-impl").invoke(value) : value;
        });
    }

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager(RetrofitMgr.resolveHost(SharedPreferenceMgr.Companion.getInstance().getServerHost()));
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /** The explore-city service: social content, comments, follows, shops and product orders. */
    public ExploreCityApi getExploreCityApi() {
        return exploreCityApi;
    }

    /** The shop staff service: staff lookup and staff redeem of QR codes. */
    public ShopStaffApi getShopStaffApi() {
        return shopStaffApi;
    }

    /** City settings are served by the main API. */
    public ApiService cityApi() {
        return apiService;
    }

    /** False for the public paths and the calls that obtain a token. */
    public boolean needsAuthorization(String path) {
        return !path.startsWith("/api/public/") && !NO_AUTH_PATHS.contains(path);
    }

    public String buildAuthorizationHeader(String token) {
        return "Bearer " + token;
    }
}
