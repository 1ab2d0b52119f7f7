/*
 * Shares a heap-derived cache limit and a trim flag process-wide.
 */
package app.memory

object MemoryBudget {
    /** Java 最大堆内存的 1/4 */
    val maxCacheBytes: Long = Runtime.getRuntime().maxMemory() / 4

    /**
     * Volatile, so a write from any thread is seen by readers on other threads.
     */
    @Volatile
    var trimRequested: Boolean = false
}
