/*
 * Wraps an OkHttp Callback so that timing and request details reach a metricBuilder, created per
 * instance from the given MetricsConfig, before the wrapped callback runs. On failure it passes on
 * the URL, method and start time, reports through NetworkErrorReporter, then forwards the failure.
 * On success it hands the response, start time and elapsed microseconds to
 * FirebasePerfOkHttpClient.a, then forwards the response.
 */
package app.network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import perfconfig.MetricsConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class InstrumentedCallback implements Callback {

    public final Callback delegate;
    public final com.google.firebase.perf.metrics.b metricBuilder;
    public final long startMicros;
    public final Timer timer;

    public InstrumentedCallback(
            Callback callback,
            MetricsConfig metricsConfig,
            Timer timer,
            long startMicros) {
        this.delegate = callback;
        this.metricBuilder = new com.google.firebase.perf.metrics.b(metricsConfig);
        this.startMicros = startMicros;
        this.timer = timer;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        Request request = call.request();
        // Request, URL and method are each checked for null, so any missing piece is simply not
        // passed on.
        if (request != null) {
            HttpUrl url = request.url();
            if (url != null) {
                metricBuilder.j(url.url().toString());
            }
            if (request.method() != null) {
                metricBuilder.c(request.method());
            }
        }
        metricBuilder.f(startMicros);
        NetworkErrorReporter.reportError(timer, metricBuilder, metricBuilder);
        delegate.onFailure(call, iOException);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Duration is read before the delegate runs, so the wrapped callback's own work is not
        // counted.
        long durationMicros = timer.getDurationMicros();
        FirebasePerfOkHttpClient.a(response, metricBuilder, startMicros, durationMicros);
        delegate.onResponse(call, response);
    }
}
