/*
 * Network setup and request builders on top of OkHttpUtils. initClient should run before requests
 * so they pass through its interceptor, which adds the stored token header and, when the manifest
 * names a backend, swaps each URL's scheme, host and port. getBuilder turns a map of any values
 * into string query parameters, and postStringBuilder starts a JSON POST.
 */
package com.calbevik.common.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.calbevik.common.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpBuiler {

    /**
     * Builds the one client: every request carries the login token and goes to the backend named by
     * the manifest meta-data BACKEND_URL, keeping its path and query.
     */
    public static void initClient(Context context) {
        // Read once when the client is built and captured by the interceptor; null leaves every
        // URL as the caller wrote it.
        final HttpUrl backend = getBackendUrl(context);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        HttpUrl url = request.url();
                        if (backend != null) {
                            // Only scheme, host and port come from BACKEND_URL; the request keeps
                            // its own path and query, so /yg-api/wechatApp/userLogin stays that
                            // path on the new host, and any path inside BACKEND_URL is ignored.
                            url = url.newBuilder()
                                    .scheme(backend.scheme())
                                    .host(backend.host())
                                    .port(backend.port())
                                    .build();
                        }
                        // The token is read from SPUtils on every request, so one saved by
                        // LoginDialog.saveLogin applies from the next call without rebuilding the
                        // client; header replaces any token header the caller set.
                        Request newRequest = request.newBuilder()
                                .url(url)
                                .header("token", SPUtils.getParam("token", "").toString())
                                .build();
                        return chain.proceed(newRequest);
                    }
                })
                .build();
        // Registers the client globally, so requests executed through OkHttpUtils after this go
        // through the interceptor.
        OkHttpUtils.initClient(client);
    }

    private static HttpUrl getBackendUrl(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // No meta-data block at all means no backend override.
            if (appInfo.metaData == null) {
                return null;
            }
            String value = appInfo.metaData.getString("BACKEND_URL");
            // HttpUrl.parse returns null for a malformed value, which also turns the rewrite off.
            return value == null ? null : HttpUrl.parse(value);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing entry for the app's own package is treated as no backend.
            return null;
        }
    }

    /**
     * The value type is written "? extends Object" so that Kotlin callers can pass a map of any
     * value type as well as an untyped HashMap().
     */
    public static GetBuilder getBuilder(String url, Map<String, ? extends Object> params) {
        Map<String, String> strParams = new HashMap<>();
        // A null map gives a request with no parameters.
        if (params != null) {
            for (Map.Entry<String, ? extends Object> entry : params.entrySet()) {
                // String.valueOf turns a value of 2 into "2" and a null value into the text
                // "null", which is then sent as the parameter.
                strParams.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return OkHttpUtils.get().url(url).params(strParams);
    }

    public static PostStringBuilder postStringBuilder(String url) {
        // Sets a JSON content type with UTF-8; callers add the body with content(), as LoginDialog
        // does.
        return OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"));
    }
}
