// Stands in for Play services' Task: here always a completed one holding its result.
package tasks;

public final class ConfigResult {
    public final Object result;

    ConfigResult(Object result) {
        this.result = result;
    }
}
