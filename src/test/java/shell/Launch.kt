package shell

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.dashboard.DashboardFragment
import com.garronex.estra.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

/** The stand-in servers of this machine, started once, and the app's hosts pointed at them. */
object StandIns {
    /**
     * Started on first use and then reused by every later call in this process; the value is used
     * as the port below.
     */
    private val http by lazy { StandInServer.start(0) }
    private val probe by lazy { StandInServer.startProbe(0) }

    /** Online: the probe, the country lookup and the translation services answer here. */
    fun online() {
        val base = "http://127.0.0.1:$http"
        System.setProperty("standin.probe.host", "127.0.0.1")
        System.setProperty("standin.probe.port", probe.toString())
        System.setProperty("standin.ipapi.url", "$base/json")
        System.setProperty("standin.translate.url", "$base/language/translate/v2?key=")
        System.setProperty("standin.lingvanex.url", "$base/translate")
        System.setProperty("standin.detect.url", "$base/detect")
    }

    /** Offline: the probe finds nothing listening. */
    fun offline() {
        // Sets every host first, so only the probe port differs from the online setup.
        online()
        // Nothing listens on port 1 of the loopback host, so the probe's connection fails.
        System.setProperty("standin.probe.port", "1")
    }
}

/** Runs the main looper, letting background work finish, until the condition holds or 20 s pass. */
fun idleUntil(condition: () -> Boolean): Boolean {
    // Wall-clock deadline, because background threads run on real time and not on the looper's
    // clock.
    val deadline = System.currentTimeMillis() + 20000
    while (System.currentTimeMillis() < deadline) {
        // Runs only tasks already queued on the paused main looper; the sleep below gives other
        // threads time to post more.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(50)
    }
    return false
}

/** Starts MainActivity as the launcher does and waits through consent and splash to the dashboard. */
fun launchToDashboard(): ActivityController<MainActivity> {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    // Throws IllegalStateException with "no dashboard" if the dashboard is not on top within 20 s.
    check(idleUntil { controller.get().getCurrentFragment() is DashboardFragment }) { "no dashboard" }
    return controller
}

/** The text the last share handed to the chooser. */
fun sharedText(activity: Activity): String {
    // Consumes the recorded intent, so a second call returns the next one. The share goes through
    // a chooser whose EXTRA_INTENT holds the send intent with the text.
    val chooser = shadowOf(activity).nextStartedActivity
    return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
}

/** The clipboard's text. */
fun clipboardText(context: Context): String =
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
