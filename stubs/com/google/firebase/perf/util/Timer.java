// Stands in for com.google.firebase.perf.util.Timer
package com.google.firebase.perf.util;

public class Timer {
    private long micros, nanos;

    {
        reset();
    }

    public void reset() {
        micros = System.currentTimeMillis() * 1000;
        nanos = System.nanoTime();
    }

    public long getMicros() { return micros; }

    public long getDurationMicros() { return (System.nanoTime() - nanos) / 1000; }
}
