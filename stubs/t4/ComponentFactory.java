// Stands in for Firebase components' ComponentFactory.
package t4;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
