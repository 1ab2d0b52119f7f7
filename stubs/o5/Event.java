// Stands in for Firebase components' pub-sub Event.
package o5;

public class Event {
}
