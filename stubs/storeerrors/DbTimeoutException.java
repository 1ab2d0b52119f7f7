// Stands in for Firebase transport-runtime's SynchronizationException thrown when the event store db can't be opened in time.
package storeerrors;

public class DbTimeoutException extends RuntimeException {
    public DbTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
