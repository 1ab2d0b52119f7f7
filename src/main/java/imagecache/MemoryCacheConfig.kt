/*
 * A plain holder for an image cache's total size, eviction-queue ratio and per-entry limit;
 * ImageLoader builds one with 4 shl 20, 0.25 and 1 shl 20.
 */
package imagecache

class MemoryCacheConfig(val maxCacheSize: Int, val evictionQueueRatio: Double, val maxCacheEntrySize: Int)
