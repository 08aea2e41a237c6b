package shell

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start on this machine (README): MainActivity under Robolectric with the stand-ins,
 * from the splash to the dashboard, whose visible texts are printed and whose picture is saved to
 * target/dashboard.png where Robolectric's native graphics work.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @Test
    fun start() {
        StandIns.online()
        val activity = launchToDashboard().get()
        // Lets the cards' entrance animation finish on the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val root = activity.window.decorView
        println("Dashboard shown; its visible texts:")
        (texts(activity.binding.contentBinding.toolbarBinding.toolbar) + texts(activity.getCurrentFragment()!!.requireView()))
            .forEach { println("  $it") }
        try {
            // Zero width or height, or missing native graphics, makes this throw; Throwable is
            // caught because a missing native library raises an Error, not an Exception.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // Relative to the working directory of the test run.
            val file = File("target/dashboard.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture: ${file.absolutePath}")
        } catch (e: Throwable) {
            println("No picture: native graphics unavailable here ($e)")
        }
    }

    /**
     * Depth-first, in child order; hidden views and their children add nothing, blank texts are
     * dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
