/*
 * Keeps the signed-in user's profile current. A change to the stored user info or to
 * refreshTrigger starts a fetch, and failed or empty responses are dropped. Each remaining user is
 * written to currentUser and userCache, then passed on. Nothing is fetched until something
 * collects the chain. isLoggedIn stays false until a user has come through.
 */
package com.selrevik.video.tv.vm

import com.selrevik.framework.util.ObservableValue
import com.selrevik.video.bean.netapi.response.UserInfoResponse
import com.selrevik.video.bean.parcel.User
import com.selrevik.video.bean.parcel.UserInfo
import com.selrevik.video.bean.parcel.copy
import com.selrevik.video.tv.pref.UserPrefs
import com.selrevik.video.tv.vm.repo.Repositories
import com.tencent.mars.xlog.Log
import coroutine.AppScope
import dispatcher.AppDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

object UserSession {
    var currentUser: User? = null

    /**
     * StateFlow ignores a value equal to the current one, so a refresh only happens when the
     * number actually changes, for example by incrementing it.
     */
    val refreshTrigger = MutableStateFlow(0)
    val userCache = ObservableValue<User>(null)
    private val pairState = MutableStateFlow(Int.MIN_VALUE to 0)
    private val pairSource = ObservableValue.PairFlow(pairState)

    private val prefMerged: Flow<UserInfo> =
        combine(UserPrefs.userInfo, refreshTrigger) { info, _ -> info }

    // Fetches the user info again whenever the stored info or the refresh trigger changes.
    private val userInfoCollect = prefMerged.flatMapLatest {
        // Because of flatMapLatest, a new upstream value cancels a fetch that is still running.
        flow<UserInfoResponse> {
            val tag = this::class.java.simpleName

            if (!UserPrefs.isLoggedIn()) {
                Log.w(tag, "user had not logged in.")
                emit(UserInfoResponse())

            } else {
                try {
                    emit(Repositories.userApi.getUserInfo())
                } catch (e: Exception) {
                    Log.printErrStackTrace(tag, e, "user info get failed.")
                    emit(UserInfoResponse())
                }
            }
        }
    }

    private val userInfoResponses = UserInfoResponseFlow(userInfoCollect)
    /**
     * flowOn moves the fetch, the filtering and the writes to currentUser and userCache onto the
     * background dispatcher.
     */
    val userFlow = UserFlow(userInfoResponses).flowOn(AppDispatchers.background)


    /**
     * combine waits until each source has emitted once, then passes on the cached user whenever
     * any of them emits. Lazily starts the chain at the first subscriber and keeps it running in
     * the app scope, and a replay of 1 hands the latest user to later subscribers.
     */
    val sharedUserState = combine(userFlow, userCache.flow, pairSource) { _, cached, _ -> cached }
        .shareIn(AppScope.scope, SharingStarted.Lazily, 1)


    fun isLoggedIn(): Boolean = UserPrefs.isLoggedIn() && currentUser?.role != null

    private class UserFlow(private val source: Flow<UserInfoResponse>) : Flow<User> {
        override suspend fun collect(collector: FlowCollector<User>) {
            source.collect(UserFlowCollector(collector))
        }

        private class UserFlowCollector(private val downstream: FlowCollector<User>) :
            FlowCollector<UserInfoResponse> {
            override suspend fun emit(value: UserInfoResponse) {
                // UserInfoResponseFlow sits upstream and drops responses without an entity, which
                // this non-null assertion relies on.
                val user = value.entity!!
                currentUser = user
                userCache.set(user.copy())
                downstream.emit(user)
            }
        }
    }

    // Passes on only successful responses that carry a user.
    private class UserInfoResponseFlow(private val source: Flow<UserInfoResponse>) :
        Flow<UserInfoResponse> {
        override suspend fun collect(collector: FlowCollector<UserInfoResponse>) {
            source.collect(UserInfoResponseCollector(collector))
        }

        private class UserInfoResponseCollector(private val downstream: FlowCollector<UserInfoResponse>) :
            FlowCollector<UserInfoResponse> {
            override suspend fun emit(value: UserInfoResponse) {
                if (value.isSucceed && value.entity != null) {
                    downstream.emit(value)
                }
            }
        }
    }

}
