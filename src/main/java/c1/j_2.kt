package c1

/** A supplier. */
interface j_2<T> {
    fun get(): T
}
