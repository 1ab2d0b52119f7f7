package com.selrevik.video.tv

import android.app.Application
import com.selrevik.video.tv.startup.Startup
import com.selrevik.video.tv.utils.AppConfig
import framework.Framework

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppConfig.context = this
        Framework.contextGetter = { AppConfig.context }
        Startup.start(this)
    }
}
