// Stands in for Firebase Remote Config's ConfigFetchHandler (renamed a_2) and its FetchResponse (a_3).
package com.google.firebase.remoteconfig.internal;

public final class a_2 {
    public static final class a_3 {
    }
}
