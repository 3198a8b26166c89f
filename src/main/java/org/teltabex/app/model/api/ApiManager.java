/*
 * Builds Retrofit clients for the app API at EasterApiUtils.DOMAIN, using RxJava2 call adapters
 * and CustomGsonConverterFactory. getInstence returns one lazily created shared instance. Each
 * call to getDataService or getDataFullDataService builds a fresh OkHttpClient and service, stores
 * it in mDailyApi and returns it. The full-data variant sets the converter to return the whole
 * response envelope and attaches a disk cache. A shared interceptor adds the login token header
 * and chooses cache directives from connectivity and login state.
 */
package org.teltabex.app.model.api;

import android.text.TextUtils;
import android.util.Log;

import com.flyworkspace.utils.NetWorkUtils;

import java.io.File;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.teltabex.app.AppContext;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.utils.AppUtils;
import org.teltabex.app.utils.EasterApiUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiManager {
    private static ApiManager sApiManager;
    private RetrofitService mDailyApi;

    private static final String AUTHORIZATION_TOKEN = "X-Auth-Token";

    /**
     * Uses double-checked locking, so only the first callers take the class lock; the instance
     * holds no settings, because services are built on demand.
     */
    public static ApiManager getInstence(){
        if(sApiManager == null){
            synchronized (ApiManager.class){
                if(sApiManager == null){
                    sApiManager = new ApiManager();
                }
            }
        }
        return sApiManager;
    }

    /**
     * @param partName   name of the part
     * @param file the file to upload
     * @return a multipart
     */
    public static MultipartBody.Part prepareFilePart(String partName, File file) {
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),
                file);

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    private final Interceptor LoggingInterceptor =  chain -> {
        Request request = chain.request();
        System.nanoTime();
        Response response = chain.proceed(request);
        System.nanoTime();
        return response;
    };

    /**
     * This one lambda is registered both as an application interceptor and as a network
     * interceptor, so the token and cache rules apply before and after OkHttp's cache.
     */
    private final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = chain -> {
        Request request = chain.request();
        boolean isNetWorkReachable = NetWorkUtils.isNetworkConnected(AppContext.getInstance());
        String token = UserManager.Companion.getInstance().getUserInfo().getToken();
        // When offline, a logged-in user is served only from the cache, while a request with no
        // token is marked to skip the cache.
        if (!isNetWorkReachable) {
            if(TextUtils.isEmpty(token)){
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();
            } else {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
        } else if(!TextUtils.isEmpty(token)) {
            request = request.newBuilder()
                    .header(AUTHORIZATION_TOKEN, token)
                    .build();
        }
        Log.v("","请求地址\n" + "request："+request.toString());
        Response response = chain.proceed(request);
        if (isNetWorkReachable) {
            String cacheControl = request.cacheControl().toString();
            return response.newBuilder()
                    .header("Cache-Control", TextUtils.isEmpty(token) ? "no-store" : cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            return response.newBuilder()
                    .header("Cache-Control", "public, max-stale=" + 60 * 60 * 24 * 28)
                    .removeHeader("Pragma")
                    .build();
        }
    };

    public RetrofitService getDataService(){
        File cacheFile = new File(AppUtils.httpCachedDir(AppContext.getInstance()).getPath(),"cache");
        Cache cache = new Cache(cacheFile, 100);

        // A network interceptor runs for each network call after OkHttp's cache step, so the
        // Cache-Control it writes is what the cache then stores.
        OkHttpClient.Builder client =  new OkHttpClient.Builder()
                .addInterceptor(LoggingInterceptor)
                .addInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR)
                .addNetworkInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR);

        // Every call builds a new client and service and replaces mDailyApi, so callers should
        // keep the returned service instead of rebuilding it for each request.
        mDailyApi = new Retrofit.Builder()
                .baseUrl(EasterApiUtils.DOMAIN)
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .build()
                .create(RetrofitService.class);
        return mDailyApi;
    }

    public RetrofitService getDataFullDataService(){
        File cacheFile = new File(AppUtils.httpCachedDir(AppContext.getInstance()).getPath(),"cache");
        // The cache holds up to 1024 * 1024 * 20 = 20,971,520 bytes (20 MiB) in a "cache" folder
        // under the app's HTTP cache directory.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 20);

        OkHttpClient.Builder client =  new OkHttpClient.Builder()
                .addInterceptor(LoggingInterceptor)
                .addInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR)
                .addNetworkInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR).cache(cache);

        // Sets isFullData on this call's factory before it is handed to Retrofit, so that
        // responses decode to the whole envelope instead of its content field.
        CustomGsonConverterFactory convertFactory =  CustomGsonConverterFactory.create();
        convertFactory.isFullData = true;

        mDailyApi = new Retrofit.Builder()
                .baseUrl(EasterApiUtils.DOMAIN)
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(convertFactory)
                .build()
                .create(RetrofitService.class);
        return mDailyApi;
    }
}
