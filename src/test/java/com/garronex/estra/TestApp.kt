package com.garronex.estra

import com.google.firebase.FirebaseApp

/**
 * The app as Robolectric hosts it: Robolectric creates no manifest providers, so this starts the
 * one that a device runs before Application.onCreate (FirebaseInitProvider), then the app itself.
 */
class TestApp : App() {
    override fun onCreate() {
        // Must come first, so the app's own onCreate finds the default FirebaseApp, as on a
        // device.
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
