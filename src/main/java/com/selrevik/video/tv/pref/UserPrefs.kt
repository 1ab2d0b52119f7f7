/*
 * Keeps the signed-in user in the private "user" shared preferences: the user info as Gson JSON
 * under "info", a "logged_in" flag and a cat2 remember flag. The userInfo StateFlow is read from
 * storage on first use. After that, login() and logout() keep it in step by writing storage with
 * commit() before updating the flow, so collectors see a change only once it is saved.
 */
package com.selrevik.video.tv.pref

import android.content.Context
import com.selrevik.video.bean.parcel.UserInfo
import com.selrevik.video.tv.utils.AppConfig
import json.GsonHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// The stored login; sign-in is not rebuilt, so a run or a test calls login().
object UserPrefs {
    /**
     * The preferences are fetched on every access. AppConfig.context must be set first, or the
     * lateinit read throws.
     */
    private val prefs get() = AppConfig.context.getSharedPreferences("user", Context.MODE_PRIVATE)
    private val state by lazy { MutableStateFlow(read()) }
    val userInfo: StateFlow<UserInfo> get() = state

    /**
     * With nothing stored, the "{}" default parses to a UserInfo with none of its fields read from
     * storage.
     */
    private fun read() = GsonHolder.gson.fromJson(prefs.getString("info", "{}"), UserInfo::class.java)

    /**
     * This reads the flag, not the info, so stored info with the flag unset still counts as logged
     * out.
     */
    fun isLoggedIn(): Boolean = prefs.getBoolean("logged_in", false)

    // From the flow's value: login() and logout() keep it in step with the stored info.
    fun token(): String? = if (isLoggedIn()) state.value.token else null

    fun login(info: UserInfo) {
        // commit() writes synchronously, so the info and the flag are on disk before the flow
        // changes.
        prefs.edit().putString("info", GsonHolder.gson.toJson(info)).putBoolean("logged_in", true).commit()
        state.value = info
    }

    // The cat2 remember-password choice (set in the cat2 password settings).
    var cat2Remember: Boolean
        get() = prefs.getBoolean("cat2_remember", false)
        set(value) { prefs.edit().putBoolean("cat2_remember", value).apply() }

    fun logout() {
        // clear() drops every key in the file, including the cat2 remember choice, so that setting
        // also goes back to false.
        prefs.edit().clear().commit()
        state.value = UserInfo()
    }
}
