/*
 * Presents a menu screen with an ad banner, three tappable entries that fall into place, and the
 * flow for getting a bilingual dictionary database onto the device. checkDictionary opens
 * DayWordFragment when the local database file exists. Otherwise it checks connectivity and, when
 * online, calls showDownloadDialog. That method resolves the remote file, sets the shared
 * downloadRunning flag from the storage reference's active tasks, and picks one of three dialog
 * variants from that flag and stopped. The dialog's OK and cancel actions are listener objects
 * that receive this fragment, and onDestroy cancels any downloadTask still held.
 */
package app.favorites.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.google.android.gms.ads.AdRequest
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.garronex.estra.App
import com.garronex.estra.MainActivity
import com.garronex.estra.R
import app.ui.BaseFragment
import app.ui.dayword.DayWordFragment
import app.ui.dialog.CustomMessageDialog
import app.databinding.FragmentFuntimeBinding
import app.util.UiUtils
import java.io.File
import java.util.Locale

class FunTimeFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so anything reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFuntimeBinding

    override fun getTitleRes(): Int =
        R.string.fun_time

    override fun getBackgroundColor(): Int =
        R.color.background_gray

    /**
     * Set to 1 only when checkDictionary finds no local file and the device is online, just before
     * the download dialog opens.
     */
    @JvmField var pendingLoadState = 0
    val storageRef = FirebaseStorage.getInstance().reference
    /**
     * Reassigned on every showDownloadDialog call to point at the file for the chosen language.
     */
    lateinit var dbFileRef: StorageReference
    /**
     * Cancelled in onDestroy. Null means there is nothing to cancel.
     */
    @JvmField var downloadTask: FileDownloadTask? = null
    /**
     * Passed to every showDialog call along with downloadRunning.
     */
    @JvmField var progress = 0

    @JvmField var languageCode = ""
    /**
     * When true and downloadRunning is set, the dialog asks whether to quit the download with
     * Yes/No buttons.
     */
    @JvmField var stopped = false
    /**
     * Replaced with a new dialog on each showDownloadDialog call while the fragment is added.
     */
    @JvmField var downloadDialog: CustomMessageDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_funtime, container, false)
        binding = FragmentFuntimeBinding.bind(root)

        return binding.root
    }

    override fun onFirstShow() {
        // Dismiss any visible dialog first so that the new one does not stack on top of it.
        if (downloadDialog?.isShowing == true) downloadDialog?.dismiss()
        // Setting this before the call makes a running download produce the quit prompt instead of
        // the plain progress message.
        stopped = true
        showDownloadDialog(languageCode)
    }

    override fun onDestroy() {
        downloadTask?.cancel()
        super.onDestroy()
    }

    fun showDownloadDialog(language: String) {
        // Maps the language code to a path under the storage root. Any code not listed falls back
        // to the Spanish file.
        val fileName = when (language) {
            "ES" -> "databases/dict_en_es.db"
            "KO" -> "databases/dict_en_ko.db"
            "FR" -> "databases/dict_en_fr.db"
            "JA" -> "databases/dict_en_ja.db"
            "DE" -> "databases/dict_en_de.db"
            else -> "databases/dict_en_es.db"
        }
        dbFileRef = storageRef.child(fileName)
        // downloadRunning lives in the companion, so this write is seen by every instance of the
        // fragment.
        downloadRunning = dbFileRef.activeDownloadTasks.size > 0
        // requireContext and getString throw when the fragment is detached. downloadRunning is
        // still updated above even when no dialog is shown.
        if (isAdded) {
            downloadDialog = CustomMessageDialog(requireContext())
            downloadDialog?.apply {
                okClick = DownloadClickListener(this@FunTimeFragment, language)
                cancelClick = DialogDismissClickListener(this@FunTimeFragment)
                // Branch order matters: the quit prompt with Yes/No applies only when both flags
                // hold. A running download alone shows the in-progress message with empty button
                // labels. Only with no download running is the user asked to start one.
                if (downloadRunning && stopped) {
                    showDialog(getString(R.string.download_quit), false, getString(R.string.yes),
                            getString(R.string.no), downloadRunning, progress)
                } else if (downloadRunning) {
                    showDialog(getString(R.string.download_in_progress), true, "", "",
                            downloadRunning, progress)
                } else {
                    val message: String
                    // This local value shadows the field of the same name, so the field is not
                    // read here.
                    val languageCode = requireContext().resources.configuration.locales[0].language
                    // A device set to one of these five languages gets the generic question. Any
                    // other locale gets the English template filled with a language name and two
                    // values per language.
                    message = if (languageCode == Locale.KOREAN.language
                            || languageCode == Locale.JAPANESE.language
                            || languageCode == Locale("es").language
                            || languageCode == Locale.FRENCH.language
                            || languageCode == Locale.GERMAN.language) {
                        getString(R.string.download_question)
                    } else {
                        when (language) {
                            "ES" -> {
                                getString(R.string.download_question_english,
                                        "Spanish", "5", "85.000")
                            }
                            "DE" -> {
                                getString(R.string.download_question_english,
                                        "German", "1", "33.000")
                            }
                            "FR" -> {
                                getString(R.string.download_question_english,
                                        "French", "1", "33.000")
                            }
                            "KO" -> {
                                getString(R.string.download_question_english,
                                        "Korean", "1", "33.000")
                            }
                            else -> {
                                getString(R.string.download_question_english,
                                        "Japanese", "2", "33.000")
                            }
                        }
                    }
                    // Offers OK and Cancel. Those buttons run the DownloadClickListener and
                    // DialogDismissClickListener attached above.
                    showDialog(message, false,
                            getString(R.string.ok), getString(R.string.cancel), downloadRunning, progress)
                }
            }
        }
    }

    fun playFallDownAnimation(view: ViewGroup, duration: Long) {
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fall_down)
        // startOffset delays the start, so each view waits this many milliseconds before falling
        // in.
        animation.startOffset = duration
        view.startAnimation(animation)
    }

    fun checkDictionary(language: String) {
        var dbFile: File
        // Looks for the database in the app's local database directory. An unknown code checks the
        // Japanese file here.
        dbFile = when (language) {
            "ES" -> requireContext().getDatabasePath("dict_en_es.db")
            "KO" -> requireContext().getDatabasePath("dict_en_ko.db")
            "FR" -> requireContext().getDatabasePath("dict_en_fr.db")
            "JA" -> requireContext().getDatabasePath("dict_en_ja.db")
            "DE" -> requireContext().getDatabasePath("dict_en_de.db")
            else -> requireContext().getDatabasePath("dict_en_ja.db")
        }
        if (dbFile.exists()) {
            openDayWordFragment(language)
        } else {
            // The callback can arrive after the fragment has left its activity, hence the isAdded
            // check before any context access.
            MainActivity.InternetCheckTask(requireContext(), { online ->
                if (isAdded) {
                    if (online) {
                        pendingLoadState = 1
                        showDownloadDialog(language)
                    } else {
                        UiUtils.showMessage(requireActivity(),
                                getString(R.string.no_dictionary_alert), false)
                    }
                }
            })
        }
    }

    fun openDayWordFragment(languageCode: String) {
        UiUtils.openFragment(requireActivity(), DayWordFragment::class.java,
                DayWordFragment::class.java.name, languageCode)
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        val tracker = App.analytics
        // analytics may be null, in which case screen tracking is skipped. A NullPointerException
        // from setCurrentScreen is caught and printed so that resuming does not crash.
        if (tracker != null) {
            try {
                tracker.setCurrentScreen(activity, "FunTimeFragment", "FunTimeFragment")
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Create an ad request.
        val adRequest = AdRequest.Builder().build()

        // Start loading the ad.
        binding.adView.visibility = View.VISIBLE
        // The listener receives this fragment, so ad events can reach its views.
        binding.adView.adListener = FunTimeAdListener(this)
        binding.adView.loadAd(adRequest)

        binding.socialMediaLayout.setOnClickListener(OpenSocialMediaClickListener(this))

        binding.acronymsLayout.setOnClickListener(OpenAcronymWordsClickListener(this))

        binding.dayWordLayout.setOnClickListener(LanguageClickListener(this))

        // Offsets grow by 40 ms per view, 300, 340, 380 and 420 ms, so the four blocks fall one
        // after another from top to bottom.
        playFallDownAnimation(binding.socialMediaLayout, (0 * 40) + 300.toLong())
        playFallDownAnimation(binding.adLayoutBanner, (1 * 40) + 300.toLong())
        playFallDownAnimation(binding.acronymsLayout, (2 * 40) + 300.toLong())
        playFallDownAnimation(binding.dayWordLayout, (3 * 40) + 300.toLong())

        // Ends any pending transition on this view in its parent, so the view is not left in that
        // transition state.
        if (view.parent != null) (view.parent as ViewGroup).endViewTransition(view)
        (activity as? MainActivity)?.setProgressVisible(true)

        binding.closeIcon.setOnClickListener { requireActivity().onBackPressed() }

        binding.messageText.setText(R.string.fun_time)

        // Reads the device locale. When it is one of the five dictionary languages the title is
        // shown in English, otherwise in Spanish, so it appears in a language other than the one
        // the rest of the screen uses.
        val languageCode = view.context.resources.configuration.locales[0].language
        binding.titleText.text = if (languageCode == "es" || languageCode == "ja"
        || languageCode == "ko" || languageCode == "fr" || languageCode == "de") {
            UiUtils.getLocalizedString(Locale("en"), R.string.fun_time, view.context)
        } else {
            UiUtils.getLocalizedString(Locale("es"), R.string.fun_time, view.context)
        }
    }

    /**
     * Holds state that outlives any single fragment instance.
     */
    companion object {
        /**
         * A dictionary download runs. Shared by all instances and kept for as long as the process
         * lives.
         */
        @JvmField var downloadRunning = false
    }
}
