// Stands in for Firebase Performance's AndroidLogger (perflogging)
package perflogging;

import android.util.Log;

public class PerfLogger {
    private static final PerfLogger INSTANCE = new PerfLogger();

    public static PerfLogger getInstance() { return INSTANCE; }

    public void log(String message) { Log.i("FirebasePerformance", message); }
}
