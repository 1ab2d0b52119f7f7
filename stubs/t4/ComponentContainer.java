// Stands in for Firebase components' ComponentContainer.
package t4;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
