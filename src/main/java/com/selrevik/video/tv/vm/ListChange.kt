/*
 * Sealed set of states for a change to a list; only RemoveList and RemoveFailed carry the affected
 * items.
 */
package com.selrevik.video.tv.vm

sealed class ListChange<out T> {
    class Idle<out T> : ListChange<T>()
    class Placeholder<out T> : ListChange<T>()
    data class RemoveList<out T>(val data: Collection<T>) : ListChange<T>()
    data class RemoveFailed<out T>(val data: Collection<T>) : ListChange<T>()
    class Remove<out T> : ListChange<T>() {
        /**
         * Every Remove instance counts as equal to any other, which the constant hash code
         * matches.
         */
        override fun equals(other: Any?): Boolean = this === other || other is Remove<*>

        override fun hashCode(): Int = 0

        override fun toString(): String = "Remove(data=null)"
    }
}
