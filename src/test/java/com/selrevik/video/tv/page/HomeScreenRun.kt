/*
 * Launches MainActivity with the test API and a stored login, waits for its rows, then walks the
 * decor view tree to gather the text of every shown TextView. It then draws the whole window into
 * an ARGB bitmap and saves it as PNG. Native graphics mode lets root.draw produce real pixels, and
 * the landscape qualifier fixes the window size.
 */
package com.selrevik.video.tv.page

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selrevik.video.tv.TestApi
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The README's start command (not a test: surefire's default names leave it out): starts the API stand-in,
// launches MainActivity, prints the home screen's visible texts and writes it as a PNG (-Dhome.png=path).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
class HomeScreenRun {
    @Test
    fun run() {
        TestApi.start()
        val m = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { m.rowsAdapter.size() > 0 }
        val root = m.window.decorView
        // A hidden view's whole subtree is skipped, and blank texts are dropped.
        fun texts(v: View): List<String> = when {
            !v.isShown -> emptyList()
            v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
            v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        println("Home screen:\n" + texts(root).joinToString("\n") { "  $it" })
        // Without the home.png property the image goes to target/home.png, relative to the working
        // directory.
        val png = File(System.getProperty("home.png") ?: "target/home.png")
        // The bitmap takes the decor view's laid-out width and height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
    }
}
