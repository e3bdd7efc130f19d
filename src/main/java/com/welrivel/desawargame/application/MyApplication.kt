package com.welrivel.desawargame.application

import android.app.Application

import com.welrivel.desawargame.common.SharedPrefManager

class MyApplication : Application() {
    override fun onCreate() {
        // Runs before any activity or service is created, so later SharedPrefManager calls find it
        // ready.
        super.onCreate()
        // Initialize SharedPrefManager once for the whole app
        SharedPrefManager.initialize(applicationContext)
    }
}
