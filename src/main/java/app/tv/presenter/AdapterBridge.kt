/*
 * Lets callers look up item positions, counts and ids, and gives access to a row listener.
 */
package app.tv.presenter

import app.tv.row.RowEventListener

interface AdapterBridge {
    fun getItemPosition(row: Any?): Int
    fun getItemCount(row: Any?): Int
    val rowListener: RowEventListener?

    fun getItemId(item: Any): Int
}
