package q2

/** Memory cache parameters. */
class b0_2(
    val maxCacheSize: Int,
    val maxCacheEntries: Int,
    val maxEvictionQueueSize: Int,
    val maxEvictionQueueEntries: Int,
    val maxCacheEntrySize: Int,
    val paramsCheckIntervalMs: Long,
)
