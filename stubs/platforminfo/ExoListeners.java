// Stands in for Firebase common's LibraryVersionComponent.VersionExtractor (renamed platforminfo): a value read from a Context.
package platforminfo;

import android.content.Context;

public final class ExoListeners {
    public interface ValueReader {
        String c(Context context);
    }
}
