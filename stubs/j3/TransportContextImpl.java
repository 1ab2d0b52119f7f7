// Stands in for Firebase transport-runtime's AutoValue_TransportContext and its Builder.
package j3;

import t3.PriorityMapping;

public final class TransportContextImpl extends TransportContext {
    TransportContextImpl(String backendName, PriorityMapping priority, byte[] extras) {
        super(backendName, priority, extras);
    }

    public static final class Builder {
        String backendName;
        PriorityMapping priority;
        public byte[] extras;

        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public Builder setPriority(PriorityMapping priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Checks nothing; the transport builder throws when backend name or priority is unset.
         */
        public TransportContextImpl build() {
            return new TransportContextImpl(backendName, priority, extras);
        }
    }
}
