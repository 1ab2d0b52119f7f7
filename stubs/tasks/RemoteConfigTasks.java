// Stands in for Play services' Tasks.forResult.
package tasks;

public final class RemoteConfigTasks {
    public static ConfigResult forResult(Object value) {
        return new ConfigResult(value);
    }
}
