/*
 * Writes a 40 by 20 PNG to the cache directory and loads it into an ImageView through loadImage.
 * The wide logo placeholder must show at once, and the decoded bitmap must later replace it. The
 * test then checks the sizes of ImageLoader's encoded and bitmap caches.
 */
package com.selrevik.video.tv.utils

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import app.memory.MemoryBudget
import app.tv.loading.PlaceholderDrawables
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {
    @Test
    fun loads() {
        val file = File(AppConfig.context.cacheDir, "a")
        // Image type 1 is BufferedImage.TYPE_INT_RGB.
        ImageIO.write(BufferedImage(40, 20, 1), "png", file)
        val view = ImageView(AppConfig.context)
        loadImage(view, Uri.fromFile(file), 0, 0, 2048f, 0f, 0f, 0f, 0f, 0, 0)
        val ph = PlaceholderDrawables.wideLogoPlaceholder.value
        assertSame(ph, view.drawable)
        // Runs up to 201 rounds of a 10 ms sleep plus a main looper idle, stopping once the
        // placeholder is replaced.
        for (i in 0..200) if (view.drawable === ph) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        // A width of 40 means the bitmap kept the file's full width.
        assertEquals(40, (view.drawable as BitmapDrawable).bitmap.width)
        // 4 shl 20 is 4 MiB for the encoded cache and 1 shl 20 is 1 MiB for its eviction queue;
        // the bitmap cache is sized by MemoryBudget.maxCacheBytes and capped at 150 entries.
        assertEquals(listOf(4 shl 20, 1 shl 20, MemoryBudget.maxCacheBytes.toInt(), 150),
            ImageLoader.run { listOf(encoded.maxSize(), encoded.params.maxEvictionQueueSize, bitmaps.maxSize(), bitmaps.params.maxCacheEntries) })
    }
}
