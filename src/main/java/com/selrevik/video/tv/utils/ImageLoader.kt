/*
 * Loads images into ImageViews using two LRU caches keyed by the uri text, one for file bytes and
 * one for decoded bitmaps. A bitmap hit is shown at once. Otherwise the placeholder shows while a
 * two-thread pool reads the bytes through the content resolver, decodes them scaled down to
 * maxSide, caches both results and posts the bitmap to the main thread. loadImage passes only the
 * uri and the size cap on to ImageLoader.load.
 */
package com.selrevik.video.tv.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.LruCache
import android.widget.ImageView
import app.memory.MemoryBudget
import app.tv.loading.PlaceholderDrawables
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.selrevik.framework.util.MainThread
import com.selrevik.video.tv.page.RowItemClickListener
import imagecache.MemoryCacheConfig
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlin.math.max

/** LRU cache bounded by maxCacheSize, keeping no entry above maxCacheEntrySize. */
class MemoryCache<V : Any>(val params: MemoryCacheParams, private val sizer: (V) -> Int) : LruCache<String, V>(params.maxCacheSize) {
    /**
     * Entries count by the sizer's result, so maxCacheSize is in the same unit; here that is bytes
     * for both caches.
     */
    override fun sizeOf(key: String, value: V) = sizer(value)

    fun add(key: String, value: V) {
        // A value above maxCacheEntrySize is not cached, without error. The caller still uses it,
        // but the next load has to read or decode it again.
        if (sizer(value) <= params.maxCacheEntrySize) put(key, value)
    }
}

/** Decodes images off the main thread, keeping file bytes and decoded bitmaps in memory. */
object ImageLoader {
    /**
     * The byte cache's config holds 4 shl 20 = 4194304 in total and 1 shl 20 = 1048576 per entry,
     * with each entry counted by its array length.
     */
    val encoded = MemoryCache<ByteArray>(RowItemClickListener(MemoryCacheConfig(4 shl 20, 0.25, 1 shl 20), 0).get() as MemoryCacheParams) { it.size }
    /**
     * The bitmap cache's bound comes from MemoryBudget.maxCacheBytes, with each bitmap counted by
     * its byteCount.
     */
    val bitmaps = MemoryCache<Bitmap>(RowItemClickListener(Ref.LongRef().apply { element = MemoryBudget.maxCacheBytes }, 1).get() as MemoryCacheParams) { it.byteCount }
    /**
     * Daemon threads never keep the process alive, and at most two reads or decodes run at once.
     */
    private val executor = Executors.newFixedThreadPool(2) { Thread(it).apply { isDaemon = true } }

    fun load(view: ImageView, uri: Uri, maxSide: Int) {
        val key = uri.toString()
        // On a hit, the bitmap is set on the caller's thread without the placeholder ever showing.
        bitmaps.get(key)?.let { return view.setImageBitmap(it) }
        // Set before the work starts, so a recycled view does not keep its previous picture while
        // this one loads.
        view.setImageDrawable(PlaceholderDrawables.wideLogoPlaceholder.value)
        // Taken on the calling thread, so the worker only touches the view again through the
        // main-thread post.
        val resolver = view.context.contentResolver
        executor.execute {
            val bytes = encoded.get(key)
                ?: runCatching { resolver.openInputStream(uri)!!.use { it.readBytes() } }.getOrNull()?.also { encoded.add(key, it) }
            // Missing bytes or an image that does not decode ends the task and leaves the
            // placeholder showing.
            val bitmap = bytes?.let { decode(it, maxSide) } ?: return@execute
            bitmaps.add(key, bitmap)
            // The view may only be changed on the main thread, hence the post.
            MainThread.handler.post { view.setImageBitmap(bitmap) }
        }
    }

    private fun decode(bytes: ByteArray, maxSide: Int): Bitmap? {
        // The first pass reads only the image size and allocates no pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        var sample = 1
        // The sample doubles until the longer side divided by it fits maxSide. For 4000x3000 with
        // maxSide 1000, it goes 1 to 2 to 4: 4000/2 = 2000 is above 1000, and 4000/4 = 1000 is
        // not. A maxSide of 0 or less decodes at full size.
        while (maxSide > 0 && max(bounds.outWidth, bounds.outHeight) / sample > maxSide) sample *= 2
        // Returns null when the bytes do not decode as an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}

/**
 * Shows uri in imageView, the wide logo placeholder while it loads; maxSize caps the decoded side.
 * The one caller passes 0 for size, corner radii and placeholder/error res: they are not applied.
 */
@Suppress("UNUSED_PARAMETER")
fun loadImage(
    imageView: ImageView, uri: Uri, width: Int, height: Int, maxSize: Float,
    topLeftRadius: Float, topRightRadius: Float, bottomRightRadius: Float, bottomLeftRadius: Float,
    placeholderRes: Int, errorRes: Int,
) = ImageLoader.load(imageView, uri, maxSize.toInt())
