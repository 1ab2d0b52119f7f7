package app.network;

import com.google.firebase.perf.metrics.b;
import com.google.firebase.perf.util.Timer;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class InstrumentedInputStream extends FilterInputStream {
    private final b builder;
    private final Timer timer;
    private long bytesRead;

    public InstrumentedInputStream(InputStream in, b builder, Timer timer) {
        super(in);
        this.builder = builder;
        this.timer = timer;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            int n = in.read(buffer, offset, length);
            if (n == -1) completed();
            else bytesRead += n;
            return n;
        } catch (IOException e) {
            NetworkErrorReporter.reportError(timer, builder, builder);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        try {
            in.close();
        } catch (IOException e) {
            NetworkErrorReporter.reportError(timer, builder, builder);
            throw e;
        }
        completed();
    }

    private void completed() {
        builder.h(bytesRead);
        builder.i(timer.getDurationMicros());
        builder.a();
    }
}
