/*
 * Logs each request's method and URL, and each response's code and body, to Logcat.
 */
package com.dradatia.peisong.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 打印每次请求和响应
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "request: " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        MediaType mediaType = response.body().contentType();
        // Reading the body consumes it, so the response is rebuilt with a new body of the same
        // text and content type; otherwise the caller would find it spent. The whole body is held
        // in memory.
        String content = response.body().string();
        Log.d(TAG, "response: " + response.code() + " " + content);
        return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
    }
}
