/*
 * Drives the app's camera features end to end under Robolectric: each test starts MainActivity on
 * the dashboard with one back-facing camera, camera and storage permissions granted and the
 * services pointed at a local HTTPS server, then clicks views and waits for fragments. waitFor is
 * the one synchronisation point; it advances the main looper's clock in 100 ms steps and sleeps
 * briefly so background threads can finish, failing after 60 s. Photos are drawn with AWT into
 * JPEG files in the app's files folder, and Still feeds such bytes into the capture path as a
 * camera image. The HTTPS server starts once, on the first read of https in the companion.
 */
package camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.camera.capture.CameraCaptureFragment
import app.camera.capture.CameraTranslatorFragment
import app.camera.capture.ImageSaverRunnable
import app.camera.capture.LanguageFragment
import app.dict.db.LocalDatabase
import app.speech.AppPreferences
import app.speech.LazyHolder
import app.speech.TtsManager
import app.ui.HelpFragment
import app.ui.crop.CropImageFragment
import app.ui.dialog.TextRecognitionLanguageDialog
import app.util.UiUtils
import com.garronex.estra.App
import com.garronex.estra.MainActivity
import com.garronex.estra.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import shell.StandIns
import shell.clipboardText
import shell.launchToDashboard
import standin.StandInServer
import java.io.File
import java.nio.ByteBuffer
import java.nio.file.Path
import java.time.Duration
import java.util.Locale
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The camera's jobs, each started from MainActivity, with a back camera present. */
@RunWith(RobolectricTestRunner::class)
class CameraJobsTest {
    /**
     * Kept so closeApp can take the activity through pause, stop and destroy.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun backCameraAndServices() {
        StandIns.online()
        // Spinners report a selection on their next layout, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // Reading https here starts the server on first use; later tests reuse the same one
        // through the companion.
        System.setProperty("standin.azure.endpoint", "https://127.0.0.1:$https")
        // The JVM's TLS then accepts the server's certificate through the PKCS12 store named by
        // StandInServer.TRUSTSTORE under tls.
        System.setProperty("javax.net.ssl.trustStore", tls.resolve(StandInServer.TRUSTSTORE).toString())
        System.setProperty("javax.net.ssl.trustStorePassword", StandInServer.STORE_PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val app = RuntimeEnvironment.getApplication()
        // One back camera, id "0": facing back, sensor turned 90 degrees, and a flash, which the
        // flash switch check needs.
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", back)
        // Granted up front so opening the camera does not stop at a permission request; the denial
        // test revokes CAMERA itself.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        controller = launchToDashboard()
        activity = controller.get()
        // AppPreferences.get() keeps the first test's instance for the process; this test's app
        // is the one to read and write.
        LazyHolder::class.java.getDeclaredField("cachedValue").apply { isAccessible = true }
            .set(AppPreferences.Companion, App.prefs)
        // Spanish speech must be available for the speaker check on lastSpokenText.
        ShadowTextToSpeech.addLanguageAvailability(Locale("es"))
        App.sessionCount = 0
        App.prefs.speakConfigured = true
        App.prefs.loggerFirstLaunch = 2
    }

    @After
    fun closeApp() {
        controller.pause().stop().destroy()
        // Only the spinner property is cleared; the endpoint and trust store properties stay, and
        // the next test sets them again.
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    /** Runs the main looper and its clock in steps until the condition holds or 60 s pass. */
    private fun waitFor(condition: () -> Boolean) {
        // Each pass costs 100 ms of looper time and 20 ms of real time, so a condition that holds
        // after five passes has let 500 ms of posted delays run.
        val end = System.currentTimeMillis() + 60000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // Checked once more so a timeout fails here, at the wait, rather than later in the test.
        assertTrue(condition())
    }

    private inline fun <reified T> screen(): T {
        // T is reified, so this is a real type test against the fragment on top.
        waitFor { activity.getCurrentFragment() is T }
        return activity.getCurrentFragment() as T
    }

