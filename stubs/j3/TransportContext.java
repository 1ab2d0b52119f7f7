// Stands in for Firebase transport-runtime's TransportContext (backend name, priority, extras).
package j3;

import t3.PriorityMapping;

public abstract class TransportContext {
    public final String backendName;
    public final PriorityMapping priority;
    public final byte[] extras;

    TransportContext(String backendName, PriorityMapping priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static TransportContextImpl.Builder builder() {
        return new TransportContextImpl.Builder();
    }
}
