// Stands in for Firebase Crashlytics' Logger.getLogger() instance.
package reportlogging;

public final class LoggerFactory {
    public static final LoggerFactory instance = new LoggerFactory();
}
