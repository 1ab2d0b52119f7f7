// Stands in for Firebase transport-runtime's SynchronizationException thrown when the event store lock times out.
package r3;

public class LockTimeoutException extends RuntimeException {
    public LockTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
