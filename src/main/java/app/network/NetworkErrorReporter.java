package app.network;

import com.google.firebase.perf.metrics.b;
import com.google.firebase.perf.util.Timer;

public final class NetworkErrorReporter {
    public static void reportError(Timer timer, b timed, b failed) {
        timed.i(timer.getDurationMicros());
        failed.k();
        failed.a();
    }
}
