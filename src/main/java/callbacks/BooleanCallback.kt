package callbacks

/** Answers a yes/no outcome, e.g. whether a row item could be focused. */
fun interface BooleanCallback<T, R> {
    fun onResult(value: T): R?
}
