// Stands in for Firebase Crashlytics' CrashlyticsReport (renamed Encodings): its charset and top-level values.
package crashreport;

import java.nio.charset.Charset;

public final class Encodings {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    public String sdkVersion;
    public String gmpAppId;
    public int platform;
    public String installationUuid;
}
