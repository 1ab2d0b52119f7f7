// Stands in for Firebase transport's Transformer: turns an event into its payload.
package transport;

public interface Transformer {
    Object apply(Object obj);
}
