/*
 * Declares callbacks for a Surface's lifecycle: becoming available, changing size, updating and
 * being destroyed.
 */
package app.surface;

import android.view.Surface;

public interface SurfaceListener {
    void onSurfaceAvailable(Surface surface);

    void onSurfaceSizeChanged(Surface surface, int width, int height);

    void onSurfaceUpdated(Surface surface);

    boolean onSurfaceDestroyed(Surface surface);
}
