// Stands in for Firebase transport-runtime's Logging tag holder.
package transport;

public final class LoggerHolder {
    public final String tag;

    public LoggerHolder(String tag) {
        this.tag = tag;
    }
}
