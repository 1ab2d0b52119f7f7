/*
 * One default Gson instance shared by the app, used here for the stored user info and by readers
 * of GsonHolder.
 */
package json

import com.google.gson.Gson

object GsonHolder {
    val gson = Gson()
}
