// Stands in for Play services' SuccessContinuation as Firebase Remote Config uses it.
package tasks;

public interface SuccessContinuation {
    ConfigResult then(Object obj);
}
