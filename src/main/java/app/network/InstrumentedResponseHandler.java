/*
 * Wraps an Apache HttpClient ResponseHandler so that elapsed time, status code and any known
 * content length and type go to the given metricBuilder before the delegate sees the response.
 * metricBuilder.a is called after these values are passed.
 */
package app.network;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

/** Adds metrics collecting to {@link ResponseHandler}. */
public final class InstrumentedResponseHandler<T> implements ResponseHandler<T> {
    public final ResponseHandler<? extends T> delegate;
    public final Timer timer;
    public final com.google.firebase.perf.metrics.b metricBuilder;

    public InstrumentedResponseHandler(
            ResponseHandler<? extends T> delegate,
            Timer timer,
            com.google.firebase.perf.metrics.b networkRequestMetricBuilder) {
        this.delegate = delegate;
        this.timer = timer;
        this.metricBuilder = networkRequestMetricBuilder;
    }

    @Override
    public final T handleResponse(HttpResponse httpResponse) throws IOException {
        // Everything is passed before delegating. The delegate's own processing is therefore
        // excluded from the duration, and the values are already handed off even if the delegate
        // throws.
        metricBuilder.i(timer.getDurationMicros());
        metricBuilder.d(httpResponse.getStatusLine().getStatusCode());
        Long contentLength = ResponseInfo.getContentLength(httpResponse);
        if (contentLength != null) {
            metricBuilder.h(contentLength);
        }
        String contentType = ResponseInfo.getContentType(httpResponse);
        if (contentType != null) {
            metricBuilder.g(contentType);
        }
        metricBuilder.a();
        return delegate.handleResponse(httpResponse);
    }
}
