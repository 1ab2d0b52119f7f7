// Stands in for a renamed Firebase marker interface (f3) that adds no member of its own.
package f3;

public interface Delegate {
}
