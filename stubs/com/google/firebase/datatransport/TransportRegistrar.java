// Stands in for Firebase's TransportRegistrar (its component factory renamed a): a transport factory for the CCT backend.
package com.google.firebase.datatransport;

import android.content.Context;
import t4.ComponentContainer;

public final class TransportRegistrar {
    public static final class TransportFactory {
        public final Context context;
        public final String backendName;

        TransportFactory(Context context, String backendName) {
            this.context = context;
            this.backendName = backendName;
        }
    }

    public static TransportFactory a(ComponentContainer container) {
        // Firebase initializes the transport runtime and returns a working CCT factory; this stub
        // only records the context and a fixed name.
        return new TransportFactory(container.get(Context.class), "cct");
    }
}
