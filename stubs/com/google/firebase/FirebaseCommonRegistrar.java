// Stands in for Firebase common's FirebaseCommonRegistrar (its safeValue renamed a).
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    /** A library version string made safe: spaces and slashes become underscores. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
