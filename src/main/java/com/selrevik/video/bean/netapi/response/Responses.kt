package com.selrevik.video.bean.netapi.response

import com.selrevik.video.bean.parcel.AppVersion
import com.selrevik.video.bean.parcel.User

open class ApiResponse<T>(val isSucceed: Boolean = false, val msg: String? = null, val entity: T? = null)
class VersionResponse : ApiResponse<AppVersion>()
class UserInfoResponse : ApiResponse<User>()
