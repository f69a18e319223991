/*
 * An OkHttp interceptor for requests that carry a "version" query parameter and get a response
 * with the zip subtype, e.g. application/zip. It unpacks the first archive entry and returns it as
 * an application/json body. Every other response passes through unchanged.
 */
package com.lib.request.interceptor;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;

// a node list (a request with a version) sent as a zip archive is handed on as its first entry
public final class UnzipInterceptor implements Interceptor {
    public final Context context;

    public UnzipInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        MediaType type = body == null ? null : body.contentType();
        if (chain.request().url().queryParameter("version") == null
                || type == null || !"zip".equals(type.subtype())) {
            return response;
        }
        // Stays empty if the archive has no entries, so the caller gets an empty JSON body.
        byte[] data = new byte[0];
        // Closing the zip stream also closes the response body's stream.
        try (ZipInputStream zip = new ZipInputStream(body.byteStream())) {
            ZipEntry entry = zip.getNextEntry();
            if (entry != null) {
                // Reads only the first entry, to its end. Any later entries are ignored.
                data = Okio.buffer(Okio.source(zip)).readByteArray();
            }
        }
        return response.newBuilder()
                .body(ResponseBody.create(data, MediaType.get("application/json")))
                .build();
    }
}
