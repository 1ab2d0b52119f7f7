/*
 * Stands in for an HttpURLConnection: each call goes to the real connection, while timing, method,
 * response code, content type and length are passed to a shared metricBuilder. IOExceptions from
 * most calls are reported through NetworkErrorReporter and then rethrown. The clock starts once,
 * at whichever runs first of connect or a method that calls recordRequestMethod. endMicros is
 * fixed at the first getResponseCode or getResponseMessage. Returned input and output streams are
 * wrapped so the same builder and timer follow the body transfer.
 */
package app.network;

import com.google.firebase.perf.util.Timer;
import com.google.protobuf.s_2;

import perfproto.ProtoDurationSetter;
import perflogging.PerfLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/** Wrapper for {@link HttpURLConnection} that records network request metrics. */
public final class InstrumentedConnection {
    /**
     * A single shared logger, used only when getErrorStream cannot read the response code.
     */
    public static final PerfLogger logger = PerfLogger.getInstance();
    public final HttpURLConnection connection;
    public final com.google.firebase.perf.metrics.b metricBuilder;
    public final Timer timer;

    // -1 until the value has been recorded
    public long startMicros = -1;
    public long endMicros = -1;

    /**
     * The URL string goes to metricBuilder.j at construction, so the connection must already have
     * its URL; no timing starts here.
     */
    public InstrumentedConnection(
            HttpURLConnection httpURLConnection,
            Timer timer,
            com.google.firebase.perf.metrics.b networkRequestMetricBuilder) {
        this.connection = httpURLConnection;
        this.metricBuilder = networkRequestMetricBuilder;
        this.timer = timer;
        networkRequestMetricBuilder.j(httpURLConnection.getURL().toString());
    }

    public final void connect() throws IOException {
        // Only the first of connect or recordRequestMethod resets the timer and records
        // startMicros. Later calls leave the start untouched, so connecting again does not move
        // it.
        if (startMicros == -1) {
            timer.reset();
            startMicros = timer.getMicros();
            metricBuilder.f(startMicros);
        }
        try {
            connection.connect();
        } catch (IOException e) {
            // The failure is reported before rethrowing, so callers still see the original
            // exception.
            NetworkErrorReporter.reportError(timer, metricBuilder, metricBuilder);
            throw e;
        }
    }

    public final Object getContent() throws IOException {
        // The response code is fetched before the content. An IOException from that
        // getResponseCode call is not reported here and propagates directly.
        recordRequestMethod();
        int responseCode = connection.getResponseCode();
        metricBuilder.d(responseCode);
        Object content;
        try {
            content = connection.getContent();
        } catch (IOException e) {
            NetworkErrorReporter.reportError(timer, metricBuilder, metricBuilder);
            throw e;
        }
        // A stream body passes only its content type here and goes out wrapped with builder and
        // timer. Any other object has its type, length and duration passed, and metricBuilder.a is
        // called immediately.
        if (content instanceof InputStream) {
            metricBuilder.g(connection.getContentType());
            return new InstrumentedInputStream(
                    (InputStream) content, metricBuilder, timer);
        } else {
            metricBuilder.g(connection.getContentType());
            metricBuilder.h(connection.getContentLength());
            metricBuilder.i(timer.getDurationMicros());
            metricBuilder.a();
            return content;
        }
    }

    /**
     * Same flow as getContent, except that the requested classes go to getContent(Class[]).
     */
    public final Object getContentWithTypes(Class[] classArr) throws IOException {
        recordRequestMethod();
        int responseCode = connection.getResponseCode();
        metricBuilder.d(responseCode);
        Object content;
        try {
            content = connection.getContent(classArr);
        } catch (IOException e) {
            NetworkErrorReporter.reportError(timer, metricBuilder, metricBuilder);
            throw e;
        }
        if (content instanceof InputStream) {
            metricBuilder.g(connection.getContentType());
            return new InstrumentedInputStream(
                    (InputStream) content, metricBuilder, timer);
        }
        metricBuilder.g(connection.getContentType());
        metricBuilder.h(connection.getContentLength());
        metricBuilder.i(timer.getDurationMicros());
        metricBuilder.a();
        return content;
    }

