/*
 * Sends HTTP GET requests through one shared AsyncHttpClient and stores each successful text
 * answer in a file named after a hash of the URL and its parameters, so the stored answer can
 * stand in when the device is offline or the request fails. getText is the core: the JSON,
 * Gson-object and cache-first helpers all send their requests through it, while removeCache and
 * getCacheFile derive the same file name, so they address the same entry. getCachesDataFile
 * downloads whole files into a temporary file and then renames it into the cache. The client, its
 * headers and the hash object are static and shared by every call.
 */
package org.teltabex.app.utils;

import android.util.Log;

import com.flyworkspace.utils.LogUtils;
import com.google.gson.Gson;
import com.flyworkspace.utils.NetWorkUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import org.teltabex.app.AppContext;
import org.teltabex.app.provider.UserManager;
import org.json.JSONObject;

public class HttpCachedRequest {
    /**
     * Used by both getText and getCachesDataFile, so one request's settings stay on the client for
     * every later request; the static block below gives it a five-minute timeout (300000 ms).
     */
    private static final AsyncHttpClient client;
    /**
     * getDigest creates it on first use and reuses it afterwards; digest() resets it, so each key
     * needs exactly one update followed by one digest.
     */
    private static MessageDigest digest = null;
    /**
     * Uppercase digits, so cache file names contain only 0-9 and A-F.
     */
    protected final static char[] hexArray;


    static { //对httpClient进行配置
        client = new AsyncHttpClient();
        client.setTimeout(300000);
        hexArray = "0123456789ABCDEF".toCharArray();
    }

    /**
     * Writes each byte as two hex digits, high nibble first, so the output is twice as long as the
     * input. Example: byte 0xA7 gives v=167, 167>>>4=10 -> 'A', 167&0xF=7 -> '7', so "A7".
     */
    private static String getHexString(byte[] raw) {
        final char[] hex = hexArray;
        final int length = raw.length;
        final char[] hexChars = new char[length << 1];
        for (int i = 0, j = 0; i < length; i++) {
            // The mask removes sign extension: byte -1 becomes 255 and gives "FF", not a negative
            // array index.
            final int v = raw[i] & 0xFF;
            final int later = j++;
            hexChars[later] = hex[v >>> 4];
            final int later2 = j++;
            hexChars[later2] = hex[v & 0xF];
        }
        return new String(hexChars);
    }

    /**
     * Prefers SHA-512 (128 hex characters per file name) and falls back to MD5 (32). It returns
     * null when neither exists, and callers then skip caching.
     */
    private static MessageDigest getDigest() {
        if (digest == null) {
            try {
                digest = MessageDigest.getInstance("SHA-512");
            } catch (NoSuchAlgorithmException e) {
                try {
                    digest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException ne) {
                    LogUtils.i("There is no SHA-512 and MD5 Algorithm, We can do Nothing");
                    return null;
                }
            }
        }
        return digest;
    }

    /**
     * Deletes the entry that getCacheFile would pick for the same url and params. The key must be
     * built the same way, the url plus "&" plus the params text, or a different file is hashed.
     * Nothing happens when no digest is available or no file exists.
     */
    public static void removeCache(String url, RequestParams params) {
        if (params != null) {
            url += "&" + params.toString();
        }
        final MessageDigest digest = getDigest();
        if (digest != null) {
            digest.update(url.getBytes());
            final File cachedFile = new File(AppUtils.httpCachedDir(AppContext.getInstance()).getPath(), getHexString(digest.digest()));
            if (cachedFile.exists()) {
                cachedFile.delete();
            }
        }
    }

