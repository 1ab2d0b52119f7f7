// Stands in for Firebase Performance's NetworkRequestMetricBuilder (R8 name b)
package com.google.firebase.perf.metrics;

import com.google.protobuf.s_2;

import perfconfig.MetricsConfig;
import perfproto.ProtoDurationSetter;

public class b {
    public final s_2.a_2 d = new s_2.a_2(new ProtoDurationSetter());
    private final MetricsConfig config;
    private ProtoDurationSetter logged;

    public b(MetricsConfig config) {
        this.config = config;
    }

    private ProtoDurationSetter m() {
        d.n();
        return (ProtoDurationSetter) d.b_3;
    }

    /**
     * Stores the URL as given; Firebase Performance's builder strips sensitive parts from it and
     * shortens it first.
     */
    public void j(String s) { m().url = s; }
    public void c(String s) { m().method = s; }
    public void f(long v) { m().clientStartTimeUs = v; }
    public void d(int v) { m().responseCode = v; }
    public void g(String s) { m().contentType = s; }
    public void e(long v) { m().requestPayloadBytes = v; }
    public void h(long v) { m().responsePayloadBytes = v; }
    public void i(long v) { m().timeToResponseCompletedUs = v; }
    public void l(long v) { m().timeToRequestCompletedUs = v; }
    public void k() { m().failed = true; }

    public ProtoDurationSetter a() {
        var metric = (ProtoDurationSetter) d.build();
        // A request keeps one metric: a later build replaces the one it built before.
        if (logged == null) config.metrics.add(metric);
        else config.metrics.replaceAll(m -> m == logged ? metric : m);
        logged = metric;
        return metric;
    }
}