    private fun click(view: View) {
        view.performClick()
        // Idling runs what the click posted, such as a fragment transaction.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openCamera(): CameraCaptureFragment {
        click(activity.findViewById(R.id.camera_layout))
        return screen()
    }

    private fun openTranslator(text: String): CameraTranslatorFragment {
        // The camera pair is fixed to en→es before opening, and the text reaches the fragment as
        // its "data" argument.
        App.prefs.sourceLocaleCamera = "en"
        App.prefs.destLocaleCamera = "es"
        UiUtils.openFragment(activity, CameraTranslatorFragment::class.java, CameraTranslatorFragment::class.java.name, text)
        return screen()
    }

    /** A JPEG file with the words printed black on white, as a photo of a page. */
    private fun photo(words: String, width: Int = 640, height: Int = 200): File {
        // AWT draws off-screen; headless mode avoids needing a display.
        System.setProperty("java.awt.headless", "true")
        val image = java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color.WHITE
        g.fillRect(0, 0, width, height)
        g.color = java.awt.Color.BLACK
        g.font = java.awt.Font("DejaVu Sans", java.awt.Font.BOLD, 56)
        // Baseline at half height plus 20, e.g. 120 of 200, so the 56-point letters sit near the
        // middle.
        g.drawString(words, 20, height / 2 + 20)
        g.dispose()
        // Named by text length, so two texts of equal length write the same file.
        val file = File(activity.filesDir, "photo-${words.length}.jpg")
        ImageIO.write(image, "jpg", file)
        return file
    }

    /** The still the camera delivers to the image reader: one JPEG plane. */
    private class Still(private val jpeg: ByteArray) : Image() {
        /**
         * A fixed 1920x1080 JPEG; only getPlanes carries data, the other getters return constants.
         */
        override fun getFormat() = ImageFormat.JPEG
        override fun getWidth() = 1920
        override fun getHeight() = 1080
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun close() {}
        override fun getPlanes(): Array<Plane> = arrayOf(object : Plane() {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            // wrap shares the array without copying, and each call returns a fresh buffer at
            // position 0.
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
        })
    }

    @Test
    fun captureStartsThePreviewSwitchesTheFlashAndCropsTheStill() {
        val camera = openCamera()
        val binding = camera.binding!!
        // The system hands the preview its surface; the camera opens and the session starts.
        val texture = SurfaceTexture(false)
        binding.textureView.setSurfaceTexture(texture)
        camera.surfaceTextureListener.onSurfaceTextureAvailable(texture, 1080, 1920)
        // Waits for both a preview request and an enabled capture button.
        waitFor { camera.previewRequest != null && binding.captureButton.isEnabled }

        click(binding.flashSwitch)
        // The switch rewrites the preview request, so its flash mode reads TORCH.
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, camera.previewRequest!!.get(CaptureRequest.FLASH_MODE))

