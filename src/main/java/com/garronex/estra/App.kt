/*
 * Application subclass that keeps process-wide state in its companion: the preferences object, the
 * analytics instance and counters for launches and returns to the app. onCreate builds prefs
 * first, applies night mode from it and counts the launch, then starts IO coroutines that fetch
 * analytics and register the app as its own activity lifecycle listener. After that, each pause
 * stores a time and the next resume uses it to decide whether returnCount grows.
 */
package com.garronex.estra

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.speech.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class App : Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver, CoroutineScope {

    companion object {
        // Null until the IO coroutine in onCreate has set it, so callers check it first.
        @JvmField var analytics: FirebaseAnalytics? = null
        @JvmField var emptyText = ""
        @JvmField var sessionCount = 0
        /**
         * When true, the next created activity clears it and adds one to both exitCount and
         * launchCount.
         */
        @JvmField var pendingSession = false
        /**
         * One-shot flag: the next resume that would count a return clears this flag instead of
         * raising returnCount.
         */
        @JvmField var skipNextForeground = false
        @JvmField var returnCount = 0
        /**
         * Assigned in onCreate, so any read before that throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic lateinit var prefs: AppPreferences

        /** The Bing key from the remote config; nothing reads it yet. */
        @JvmField var bingTranslatorApi = ""

        // The other names the callers read prefs under.
        @get:JvmName("preferences")
        val preferences: AppPreferences get() = prefs

        @JvmStatic
        fun getPreferences(): AppPreferences = prefs

        /** Reports the screen to analytics, when analytics is set. */
        @JvmStatic
        fun setCurrentScreen(activity: Activity, name: String) {
            analytics?.setCurrentScreen(activity, name, name)
        }
    }

    /**
     * Zero means no activity has paused yet, so the first resume is never counted.
     */
    private var lastPausedTime = 0L
    lateinit var databaseReference: DatabaseReference
    private val job = Job()
    /**
     * Each launched coroutine runs on the IO dispatcher and is cancelled through job in
     * onTerminate.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.IO

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (pendingSession) {
            pendingSession = false
            prefs.exitCount++
            prefs.launchCount++
        }
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        lastPausedTime = System.currentTimeMillis()
    }

    override fun onActivityResumed(activity: Activity) {
        // Counts returns to the app after more than 500 ms away, unless a skip was requested
        if (lastPausedTime != 0L && System.currentTimeMillis() - lastPausedTime > 500) {
            // For example, with a pause at 10000 ms, a resume at 10700 ms counts as a return, but
            // a resume at 10300 ms does not.
            if (skipNextForeground) skipNextForeground = false else returnCount++
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onCreate() {
        super.onCreate()

        // Built before anything else because darkMode and the counters below read it.
        prefs = AppPreferences(this)

        // Assigned off the main thread, so analytics can still be null just after onCreate, and
        // setCurrentScreen then does nothing.
        launch {
            analytics = Firebase.analytics
        }

        databaseReference = FirebaseDatabase.getInstance().reference.child("private_data")

        launch {
            // This runs inside the coroutine, so registration can happen after onCreate returns.
            registerActivityLifecycleCallbacks(this@App)
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        if (prefs.darkMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        // The launch is counted here directly, and pendingSession is cleared.
        pendingSession = false
        prefs.exitCount++
        prefs.launchCount++
    }

    override fun onTerminate() {
        job.cancel()
        super.onTerminate()
    }
}
