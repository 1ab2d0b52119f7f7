/*
 * Checks the metric records made by three instrumented HTTP paths against a MockWebServer on a
 * loopback free port: a wrapped HttpURLConnection, an OkHttp callback wrapper and an Apache
 * HttpClient response handler. Each test enqueues canned responses, drives one wrapper and then
 * calls rows(). rows() shuts the server down and turns every record in the shared sink into one
 * space-separated line, so a single string comparison checks the order and every field.
 */
package app.network;

import static org.junit.Assert.*;

import com.google.firebase.perf.metrics.b;
import com.google.firebase.perf.util.Timer;
import java.io.*;
import java.net.*;
import java.util.*;
import okhttp3.*;
import okhttp3.mockwebserver.*;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClients;
import org.junit.*;
import perfconfig.MetricsConfig;

public class NetworkMetricsTest {
    MetricsConfig sink = new MetricsConfig();
    MockWebServer server = new MockWebServer();

    @Before
    public void start() throws IOException {
        // Port 0 lets the OS choose a free port, so expected URLs must come from server.url()
        // rather than a fixed value.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    MockResponse text(int code, String body) {
        return new MockResponse().setResponseCode(code).setBody(body).setHeader("Content-Type", "text/plain");
    }

    // url method code type bytes-out bytes-in started failed
    String rows() throws IOException {
        // Shutting the server down here makes rows() the last server-related call of a test.
        server.shutdown();
        String s = "";
        // The start time is reduced to a boolean because its value changes per run; only whether
        // it was set is compared.
        for (var m : sink.metrics) s += m.url + " " + m.method + " " + m.responseCode + " " + m.contentType + " " + m.requestPayloadBytes + " " + m.responsePayloadBytes + " " + (m.clientStartTimeUs > 0) + " " + m.failed + "\n";
        return s;
    }

    InstrumentedConnection open(URL url) throws IOException {
        // Each connection gets its own Timer and its own b over the shared sink, so every request
        // adds a separate entry to sink.metrics.
        return new InstrumentedConnection((HttpURLConnection) url.openConnection(), new Timer(), new b(sink));
    }

    @Test
    public void connection() throws Exception {
        server.enqueue(text(200, "hello"));
        server.enqueue(text(404, "gone"));
        var c = open(server.url("/a").url());
        c.connection.setDoOutput(true);
        try (var out = c.getOutputStream()) { out.write("abc".getBytes()); }
        assertEquals(200, c.getResponseCode());
        assertEquals("hello", new String(c.getInputStream().readAllBytes()));
        open(server.url("/b").url()).getErrorStream().readAllBytes();
        // Nothing can be reached on port 0, so connect() throws; the third expected row shows that
        // the failed attempt is still recorded as started and failed, with a null method and code
        // 0.
        assertThrows(IOException.class, () -> open(new URL("http://127.0.0.1:0/")).connect());
        var m = sink.metrics.get(0);
        // Timings are checked only for order, since their absolute values vary between runs.
        assertTrue(0 < m.timeToRequestCompletedUs && 0 < m.timeToResponseInitiatedUs && m.timeToResponseInitiatedUs <= m.timeToResponseCompletedUs);
        // The first row is POST because setDoOutput was set, with 3 bytes out for "abc" and 5 in
        // for "hello"; the second row reads 4 bytes through the error stream while its content
        // type stays null.
        assertEquals(server.url("/a") + " POST 200 text/plain 3 5 true false\n" + server.url("/b") + " GET 404 null 0 4 true false\n"
                + "http://127.0.0.1:0/ null 0 null 0 0 true true\n", rows());
    }

    @Test
    public void okHttpCallback() throws Exception {
        server.enqueue(text(200, "hi"));
        var seen = new ArrayList<Integer>();
        var delegate = new Callback() {
            // Each branch stores the record count seen when the delegate runs, negated on failure,
            // so the expected [1, -2] proves that the wrapper records before forwarding.
            public void onFailure(Call call, IOException e) { seen.add(-sink.metrics.size()); }
            public void onResponse(Call call, Response response) { seen.add(sink.metrics.size()); }
        };
        var call = new OkHttpClient().newCall(new Request.Builder().url(server.url("/a")).build());
        // The call runs synchronously and its Response is handed straight to onResponse, so no
        // dispatcher thread is involved.
        new InstrumentedCallback(delegate, sink, new Timer(), 7).onResponse(call, call.execute());
        server.shutdown();
        var failing = new OkHttpClient().newCall(new Request.Builder().url(server.url("/b")).build());
        // After the shutdown this call cannot connect; the IOException it throws is passed to
        // onFailure and gives the failed row with code 0.
        new InstrumentedCallback(delegate, sink, new Timer(), 8).onFailure(failing, assertThrows(IOException.class, failing::execute));
        assertEquals(List.of(1, -2), seen);
        assertEquals(server.url("/a") + " GET 200 text/plain 0 2 true false\n" + server.url("/b") + " GET 0 null 0 0 true true\n", rows());
    }

    @Test
    public void responseHandler() throws Exception {
        server.enqueue(text(201, "abcd"));
        server.enqueue(new MockResponse().setChunkedBody("xyz", 1));
        for (int i = 1; i < 3; i++) {
            // The handler throws with the record count as its message, so "1" and then "2" show
            // that each record is added before the wrapped handler runs, even when that handler
            // throws.
            var e = assertThrows(IOException.class, () -> HttpClients.createDefault().execute(new HttpGet(server.url("/").uri()),
                    new InstrumentedResponseHandler<>(r -> { throw new IOException("" + sink.metrics.size()); }, new Timer(), new b(sink))));
            assertEquals("" + i, e.getMessage());
        }
        // These rows carry no URL or method; the 201 body counts its 4 bytes, while the chunked
        // response records 0 bytes and no content type.
        assertEquals("null null 201 text/plain 0 4 false false\nnull null 200 null 0 0 false false\n", rows());
    }
}
