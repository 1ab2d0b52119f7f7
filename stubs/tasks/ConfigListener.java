// Stands in for Play services' SuccessContinuation as Firebase Remote Config uses it.
package tasks;

public interface ConfigListener {
    ConfigResult d(Object obj);
}
