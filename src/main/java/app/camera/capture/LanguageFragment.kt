/*
 * Takes an image URI from the arguments, the saved state or a crop result, runs text recognition
 * on it and puts the text into binding.inputText. From there the footer opens
 * CameraTranslatorFragment. loadImage uses the Azure Image Analysis READ feature when the saved
 * source or destination camera language is Japanese or Korean, and the ML Kit Latin recognizer
 * otherwise; both paths end in onTextRecognized or showNoTextFound. A popup whose rows and
 * listeners depend on the device language sets the source language. onViewCreated must run before
 * loadImage, because it sets prefs, sourceLocaleCamera and popupWindow.
 */
package app.camera.capture

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.system.ErrnoException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BaseFragment
import app.util.UiUtils
import app.ui.crop.CropImageFragment
import app.ui.dialog.TextRecognitionLanguageDialog
import app.databinding.FragmentCameraLanguageSelectionBinding
import app.speech.AppPreferences
import com.azure.ai.vision.imageanalysis.ImageAnalysisClientBuilder
import com.azure.ai.vision.imageanalysis.models.ImageAnalysisResult
import com.azure.ai.vision.imageanalysis.models.VisualFeatures
import com.azure.core.credential.KeyCredential
import com.azure.core.util.BinaryData
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.garronex.estra.App
import com.garronex.estra.MainActivity
import com.garronex.estra.R
import com.theartofdev.edmodo.cropper.CropImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Shows the text recognized in an image and lets the user choose the source language before translating it.
 */
class LanguageFragment : BaseFragment(), CoroutineScope {

    /**
     * Created in onViewCreated; handleBackPressed and onPause dismiss it while it is showing.
     */
    @JvmField var popupWindow: PopupWindow? = null
    /**
     * Set by showNoTextFound and cleared by onTextRecognized. While true, onResume returns to the
     * camera, the back dialog uses the empty-image text and showTargetLanguageDialog shows
     * nothing.
     */
    @JvmField var isTextEmpty: Boolean = false

    /**
     * Parent job of every coroutine launched here. Because it is a SupervisorJob, a failing child
     * cancels neither its siblings nor the job, so later launches still run.
     */
    val scope: CompletableJob = SupervisorJob()

    val threshold = 10

    val maxAttempts get() = threshold

    var isFirstRun = true

    @JvmField var isFirstLoad = true

    @JvmField var untouched = true

    var createdAtMillis = System.currentTimeMillis()

    @JvmField var imagePath: String? = null

    /**
     * Coroutines started with launch run on the Default dispatcher, so any view work inside them
     * must switch to Dispatchers.Main, as the footer update in onViewCreated does.
     */
    override val coroutineContext: CoroutineContext = scope + Dispatchers.Default

    /**
     * Set in onViewCreated and again in loadImage from prefs; being lateinit, reading it before
     * onViewCreated throws.
     */
    lateinit var sourceLocaleCamera: String

    lateinit var prefs: AppPreferences
    /**
     * One-shot flag: loadImage shows the target language dialog when it is set and then clears it,
     * whether or not the dialog appeared.
     */
    @JvmField var showDialogAfterLoad: Boolean = false

    /**
     * Set by openTranslator; once true, the back button returns to CameraCaptureFragment instead
     * of showing the language dialog.
     */
    var openCameraCapture: Boolean = false

