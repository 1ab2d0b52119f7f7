// Stands in for Firebase transport's Transformer (renamed EventSource): turns an event into its payload.
package transport;

public interface EventSource {
    Object apply(Object obj);
}