        click(binding.captureButton)
        assertEquals(1, camera.captureState)
        // The focus locks, and the camera delivers the still to the image reader.
        camera.captureStillPicture()
        val jpeg = photo("HELLO").readBytes()
        // The saver runs on the camera's background thread, as a frame from the reader would; the
        // assertions below show it writes captureFile and opens the crop screen.
        camera.backgroundHandler!!.post(ImageSaverRunnable(Still(jpeg), camera))
        val crop = screen<CropImageFragment>()
        // The saved file holds the JPEG bytes unchanged, and its URI is the crop screen's "data"
        // argument.
        assertArrayEquals(jpeg, camera.captureFile!!.readBytes())
        assertEquals(Uri.fromFile(camera.captureFile).toString(), crop.requireArguments().getString("data"))
    }

    @Test
    fun galleryPickOpensTheCropScreenWithThePickedImage() {
        val camera = openCamera()
        click(camera.binding!!.controlsRow)
        // The pick is started for result, so the test answers it with receiveResult in place of a
        // gallery.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picked = Uri.fromFile(photo("HELLO"))
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(picked.toString(), screen<CropImageFragment>().requireArguments().getString("data"))
    }

    @Test
    fun rotateTurnsTheImageAndNextSavesTheCropForTheLanguageScreen() {
        UiUtils.openFragment(activity, CropImageFragment::class.java, CropImageFragment::class.java.name,
            Uri.fromFile(photo("HELLO", 400, 200)).toString())
        val crop = screen<CropImageFragment>()
        // The crop view decodes the image on its own thread, then shows it.
        waitFor { Thread.getAllStackTraces().keys.none { it.name == "crop-load" } }
        shadowOf(Looper.getMainLooper()).idle()
        // One rotation of the 400x200 image saves 200x400, as the width and height checks below
        // show.
        click(crop.binding.rotateImage)
        click(crop.binding.nextLayout)
        val language = screen<LanguageFragment>()
        val cropped = File(activity.filesDir, "cropped_image")
        assertEquals(Uri.fromFile(cropped).toString(), language.imagePath)
        val saved = ImageIO.read(cropped)
        assertEquals(200, saved.width)
        assertEquals(400, saved.height)
    }

    private fun recognize(words: String): LanguageFragment {
        UiUtils.openFragment(activity, LanguageFragment::class.java, LanguageFragment::class.java.name,
            Uri.fromFile(photo(words)).toString())
        return screen()
    }

    /** Picks the language in the open language dialog and confirms it. */
    private fun chooseInDialog(button: Int) {
        val dialog = ShadowDialog.getShownDialogs().last { it is TextRecognitionLanguageDialog && it.isShowing }
        click(dialog.findViewById(button))
        click(dialog.findViewById(R.id.ok_btn))
        waitFor { !dialog.isShowing }
    }

    @Test
    fun recognizedTextFillsTheBoxAndTheLanguageChoicesOpenTheTranslator() {
        App.prefs.sourceLocaleCamera = "es"
        // The source starts as "es", so the later "en" check proves the dialog changed it.
        val language = recognize("HELLO WORLD")
        // ML Kit cannot start here, so its failure hands the image to the Azure call.
        waitFor { language.binding.inputText.text.toString().contains("HELLO WORLD") }

        // "Which language is in the image?": English, then the target Spanish, opens the translator.
        click(language.binding.sectionC)
        // The first dialog sets the source, btn_0 being English; a second dialog for the target
        // opens next, where btn_1 is Spanish.
        chooseInDialog(R.id.btn_0)
        assertEquals("en", App.prefs.sourceLocaleCamera)
        waitFor { ShadowDialog.getShownDialogs().any { it is TextRecognitionLanguageDialog && it.isShowing } }
        chooseInDialog(R.id.btn_1)
        assertEquals("es", App.prefs.destLocaleCamera)
        // The translator receives the recognized text as its "data" argument.
        assertTrue(screen<CameraTranslatorFragment>().requireArguments().getString("data")!!.contains("HELLO WORLD"))
    }

    @Test
    fun targetPopupOpensTheTranslatorWithThePickedLanguage() {
        val language = recognize("HELLO WORLD")
        waitFor { language.binding.inputText.text.isNotEmpty() }
        click(language.binding.buttonRow)
        assertTrue(language.popupWindow!!.isShowing)
        // Outside the five popup languages' own UI languages, the first entry is Spanish.
        click(language.popupWindow!!.contentView.findViewById(R.id.text_3))
        assertEquals("es", App.prefs.destLocaleCamera)
        screen<CameraTranslatorFragment>()
    }

    @Test
    fun imageWithoutTextShowsItsToastAndGoesBackToTheCamera() {
        // An empty string draws a plain white photo with no text on it.
        recognize("")
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.no_text_found) }
        screen<CameraCaptureFragment>()
    }

    @Test
    fun translatorTranslatesSpeaksCopiesSharesSwapsKeepsHistoryAndReopensTheCamera() {
        val translator = openTranslator("hello world")
        val binding = translator.binding!!
        waitFor { binding.sourceEditor2.text.toString() == "hola mundo" }
        // The finished translation is also stored in the local history.
        assertEquals("hola mundo", LocalDatabase(activity).getHistory().first().translated_text)

        click(binding.speaker2)
        waitFor { shadowOf(TtsManager.spanishTts).lastSpokenText == "hola mundo" }
        click(binding.btCopy2)
        assertEquals("hola mundo", clipboardText(activity))
        click(binding.btShare)
        val chooser = shadowOf(activity).nextStartedActivity
        // The share text pairs each language name with its text, one side per line.
        assertEquals("English: hello world\nSpanish: hola mundo",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // Swapping moves the translation into the source editor, flips the saved camera pair and
        // translates back.
        click(binding.ivSwap)
        waitFor { binding.sourceEditor2.text.toString() == "hello world" }
        assertEquals("es", App.prefs.sourceLocaleCamera)
        assertEquals("en", App.prefs.destLocaleCamera)
        assertEquals("hola mundo", binding.sourceEditor.text.toString())

        click(binding.ibOpenCamera)
        screen<CameraCaptureFragment>()
    }

    @Test
    fun deniedPermissionShowsTheDialogWhoseAllowAsksAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        click(activity.findViewById(R.id.camera_layout))
        val request = shadowOf(activity).lastRequestedPermission
        // Request code 1 is the one passed back to onRequestPermissionsResult below.
        assertEquals(1, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)

        // A denial reported to the activity opens the explanation dialog.
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = ShadowDialog.getLatestDialog()
        val picture = dialog.findViewById<ImageView>(R.id.camera_image)
        // Waits until the dialog's picture is set as a bitmap before clicking Allow.
        waitFor { picture.drawable is BitmapDrawable }
        click(dialog.findViewById(R.id.allow_btn))
        val again = shadowOf(activity).lastRequestedPermission
        // A new request object shows Allow asked again rather than the first request being read
        // twice.
        assertTrue(again !== request)
        assertEquals(1, again.requestCode)
    }

    @Test
    fun translatorBackFromAnotherScreenTranslatesAgain() {
        val translator = openTranslator("hello world")
        // binding is read again after the return because the fragment makes a new view for it.
        waitFor { translator.binding!!.progressSrc2.visibility == View.GONE }
        UiUtils.openFragment(activity, HelpFragment::class.java, HelpFragment::class.java.name)
        screen<HelpFragment>()
        activity.onBackPressed()
        // The same fragment makes its view anew and translates its text again.
        waitFor { activity.getCurrentFragment() === translator && translator.binding!!.progressSrc2.visibility == View.GONE }
    }

    @Test
    fun languageScreenBackFromTheTranslatorStillRunsItsWork() {
        val language = recognize("HELLO WORLD")
        waitFor { language.binding.inputText.text.isNotEmpty() }
        click(language.binding.buttonRow)
        click(language.popupWindow!!.contentView.findViewById(R.id.text_3))
        screen<CameraTranslatorFragment>()
        activity.onBackPressed()
        // isResumed checks the fragment is back in its resumed state, not only on top.
        waitFor { activity.getCurrentFragment() === language && language.isResumed }
        var ran = false
        // The fragment is a CoroutineScope; a block that still runs shows that going to the
        // translator and back did not cancel that scope.
        language.launch(Dispatchers.Main) { ran = true }
        waitFor { ran }
    }

    companion object {
        /**
         * Absolute, so the trust store path does not depend on the working directory.
         */
        private val tls: Path = Path.of("target/standin-tls").toAbsolutePath()
        /**
         * lazy, so the server starts on the first read in backCameraAndServices and is shared by
         * every later test.
         */
        private val https by lazy { StandInServer.startHttps(0, tls) }
    }
}