    /**
     *
     * @param url 请求地址
     * @param requestParams 请求参数（可为null）
     * @param readCached 未使用
     * @param callback 返回执行结果
     * @return 请求句柄；无网络且已返回缓存数据时为null
     */
    public static RequestHandle getText(final String url, RequestParams requestParams,
                                        final boolean readCached, final HttpCachedCallback<String> callback) {
        // Stays null when the device is online. Offline it holds whatever the cache returned,
        // which may be empty.
        String cachecContent = null;
        final File cachedFile = getCacheFile(url, requestParams);
        final boolean loadedCached = !NetWorkUtils.isNetworkConnected(AppContext.getInstance());        //如果未连接网络则使用cache数据
        if (loadedCached) {
            cachecContent = getCacheContent(cachedFile);        //获取cache数据
            // Ten characters or fewer counts as no usable cache, for example the empty string
            // returned for a missing file, so the request is still sent even when offline.
            if (cachecContent.length() > 10) {                  //如果有cache数据，则返回cache数据
                callback.onFinish(cachecContent);
                return null;
            }
        }
        // Copied into a final local so the handler below can read it.
        final String content = cachecContent;
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {

            // Offline, this hands over the content read before the request, which may be short or
            // empty. Online, it reads the cache now, and gets an empty string when no entry
            // exists.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                //请求失败时返回缓存数据
                callback.onFinish(loadedCached ? content : getCacheContent(cachedFile));
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.v("请求地址：", this.getRequestURI().toString() + "<<<<<-返回数据：->" + responseString);
                // The answer goes to the callback before it is cached, so a failing write never
                // holds up delivery. Write errors are swallowed, and by then the old entry may
                // already be deleted.
                callback.onFinish(responseString);
                try {
                    // cachedFile is null when no hash algorithm exists, and then nothing is
                    // stored.
                    if (cachedFile != null) {
                        if (cachedFile.exists()) {
                            cachedFile.delete();            //如果缓存已存在，则删除
                        }
                        cachedFile.createNewFile();         //重新创建缓存文件
                        FileOutputStream out = new FileOutputStream(cachedFile);
                        // Uses the platform default charset, the same one the InputStreamReader in
                        // getCacheContent reads with.
                        out.write(responseString.getBytes());
                        out.close();
                    }
                } catch (Exception e) {
                }
            }
        };

