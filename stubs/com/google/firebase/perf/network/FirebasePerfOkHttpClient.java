// Stands in for com.google.firebase.perf.network.FirebasePerfOkHttpClient
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.b;

import java.io.IOException;

import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static void a(Response response, b builder, long startMicros, long durationMicros) throws IOException {
        var request = response.request();
        builder.j(request.url().toString());
        builder.c(request.method());
        if (request.body() != null && request.body().contentLength() != -1) builder.e(request.body().contentLength());
        var body = response.body();
        // Firebase Performance skips a null response body; this stub reads it unchecked.
        if (body.contentLength() != -1) builder.h(body.contentLength());
        if (body.contentType() != null) builder.g(body.contentType().toString());
        builder.d(response.code());
        builder.f(startMicros);
        builder.i(durationMicros);
        builder.a();
    }
}
