// Stands in for Firebase common's LibraryVersionComponent.VersionExtractor<Context>.
package g3;

import android.content.Context;

public interface ContextExtractor {
    String extract(Context context);
}