        AsyncHttpClient httpClient = HttpCachedRequest.client;
        //请求头加入登录token
        String authToken = UserManager.Companion.getInstance().getUserInfo().getToken();
        // The header is set on the shared client before this request is dispatched, so it
        // applies to this request and those issued afterwards.
        if (authToken != null) {
            httpClient.addHeader("X-Auth-Token", authToken);
        }
        // Returns at once; the handler runs later, when the answer or the failure arrives.
        RequestHandle requestHandle = httpClient.get(url, requestParams, handler);      //这里走服务器请求
        if (requestParams != null) {
            Log.v("完整的RUL:", url + requestParams.toString());
        }
        return requestHandle;
    }

    /**
     * 获取网络的cachesData
     *
     * @param fileUrl
     */
    public static void getCachesDataFile(final String fileUrl, final HttpCachedCallback<File> cachesCallback, HttpCachedCallback<Double> pregresBack) {
        // The key is the URL alone. An existing file is delivered at once, with no request and no
        // progress calls.
        File cacheFile = getCacheFile(fileUrl, null);
        if (cacheFile.isFile()) {
            cachesCallback.onFinish(cacheFile);
        } else {
            FileAsyncHttpResponseHandler httpfileHandler;

            // Passes the target path; the handler downloads to that path plus ".tmp", so an
            // interrupted download never leaves a partial file under the cache name.
            httpfileHandler = getFileAsyncHttpResponseHandler(cachesCallback, pregresBack, cacheFile.getPath());


            AsyncHttpClient httpClient = client;
            // Throws NullPointerException before any request is sent when no user info is stored.
            String authToken = Objects.requireNonNull(UserManager.Companion.getInstance().getUserInfo()).getToken();
            if (authToken != null) {
                httpClient.addHeader("X-Auth-Token", authToken);
            }
            httpClient.get(fileUrl, null, httpfileHandler);
            Log.v("完整的RUL:", fileUrl);
        }
    }

    /**
     * The fileUrl argument here is the local cache path, not a web address; the download goes to
     * that path with ".tmp" appended.
     */
    private static FileAsyncHttpResponseHandler getFileAsyncHttpResponseHandler(final HttpCachedCallback<File> cachesCallback, final HttpCachedCallback<Double> pregresBack, String fileUrl) {
        final File cacheFile = new File(fileUrl);
        return new FileAsyncHttpResponseHandler(new File(fileUrl + ".tmp")) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // Removes the partial temporary file but still hands over the cache path, which
                // may point at no file.
                file.delete();
                cachesCallback.onFinish(cacheFile);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // Fraction done between 0 and 1, for example 512 of 2048 bytes gives 0.25.
                Double pres = (double) bytesWritten / (double) (totalSize);
                pregresBack.onFinish(pres);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                // Moves the temporary file into place; if the rename fails, the temporary file
                // itself is handed over.
                cachesCallback.onFinish(file.renameTo(cacheFile) ? cacheFile : file);
            }
        };
    }

    /**
     * Returns the file text with every line ended by "\n", even a last line that had none. It
     * returns an empty string when the file is null, missing or unreadable; getText and
     * getByCacheStrategy call methods on the result without a null check.
     */
    private static String getCacheContent(File cachedFile) {
        String responseString = "";
        try {
            if (cachedFile != null && cachedFile.exists()) {
                FileInputStream fin = new FileInputStream(cachedFile);
                BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                reader.close();
                fin.close();
                responseString = sb.toString();
            }
        } catch (Exception e) {
        }
        return responseString;
    }

    /**
     * Builds the key from the url, adding "&" plus the params text when params are given, hashes
     * it, and names the file after the hex digest inside the app's HTTP cache directory. Example:
     * url "a" with params whose text is "x=1" hashes "a&x=1". Returns null when no digest exists.
     */
    private static File getCacheFile(String url, RequestParams requestParams) {
        if (requestParams != null) {
            url += "&" + requestParams.toString();
        }
        final MessageDigest digest = getDigest();
        File cachedFile = null;
        if (digest != null) {
            digest.update(url.getBytes());
            cachedFile = new File(AppUtils.httpCachedDir(AppContext.getInstance()).getPath(), getHexString(digest.digest()));
        }
        return cachedFile;
    }




    /**
     *
     * @param url 请求地址
     * @param requestParams 请求参数（可为null）
     * @param readCached 未使用
     * @param callback 返回执行结果，解析失败或内容为空时为null
     */
    public static void getJson(final String url, final RequestParams requestParams,
                               final boolean readCached, final HttpCachedCallback<JSONObject> callback) {
        // readCached is passed on to getText unchanged.
        getText(url, requestParams, readCached, resultContent -> {                          //获取返回字符串
            // An empty string, which getText hands over after an online failure with no cache,
            // becomes null here.
            if (resultContent.isEmpty()) {
                callback.onFinish(null);                           //如果为空，则返回null
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(resultContent);      //字符串转JSON对象
                    callback.onFinish(jsonObject);                       //传给回调函数
                } catch (Exception e) {
                    removeCache(url, requestParams);                            //清除缓存中的错误数据
                    callback.onFinish(null);                        //传给回调函数
                }
            }
        });
    }

    /**
     * Like getText, with the answer parsed by Gson into the type the callback is declared for
     * (new HttpCachedCallback&lt;DayContent&gt;() {...}).
     *
     * @param url 请求地址
     * @param requestParams 请求参数（可为null）
     * @param refresh false: a cached answer that parses is used and no request is made; true: the
     *                server is asked, and the cache is used only when that fails
     * @param callback 返回执行结果；没有数据或解析失败时为null
     * @return 请求句柄；使用缓存数据时为null
     */
    public static <T> RequestHandle getObject(final String url, final RequestParams requestParams,
                                              final boolean refresh, final HttpCachedCallback<T> callback) {
        // Resolved first, so a lambda callback throws IllegalArgumentException before the cache or
        // the network is used.
        final Type type = callbackType(callback);
        if (!refresh) {
            // Read straight from the cache file whether or not the device is online; text that is
            // empty or does not parse falls through to a request.
            T cachedObj = parseObject(getCacheContent(getCacheFile(url, requestParams)), type);
            if (cachedObj != null) {
                callback.onFinish(cachedObj);
                return null;
            }
        }
        // refresh goes in as getText's readCached flag. Whatever text getText hands over, from the
        // server or its cache fallback, is parsed, giving null when it is empty or does not parse.
        return getText(url, requestParams, refresh, resultContent -> callback.onFinish(parseObject(resultContent, type)));
    }

    /**
     * Cache first, then the server: a cached answer is handed over at once, then the server is
     * asked and its answer handed over too when it differs from the cached one. With neither, the
     * callback gets null once.
     *
     * @param url 请求地址
     * @param requestParams 请求参数（可为null）
     * @param callback 返回执行结果，可能被调用两次
     */
    public static <T> RequestHandle getByCacheStrategy(final String url, final RequestParams requestParams,
                                                       final HttpCachedCallback<T> callback) {
        final Type type = callbackType(callback);
        // Read once and kept for the comparison below. getCacheContent adds a trailing newline, so
        // both sides are trimmed: cached "{...}\n" and a server answer "{...}" count as equal and
        // trigger no second callback.
        final String cachedContent = getCacheContent(getCacheFile(url, requestParams));
        // Null when there is no cache, when the cache is blank, or when its text does not parse.
        final T cachedObj = parseObject(cachedContent, type);
        if (cachedObj != null) {
            callback.onFinish(cachedObj);
        }
        return getText(url, requestParams, true, resultContent -> {
            // Offline or on failure getText hands back the cache, which has been shown already.
            if (cachedObj != null && resultContent.trim().equals(cachedContent.trim())) {
                return;
            }
            T obj = parseObject(resultContent, type);
            // A server answer that does not parse is dropped when a cached object was already
            // shown, so the shown data is not followed by null. With no cache at all, null is
            // passed once.
            if (obj != null || cachedObj == null) {
                callback.onFinish(obj);
            }
        });
    }

    /**
     * The T of the callback's HttpCachedCallback&lt;T&gt;, read from its class; a lambda carries no
     * such type, so callbacks must be (anonymous) classes.
     */
    private static Type callbackType(HttpCachedCallback<?> callback) {
        // Walks from the callback's class up through its superclasses and checks only the
        // interfaces each class names directly. Example: new HttpCachedCallback<DayContent>() {}
        // names HttpCachedCallback<DayContent>, so the result is DayContent.
        for (Class<?> cls = callback.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Type itf : cls.getGenericInterfaces()) {
                if (itf instanceof ParameterizedType
                        && ((ParameterizedType) itf).getRawType() == HttpCachedCallback.class) {
                    return ((ParameterizedType) itf).getActualTypeArguments()[0];
                }
            }
        }
        // Reached for lambdas and for classes that implement the raw interface, since neither
        // carries a ParameterizedType.
        throw new IllegalArgumentException("The result type of " + callback.getClass() + " is not declared");
    }

    /**
     * Null for empty or unparsable text.
     */
    private static <T> T parseObject(String content, Type type) {
        // Blank text, such as the empty string getCacheContent returns for a missing file, counts
        // as no data.
        if (content == null || content.trim().isEmpty()) {
            return null;
        }
        try {
            // A new Gson instance on every call; any exception it throws becomes null below.
            return new Gson().fromJson(content, type);
        } catch (Exception e) {
            LogUtils.i("HttpCachedRequest: cannot parse the answer as " + type);
            return null;
        }
    }

}
