/*
 * Retrofit service interfaces for three areas. App covers version and ads; user covers account
 * info, trade codes, history, favourites and the cat2 password; video covers channels, home rows,
 * search, filtering and show detail. Every method is suspend, so a network or HTTP error is thrown
 * to the caller unless the call is wrapped, as FilterViewModel and PlayerViewModel do with
 * netResult. Paths are relative to the Retrofit base url.
 */
package com.selrevik.video.tv.vm.repo

import com.selrevik.video.bean.netapi.response.ApiResponse
import com.selrevik.video.bean.netapi.response.UserInfoResponse
import com.selrevik.video.bean.netapi.response.VersionResponse
import com.selrevik.video.bean.parcel.Ad
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.bean.parcel.FilterOptions
import com.selrevik.video.bean.parcel.HistoryItem
import com.selrevik.video.bean.parcel.HomeRow
import com.selrevik.video.bean.parcel.PageData
import com.selrevik.video.bean.parcel.RecommendBlockItemCell
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.bean.parcel.ShowDetail
import com.selrevik.video.bean.parcel.TradeCodeCheckResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AppApi {
    @GET("app/version") suspend fun getVersion(): VersionResponse
    /**
     * A null showIdCode leaves the parameter out of the query.
     */
    @GET("ad/current") suspend fun currentAd(@Query("showIdCode") showIdCode: String?): ApiResponse<Ad>
    /**
     * Form-encoded POST, so adId and event travel in the request body, not the url.
     */
    @FormUrlEncoded @POST("ad/event")
    suspend fun reportAdEvent(@Field("adId") adId: String, @Field("event") event: String): ApiResponse<Int>
}

interface UserApi {
    @GET("user/info") suspend fun getUserInfo(): UserInfoResponse
    /**
     * A null codeId leaves the parameter out of the query.
     */
    @GET("trade/check") suspend fun checkTradeCode(@Query("codeId") codeId: String?): TradeCodeCheckResponse
    @GET("user/history") suspend fun history(@Query("page") page: Int): ApiResponse<PageData<HistoryItem>>
    @GET("user/favorites") suspend fun favorites(@Query("page") page: Int): ApiResponse<PageData<Series>>
    /**
     * The password is sent as a form field in the POST body, keeping it out of the url.
     */
    @FormUrlEncoded @POST("cat2/password")
    suspend fun checkCat2Password(@Field("password") password: String): ApiResponse<Boolean>
}

interface VideoApi {
    @GET("channels") suspend fun channels(): ApiResponse<List<Channel>>
    @GET("channel/rows") suspend fun homeRows(@Query("channelId") channelId: Int): ApiResponse<List<HomeRow>>
    /**
     * cat2 is sent as the text true or false.
     */
    @GET("search") suspend fun search(@Query("key") key: String, @Query("page") page: Int, @Query("cat2") cat2: Boolean): ApiResponse<PageData<Series>>
    /**
     * A null channelId sends no channel; FilterViewModel passes null.
     */
    @GET("filter/options") suspend fun filterOptions(@Query("channelId") channelId: Int?): ApiResponse<FilterOptions>
    /**
     * Nullable parameters drop out of the query when null, while channelId and page are always
     * sent.
     */
    @GET("filter")
    suspend fun filter(
        @Query("channelId") channelId: Int, @Query("showTypeId") showTypeId: Int?, @Query("lang") lang: String?,
        @Query("yearStart") yearStart: Int?, @Query("yearEnd") yearEnd: Int?, @Query("sort") sort: String?,
        @Query("region") region: String?, @Query("page") page: Int,
    ): ApiResponse<PageData<RecommendBlockItemCell>>
    /**
     * Unlike currentAd, this takes a non-null show id, so the parameter is always sent.
     */
    @GET("show") suspend fun show(@Query("showIdCode") showIdCode: String): ApiResponse<ShowDetail>
}
