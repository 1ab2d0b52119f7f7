// Stands in for Firebase components' Subscriber/EventHandler (renamed EventHub.Listener).
package o5;

public final class EventHub {
    public interface Listener {
        void onEvent(Event event);
    }
}