    lateinit var binding: FragmentCameraLanguageSelectionBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.fragment_camera_language_selection, container, false)
        // Each child is looked up by hand, and a missing id throws a NullPointerException naming
        // the resource, so a layout change fails here rather than later at a null view.
        val cameraLayout = rootView.findViewById<RelativeLayout>(R.id.camera_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.camera_layout
                    )
                }"
            )
        val galleryLayout = rootView.findViewById<RelativeLayout>(R.id.gallery_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.gallery_layout
                    )
                }"
            )
        val helpLayout = rootView.findViewById<RelativeLayout>(R.id.help_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.help_layout
                    )
                }"
            )
        val linearLayout8 = rootView.findViewById<LinearLayout>(R.id.linearLayout8)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.linearLayout8
                    )
                }"
            )
        val moreLayout = rootView.findViewById<LinearLayout>(R.id.more_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.more_layout
                    )
                }"
            )
        val progressSrc = rootView.findViewById<ProgressBar>(R.id.progressSrc)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.progressSrc
                    )
                }"
            )
        val sourceEditor = rootView.findViewById<EditText>(R.id.sourceEditor) ?: throw NullPointerException(
            "Missing required view with ID: ${
                rootView.resources.getResourceName(
                    R.id.sourceEditor
                )
            }"
        )
        val textLayout = rootView.findViewById<ScrollView>(R.id.text_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.text_layout
                    )
                }"
            )
        val to2 = rootView.findViewById<LinearLayout>(R.id.to2)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.to2
                    )
                }"
            )
        val to2text = rootView.findViewById<TextView>(R.id.to2text)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.to2text
                    )
                }"
            )
        // The binding is built from the views found above, passed in the order of the binding
        // constructor's parameters; the root must be a ConstraintLayout or the cast throws.
        binding = FragmentCameraLanguageSelectionBinding(
            (rootView as ConstraintLayout),
            cameraLayout,
            galleryLayout,
            helpLayout,
            linearLayout8,
            moreLayout,
            progressSrc,
            sourceEditor,
            textLayout,
            to2,
            to2text
        )
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.scroll.clearChildFocus(binding.inputText)
        prefs = AppPreferences.get(requireContext())
        // An empty saved camera source language gets a default from the device language. Japanese,
        // Korean, French, Spanish and German devices get English, and any other device gets
        // Spanish; a device set to Italian therefore starts with "es".
        sourceLocaleCamera = prefs.sourceLocaleCamera2
        if (sourceLocaleCamera.isEmpty()) {
            val language = requireContext().resources.configuration.locales.get(0).language
            val spanish = Locale("es")
            val defaultLocaleCamera: String = if (language == Locale.JAPANESE.language ||
                language == Locale.KOREAN.language ||
                language == Locale.FRENCH.language ||
                language == spanish.language ||
                language == Locale.GERMAN.language
            ) {
                "en"
            } else "es"
            sourceLocaleCamera = defaultLocaleCamera
        }
        // Written back even when unchanged, so isLanguageIn and loadImage, which read prefs rather
        // than this field, see the default.
        prefs.sourceLocaleCamera2 = sourceLocaleCamera

        binding.inputText.setOnTouchListener(InputTouchListener(this))

        // The footer stays disabled until onTextRecognized or onResume enables it again.
        setTranslateEnabled(false)

        binding.label.text = getString(R.string.translate)

        binding.footer.setOnClickListener(OpenTranslatorClickListener(this))

        // Inflate the language popup menu
        val layoutInflater =
            requireContext().applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView: View = layoutInflater.inflate(R.layout.popup_menu_languages, null)

        // Get a reference for the customView subviews
        val text3 = customView.findViewById<TextView>(R.id.text_3)

        val text4 = customView.findViewById<TextView>(R.id.text_4)

        val text5 = customView.findViewById<TextView>(R.id.text_5)

        val text6 = customView.findViewById<TextView>(R.id.text_6)

        val text7 = customView.findViewById<TextView>(R.id.text_7)

        // Set the popup labels and click listeners while attached, based on the device language
        if (isAdded) {
            // Each of the five popup rows gets a label and its own listener class, chosen by the
            // device language. The device's own language is left out. Devices in any other
            // language get Spanish, Japanese, Korean, French and German rows, with no English row.
            val language = requireContext().resources.configuration.locales.get(0).language
            if (language == Locale.JAPANESE.language) {
                text3.text = getString(R.string.english)
                text3.setOnClickListener(EnglishForJapaneseUiListener(this))
                text4.text = getString(R.string.spanish)
                text4.setOnClickListener(SpanishMenuClickListener(this))
                text5.text = getString(R.string.korean)
                text5.setOnClickListener(KoreanMenuClickListener(this))
                text6.text = getString(R.string.french)
                text6.setOnClickListener(FrenchForJapaneseUiListener(this))
                text7.text = getString(R.string.german)
                text7.setOnClickListener(GermanForJapaneseUiListener(this))
            } else if (language == Locale.KOREAN.language) {
                text3.text = getString(R.string.english)
                text3.setOnClickListener(EnglishForKoreanUiListener(this))
                text4.text = getString(R.string.spanish)
                text4.setOnClickListener(SpanishPopupClickListener(this))
                text5.text = getString(R.string.japanese)
                text5.setOnClickListener(PopupJapaneseSelectListener(this))
                text6.text = getString(R.string.french)
                text6.setOnClickListener(FrenchLanguageClickListener(this))
                text7.text = getString(R.string.german)
                text7.setOnClickListener(GermanPopupClickListener(this))
            } else if (language == Locale.FRENCH.language) {
                text3.text = getString(R.string.english)
                text3.setOnClickListener(PopupEnglishSelectListener(this))
                text4.text = getString(R.string.spanish)
                text4.setOnClickListener(SpanishForFrenchUiListener(this))
                text5.text = getString(R.string.japanese)
                text5.setOnClickListener(JapaneseOptionClickListener(this))
                text6.text = getString(R.string.korean)
                text6.setOnClickListener(KoreanPopupClickListener(this))
                text7.text = getString(R.string.german)
                text7.setOnClickListener(GermanForFrenchUiListener(this))
            } else if (language == Locale.GERMAN.language) {
                text3.text = getString(R.string.english)
                text3.setOnClickListener(EnglishLanguageClickListener(this))
                text4.text = getString(R.string.spanish)
                text4.setOnClickListener(PopupSpanishSelectListener(this))
                text5.text = getString(R.string.japanese)
                text5.setOnClickListener(JapanesePopupClickListener(this))
                text6.text = getString(R.string.korean)
                text6.setOnClickListener(KoreanForGermanUiListener(this))
                text7.text = getString(R.string.french)
                text7.setOnClickListener(FrenchForGermanUiListener(this))
            } else if (language == "es") {
                text3.text = getString(R.string.english)
                text3.setOnClickListener(EnglishForSpanishUiListener(this))
                text4.text = getString(R.string.japanese)
                text4.setOnClickListener(JapaneseForSpanishUiListener(this))
                text5.text = getString(R.string.korean)
                text5.setOnClickListener(PopupKoreanSelectListener(this))
                text6.text = getString(R.string.french)
                text6.setOnClickListener(PopupFrenchSelectListener(this))
                text7.text = getString(R.string.german)
                text7.setOnClickListener(GermanLanguageClickListener(this))
            } else {
                text3.text = getString(R.string.spanish)
                text3.setOnClickListener(SpanishForOtherUiListener(this))
                text4.text = getString(R.string.japanese)
                text4.setOnClickListener(JapaneseForOtherUiListener(this))
                text5.text = getString(R.string.korean)
                text5.setOnClickListener(KoreanForOtherUiListener(this))
                text6.text = getString(R.string.french)
                text6.setOnClickListener(FrenchPopupClickListener(this))
                text7.text = getString(R.string.german)
                text7.setOnClickListener(PopupGermanSelectListener(this))
            }
        }
        // Declare a new PopupWindow instance
        val popupWindow = PopupWindow(
            customView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        // The true argument makes the window focusable. It is kept in the field so
        // handleBackPressed and onPause can dismiss it later.
        this.popupWindow = popupWindow

        popupWindow.contentView.setOnClickListener(PopupDismissIfShowingListener(this))
        binding.buttonRow.setOnClickListener(PopupToggleClickListener(this))

        binding.sectionC.setOnClickListener(ImageLanguageDialogClickListener(this))
        binding.sectionA.setOnClickListener(OpenCameraClickListener(this))
        binding.sectionB.setOnClickListener(PickImageClickListener(this))

        // Restore the image path, or read it from the arguments, and load the image if the file exists.
        imagePath = if (savedInstanceState != null && savedInstanceState.containsKey("imagePath")) {
            // Saved state takes priority over the "data" argument, so a recreated fragment keeps
            // the image it showed; onSaveInstanceState stores it under "imagePath".
            savedInstanceState.getString("imagePath")
        } else {
            requireArguments().getString("data")
        }

        imagePath?.let { data ->
            val path = Uri.parse(data).path!!
            // The argument holds a URI string, and only its path part is checked on disk. A
            // missing file sends the user back to the camera instead of running recognition.
            if (File(path).exists()) {
                loadImage(Uri.parse(data))
            } else {
                Toast.makeText(requireContext(), "Error: File does not exist", Toast.LENGTH_SHORT)
                    .show()
                UiUtils.showFragment(
                    requireActivity(),
                    CameraCaptureFragment::class.java,
                    CameraCaptureFragment::class.java.name,
                    false
                )
            }
        }

        Handler().postDelayed(HideKeyboardRunnable(this), 500)

        // The footer becomes visible 100 ms after setup. The coroutine switches to Main for the
        // view change, and onDestroyView cancels it if the view is destroyed first.
        launch {
            delay(100)
            withContext(Dispatchers.Main) {
                binding.footer.visibility = View.VISIBLE
            }
            delay(400)
        }
        // Ends any view transition the parent still holds for this view.
        if (view.parent != null) {
            (view.parent as ViewGroup).endViewTransition(view)
        }
    }

    // Cancel the running coroutines.
    override fun onDestroyView() {
        // The job is a SupervisorJob shared by every launch in this fragment; cancelling its
        // children here stops the delayed footer update from touching a destroyed view.
        scope.cancelChildren()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1011 carries a picked image URI, handed as a string to CropImageFragment.
        // This branch does not return, so the crop check below still runs and then returns for it.
        if (requestCode == 1011) {
            data?.data?.let {
                // Open the crop screen for the picked image.
                UiUtils.openFragment(
                    requireActivity(),
                    CropImageFragment::class.java,
                    CropImageFragment::class.java.name,
                    it.toString()
                )
            }
        }

        // Only the crop library's request code goes further; its result arrives as a
        // CropImage.ActivityResult in the intent extras.
        if (requestCode != CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) return

        val result = data?.getParcelableExtra<CropImage.ActivityResult>(CropImage.CROP_IMAGE_EXTRA_RESULT)

        // A successful crop loads the cropped URI, and a crop error shows its message. Any other
        // result code, such as a cancel, is ignored.
        when (resultCode) {
            Activity.RESULT_OK -> loadImage(result!!.uri)

            CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                val exception = result!!.error
                Toast.makeText(
                    requireContext().applicationContext, exception.message, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun getTitleRes(): Int {
        return R.string.camera_translation
    }

    // Dismiss the popup first; otherwise show the language dialog or return to the camera.
    override fun handleBackPressed(): Boolean {
        // Every path returns true, so the back press never reaches the default handling.
        val popup = popupWindow
        if (popup != null && popup.isShowing) {
            popup.dismiss()
            return true
        }

        // openCameraCapture is set by openTranslator, so after the translator has been opened,
        // back goes to the camera.
        if (!openCameraCapture) {
            // The dialog needs both context and activity; if either is null nothing is shown, but
            // the press is still consumed.
            if (context != null && activity != null) {
                val dialog = TextRecognitionLanguageDialog(requireContext())
                dialog.setOnDismissListener(ImageDialogDismissListener(this, dialog))
                // An empty recognition result picks the empty-image text for the dialog.
                val resId: Int = if (isTextEmpty) {
                    R.string.image_language_empty
                } else {
                    R.string.image_language
                }

                dialog.showIntro(getString(resId), false)
            }

        } else {
            // navigate to camera
            UiUtils.showFragment(
                requireActivity(),
                CameraCaptureFragment::class.java,
                CameraCaptureFragment::class.java.name,
                false
            )
        }

        return true
    }

    fun navigateToCamera() {
        // Guarded by isAdded because refreshOptions reaches it from a delayed callback, when
        // requireActivity could throw on a detached fragment.
        if (isAdded) {
            UiUtils.showFragment(
                requireActivity(),
                CameraCaptureFragment::class.java,
                CameraCaptureFragment::class.java.name,
                false
            )
        }
    }

    fun isLanguageIn(vararg languages: String): Boolean {
        // Compares the saved camera source language, not the sourceLocaleCamera field, with each
        // code; an empty argument list gives false.
        val lang = prefs.sourceLocaleCamera2
        languages.forEach {
            if (lang == it) return true
        }
        return false
    }

    /**
     * Checks the saved destination language against the given codes.
     */
    fun isDestLanguageIn(vararg languages: String): Boolean {
        // Same test as isLanguageIn, applied to the saved destination code.
        val lang = prefs.destLocaleCamera2
        languages.forEach {
            if (lang == it) return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        // The popup is dismissed on pause so it is not left showing over another screen.
        val popup = popupWindow
        if (popup != null) {
            if (popup.isShowing) popup.dismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the current image path; onViewCreated prefers it over the "data" argument when
        // the fragment is recreated.
        outState.putString("imagePath", imagePath)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        val activityX = requireActivity()
        // Analytics reporting is best effort: a NullPointerException from it is only logged.
        try {
            App.analytics?.setCurrentScreen(
                activityX,
                "CameraLanguageSelectionFragment",
                "CameraLanguageSelectionFragment"
            )
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        // The footer is enabled on every resume, even before recognition has produced text.
        setTranslateEnabled(true)

        // After a recognition that found no text, returning to this screen goes straight back to
        // the camera.
        if (isTextEmpty) {
            navigateToCamera()
        }
    }

    fun openTranslator() {
        if (isAdded) {
            // The flag is set before navigating, so a later back press here goes to the camera.
            // The current editor text becomes CameraTranslatorFragment's argument.
            openCameraCapture = true
            UiUtils.openFragment(
                requireActivity(),
                CameraTranslatorFragment::class.java,
                CameraTranslatorFragment::class.java.name,
                binding.inputText.text.toString()
            )
        }
    }

    fun loadImage(imageUri: Uri) {
        // The footer stays disabled until recognition reports text. The shared progress dialog is
        // hidden at the end on every path, even when the fragment is not added.
        setTranslateEnabled(false)
        if (isAdded) {
            try {
                binding.progress.visibility = View.VISIBLE
                sourceLocaleCamera = prefs.sourceLocaleCamera2

                // Japanese or Korean as either source or destination sends the image to Azure. For
                // example, source "en" with destination "ko" uses Azure, while "en" to "fr" uses
                // ML Kit.
                if (isLanguageIn("ja", "ko") || isDestLanguageIn(
                        "ja",
                        "ko"
                    )
                ) {
                    recognizeWithAzure(imageUri)
                } else recognizeWithMlKit(imageUri)

                // Runs right after recognition has been started, so on the ML Kit path isTextEmpty
                // still holds its earlier value when the dialog checks it.
                if (showDialogAfterLoad) {
                    showTargetLanguageDialog()
                }

                showDialogAfterLoad = false

            } catch (e: NullPointerException) {
                // A NullPointerException is treated as a missing file and sends the user back to
                // the camera. ErrnoException and FileNotFoundException only show the toast and
                // leave this screen open.
                e.printStackTrace()
                Toast.makeText(requireContext(), "Error: File does not exist", Toast.LENGTH_SHORT)
                    .show()
                UiUtils.showFragment(
                    requireActivity(),
                    CameraCaptureFragment::class.java,
                    CameraCaptureFragment::class.java.name,
                    false
                )
            } catch (e: ErrnoException) {
                Toast.makeText(requireContext(), "Error: File does not exist", Toast.LENGTH_SHORT)
                    .show()
            } catch (e: FileNotFoundException) {
                Toast.makeText(requireContext(), "Error: File does not exist", Toast.LENGTH_SHORT)
                    .show()
            }
        }
        MainActivity.sharedProgressDialog?.hide()
    }

    @Throws(IOException::class)
    fun readBytes(context: Context, uri: Uri): ByteArray {
        val inputStream: InputStream =
            context.contentResolver.openInputStream(uri) ?: throw IOException("Unable to open input stream for URI: $uri")

        val outputStream = ByteArrayOutputStream()
        val chunk = ByteArray(1024)

        var length: Int
        // Only the bytes actually read are written, since the last read usually fills just part of
        // the buffer.
        while ((inputStream.read(chunk).also { length = it }) != -1) {
            outputStream.write(chunk, 0, length)
        }

        inputStream.close()
        return outputStream.toByteArray()
    }

    fun recognizeWithAzure(uri: Uri) {
        // The endpoint comes from a system property when one is set, otherwise from the string
        // resource, and the key comes from a string resource. A new client is built on every call.
        val client = ImageAnalysisClientBuilder()
            .endpoint(System.getProperty("standin.azure.endpoint", getString(R.string.azure_ocr_endpoint)))
            .credential(KeyCredential(getString(R.string.azure_ocr_key)))
            .buildClient()

        // The synchronous client waits for the analysis. On any exception it logs the error and
        // hides the progress bar; neither onTextRecognized nor showNoTextFound runs.
        val result: ImageAnalysisResult = try {
            client.analyze(
                BinaryData.fromBytes(readBytes(requireContext(), uri)),
                listOf(VisualFeatures.READ),
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            binding.progress.visibility = View.GONE
            return
        }

        binding.progress.visibility = View.GONE

        // Only the first block's lines are used, each followed by a newline, so lines "Hello" and
        // "World" give "Hello\nWorld\n". No blocks at all counts as no text.
        if (result.read.blocks.isEmpty()) {
            showNoTextFound()
        } else {
            val text = buildString {
                for (line in result.read.blocks[0].lines) {
                    append(line.text)
                    append("\n")
                }
            }
            onTextRecognized(text)
        }
    }

    /** Starts on-device recognition of the image. */
    fun startMlKit(uri: Uri): Task<Text> {
        // Uses the default Latin-script recognizer and returns its task with no listeners
        // attached; InputImage.fromFilePath reads the image from the URI through the context.
        val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        val visionImage = InputImage.fromFilePath(requireContext(), uri)
        val textTask = textRecognizer.process(visionImage)
        return textTask
    }

    fun recognizeWithMlKit(uri: Uri) {
        // ML Kit that cannot start (its context is set up by a manifest provider that did not run)
        // fails like any recognition, so the failure listener's Azure fallback takes the image.
        val textTask = try {
            startMlKit(uri)
        } catch (e: IllegalStateException) {
            Tasks.forException<Text>(e)
        }

        textTask
            .addOnSuccessListener(ImageLoadSuccessListener(this))
            .addOnFailureListener(ImageLoadFailureListener(this, uri))
    }

    fun setTranslateEnabled(isEnabled: Boolean) {
        // Only the footer's enabled state changes; its visibility is set separately in
        // onViewCreated.
        binding.footer.isEnabled = isEnabled
    }

    fun showTargetLanguageDialog() {
        // Nothing is shown after an empty result; otherwise the dialog opens with an empty intro
        // text and true as its second argument.
        if (!isTextEmpty) {
            val dialog = TextRecognitionLanguageDialog(requireContext())
            dialog.setOnDismissListener(TargetLanguageDismissListener(dialog, this))
            dialog.showIntro("", true)
        }
    }

    fun showNoTextFound() {
        // The flag is set before the isAdded check, so a detached fragment still returns to the
        // camera on its next onResume. While attached, the footer and the other controls are
        // disabled and a RefreshOptionsRunnable is posted for 1500 ms later.
        isTextEmpty = true
        MainActivity.sharedProgressDialog?.hide()
        if (isAdded) {
            Toast.makeText(requireContext(), getString(R.string.no_text_found), Toast.LENGTH_SHORT).show()
            setTranslateEnabled(false)
            binding.buttonRow.isEnabled = false
            binding.sectionB.isEnabled = false
            binding.sectionB.isEnabled = false
            Handler().postDelayed(RefreshOptionsRunnable(this), 1500)
        }
    }

    /**
     * Runs after the "no text" toast: the blocked controls are enabled again and the camera opens,
     * so the user can take another picture.
     */
    fun refreshOptions() {
        binding.buttonRow.isEnabled = true
        binding.sectionB.isEnabled = true
        navigateToCamera()
    }


    fun onTextRecognized(text: String?) {
        // A null or empty string is handled like an image without text. Non-empty text clears
        // isTextEmpty, enables the footer and replaces the editor content.
        if (text.isNullOrEmpty()) {
            showNoTextFound()
        } else {
            setTranslateEnabled(true)
            isTextEmpty = false
            binding.inputText.setText(text)
        }
    }
}
