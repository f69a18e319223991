/*
 * An OkHttp interceptor that replaces a response body marked "Encrypt: base64" (in any case) by
 * its Base64-decoded bytes. It keeps the content type and drops the header.
 */
package com.lib.request.interceptor;

import android.util.Base64;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

// an answer sent with "Encrypt: base64" is handed on decoded
public final class DecryptInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        // Responses without a body or without that header pass through unchanged.
        if (body == null || !"base64".equalsIgnoreCase(response.header("Encrypt"))) {
            return response;
        }
        // bytes() reads the whole body into memory and closes it.
        byte[] data = Base64.decode(body.bytes(), Base64.DEFAULT);
        return response.newBuilder()
                .removeHeader("Encrypt")
                .body(ResponseBody.create(data, body.contentType()))
                .build();
    }
}
