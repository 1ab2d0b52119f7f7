// Stands in for Firebase ABT's AbtRegistrar (its component factory renamed a).
package com.google.firebase.abt.component;

import android.content.Context;
import t4.ComponentContainer;

public final class AbtRegistrar {
    public static final class AbtComponent {
        public final Context context;

        AbtComponent(Context context) {
            this.context = context;
        }
    }

    public static AbtComponent a(ComponentContainer container) {
        // Only the context is passed here, while Firebase's factory also gives the component an
        // analytics connector provider.
        return new AbtComponent(container.get(Context.class));
    }
}