    public final InputStream getErrorStream() {
        recordRequestMethod();
        try {
            // A failed response-code read is only logged, so this method does not throw. A null
            // error stream, as when the request did not fail, is returned as null without
            // wrapping.
            metricBuilder.d(connection.getResponseCode());
        } catch (IOException unused) {
            PerfLogger perfLogger = logger;
            perfLogger.log("IOException thrown trying to obtain the response code");
        }
        InputStream errorStream = connection.getErrorStream();
        if (errorStream != null) {
            errorStream = new InstrumentedInputStream(
                    errorStream,
                    metricBuilder,
                    timer);
        }
        return errorStream;
    }

    /**
     * Unlike getContent, the content type is passed before the body is opened, and a null stream
     * is returned as is.
     */
    public final InputStream getInputStream() throws IOException {
        recordRequestMethod();
        int responseCode = connection.getResponseCode();
        metricBuilder.d(responseCode);
        metricBuilder.g(connection.getContentType());
        try {
            InputStream inputStream = connection.getInputStream();
            if (inputStream != null) {
                return new InstrumentedInputStream(
                        inputStream,
                        metricBuilder,
                        timer);
            }
            return inputStream;
        } catch (IOException e) {
            NetworkErrorReporter.reportError(timer, metricBuilder, metricBuilder);
            throw e;
        }
    }

    /**
     * Does not call recordRequestMethod, so opening the request body neither starts the clock nor
     * records the method.
     */
    public final OutputStream getOutputStream() throws IOException {
        try {
            OutputStream outputStream = connection.getOutputStream();
            if (outputStream != null) {
                return new InstrumentedOutputStream(
                        outputStream, metricBuilder, timer);
            }
            return outputStream;
        } catch (IOException e) {
            NetworkErrorReporter.reportError(timer, metricBuilder, metricBuilder);
            throw e;
        }
    }

    public final int getResponseCode() throws IOException {
        recordRequestMethod();
        // endMicros is taken once, at the first of getResponseCode or getResponseMessage, and
        // written via ProtoDurationSetter.setEndMicros; repeated calls keep the first value.
        // Example: a first call at 120000 elapsed microseconds stores 120000, and a later call at
        // 180000 leaves it unchanged.
        if (endMicros == -1) {
            endMicros = timer.getDurationMicros();
            s_2.a_2 metricProto = metricBuilder.d;
            metricProto.n();
            ProtoDurationSetter.setEndMicros((ProtoDurationSetter) metricProto.b_3, endMicros);
        }
        try {
            int responseCode = connection.getResponseCode();
            metricBuilder.d(responseCode);
            return responseCode;
        } catch (IOException e) {
            NetworkErrorReporter.reportError(timer, metricBuilder, metricBuilder);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        recordRequestMethod();
        if (endMicros == -1) {
            endMicros = timer.getDurationMicros();
            s_2.a_2 metricProto = metricBuilder.d;
            metricProto.n();
            ProtoDurationSetter.setEndMicros((ProtoDurationSetter) metricProto.b_3, endMicros);
        }
        try {
            String responseMessage = connection.getResponseMessage();
            // The message is read first; the code passed to metricBuilder.d comes from a separate
            // getResponseCode call on the connection.
            metricBuilder.d(connection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            NetworkErrorReporter.reportError(timer, metricBuilder, metricBuilder);
            throw e;
        }
    }

    public final void recordRequestMethod() {
        // Starts the clock if connect has not already done so.
        if (startMicros == -1) {
            timer.reset();
            startMicros = timer.getMicros();
            metricBuilder.f(startMicros);
        }
        String requestMethod = connection.getRequestMethod();
        // Fallback for a null request method: POST when output is enabled, GET otherwise.
        if (requestMethod != null) {
            metricBuilder.c(requestMethod);
        } else if (connection.getDoOutput()) {
            metricBuilder.c("POST");
        } else {
            metricBuilder.c("GET");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // equals, hashCode and toString all delegate to the wrapped connection, so the wrapper
        // hashes and prints like it.
        return connection.equals(obj);
    }

    @Override
    public final int hashCode() {
        return connection.hashCode();
    }

    @Override
    public final String toString() {
        return connection.toString();
    }
}
