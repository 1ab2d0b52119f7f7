/*
 * Holds the getter for the app context, plus thin Bundle extensions that forward to the matching
 * get and put calls.
 */
package framework

import android.content.Context
import android.os.Bundle

object Framework {
    /** Set by the Application; gives the app context. */
    lateinit var contextGetter: () -> Context
}

/**
 * Returns default when the key is absent.
 */
fun Bundle.readInt(key: String, default: Int): Int = getInt(key, default)

/**
 * Null when the key is absent or holds no string.
 */
fun Bundle.readString(key: String): String? = getString(key)

fun Bundle.writeInt(key: String, value: Int) = putInt(key, value)

/**
 * A null value is stored as a null entry, not removed.
 */
fun Bundle.writeString(key: String, value: String?) = putString(key, value)

fun Bundle.writeBoolean(key: String, value: Boolean) = putBoolean(key, value)
