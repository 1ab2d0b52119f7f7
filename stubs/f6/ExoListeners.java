// Stands in for a renamed Firebase callback interface (f6) that adds no member of its own.
package f6;

public final class ExoListeners {
    public interface Callback {
    }
}
