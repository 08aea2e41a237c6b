/*
 * Hosts the app's whole UI as a single activity: it builds the drawer layout's bindings by hand,
 * decides at start between the splash, the dashboard or restored state, and runs every screen as a
 * fragment on one back stack whose entries are named by fragment tag. Start-up flows from
 * attachBaseContext and onCreate (locale, window, views, consent) into initFromSavedState, which
 * leads either to the splash routine or to showDashboard and initializeAll, where clicks are wired
 * and Firebase checks and background downloads begin. Navigation goes through navigateTo,
 * replaceFragment and onBackPressed, which keep screen orientation and the drawer lock in step
 * with the top fragment. Every rating prompt goes through setLoading with a reminder id, triggered
 * from resume, back presses, launch counts and a drawer row. Background work runs in the
 * activity's own IO coroutine scope, cancelled in onDestroy, and InternetCheckTask probes
 * connectivity before network-dependent prompts and dialogs.
 */
package com.garronex.estra

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Network
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.os.Parcelable
import android.speech.RecognizerIntent
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.ump.UserMessagingPlatform
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.navigation.NavigationView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging

import app.ui.AuthCompleteListener
import app.ui.BaseFragment
import app.ui.CameraDialogClickListener
import app.ui.ConnectionResultHandler
import app.ui.ConsentFailureListener
import app.ui.ConsentSuccessListener
import app.ui.DialogDismissListener
import app.ui.DismissRateDialogTask
import app.ui.ExitDialogClickListener
import app.ui.ExitDialogFunction
import app.ui.FragmentNavigator
import app.ui.HelpFragment
import app.ui.OpenDrawerClickListener
import app.ui.RateAppClickListener
import app.ui.ResumeDismissListener
import app.ui.SettingsFragment
import app.ui.SpinnerSwapClickListener
import app.ui.StopSpeechDismissListener
import app.ui.splashScreenRoutine
import app.util.UiUtils
import app.databinding.AdContainerBinding
import app.databinding.ButtonsBinding
import app.databinding.DrawerBinding
import app.databinding.ToolbarBinding
import app.databinding.TranslateBinding
import app.dashboard.AboutFragment
import app.dashboard.DashboardFragment
import app.dashboard.DictionaryFragment
import app.dashboard.TranslationFavoritesFragment
import app.dashboard.TranslationHistoryFragment
import app.dashboard.TypingTranslatorFragment
import app.ui.dayword.DayWordFragment
import app.dorbeno.favorites.PhraseFavoritesFragment
import app.ui.dialog.ExitDialog
import app.ui.dialog.DismissDialogListener
import app.ui.dialog.NonDismissableDialog
import app.ui.dialog.RateDialog
import app.ui.dialog.SpeedDialog
import app.ui.dialog.TranslateDialog
import app.dictionary.favorites.DictionaryFavoritesFragment
import app.dictionary.favorites.TranslateFragment
import app.camera.capture.CameraCaptureFragment
import app.favorites.ui.AcronymWordsFragment
import app.favorites.ui.FavoritesFragment
import app.favorites.ui.FunTimeFragment
import app.favorites.ui.SocialMediaWordsFragment
import app.dorbeno.categories.CategoriesFragment
import app.images.ActivityHolder
import app.images.ConfirmedCallback
import app.images.ImageDownloader
import app.dictionary.favorites.OpenGoogleAppListener
import app.model.RemoteConfigModel
import app.speech.ClipboardReader
import app.speech.LocaleUtil
import app.speech.TranslationAnalytics
import app.speech.TtsManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * Acts as the FragmentNavigator the fragments call back into and as the single click listener for
 * the toolbar icons and drawer rows; being a CoroutineScope lets the bare launch calls below use
 * coroutineContext.
 */
class MainActivity : AppCompatActivity(), FragmentNavigator, View.OnClickListener,
    CoroutineScope {
    /**
     * Set when the share chooser is started from the drawer while the copy prompt is still
     * unanswered; onResume turns it into rating reminder 1 and then clears it, so the prompt
     * appears once per return from sharing.
     */
    var shareReturned: kotlin.Boolean = false
    var drawerEnabled: kotlin.Boolean = true
    /**
     * Limits showUpdateDialog to one dialog per activity instance, although onResume calls it on
     * every resume.
     */
    @JvmField var updateDialogShown: kotlin.Boolean = false
    /**
     * In this class it is only ever cleared, in onClick and at the end of navigateTo.
     */
    @JvmField var skipNextClick: kotlin.Boolean = false
    /**
     * Set once the help screen has been shown on the first exit attempt; the next back press that
     * the top fragment does not consume then resets App.sessionCount and ends the task.
     */
    var exitOnBack: kotlin.Boolean = false
    var pendingNavigation: kotlin.Boolean = false
    var isNavigating: kotlin.Boolean = false
    /**
     * Gates onBackPressed and showDashboard, and is written into the saved state so that a
     * recreated activity goes straight to its content instead of the splash.
     */
    var isDashboardShowing: kotlin.Boolean = false
    var adFailed: kotlin.Boolean = false
    /** Registered in onCreate, unregistered in onDestroy. */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * maxPromptCount is the exit count from which the exit dialog offers the rate prompt.
     * promptInterval drives the launch-based rate prompt.
     */
    val maxPromptCount = 5
    private val promptInterval = 3

    lateinit var binding: DrawerBinding
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var favoriteIcon: ImageView
    lateinit var ttsIcon: ImageView
    lateinit var back: ImageView
    lateinit var drawerIcon: ImageView
    lateinit var oneclickLayout: LinearLayout
    lateinit var oneclickCamera: ImageView
    lateinit var oneclickMic: ImageView
    lateinit var oneclickKeyboard: ImageView
    lateinit var oneclickPaste: ImageView
    lateinit var auth: FirebaseAuth
    var activeActivity: AppCompatActivity? = null
    @JvmField var updateDialog: ExitDialog? = null
    lateinit var toast: Toast
    var lastTranslation: String = ""
    var lastOutput: String = ""
    @JvmField var isAppVisible: kotlin.Boolean = false
    var isInForeground: kotlin.Boolean = true
    /**
     * True only when the activity is rebuilt with the dashboard already showing; initializeAll
     * then skips the Firebase checks and the connectivity-based launch prompt, which already ran
     * for the earlier instance.
     */
    var cameraRestored: kotlin.Boolean = false
    /**
     * Cleared only for the duplicate launcher instance finished in onCreate, so that its onDestroy
     * leaves the shared TtsManager engines running for the existing task; onDestroy sets it back
     * to true.
     */
    var shouldShutdownTts: kotlin.Boolean = true
    /**
     * Shown by saveTranslation before the share chooser opens and dismissed in onActivityResult,
     * whichever request code comes back.
     */
    lateinit var progressDialog: ProgressDialog
    lateinit var consentInformation: ConsentInformation
    val isInitializing = AtomicBoolean(false)
    /**
     * Lets initFromSavedState run its body once per instance, however many times it is called.
     */
    val isSavedStateRestored = AtomicBoolean(false)
    var adHelper: InterstitialAd? = null
    var adShown: kotlin.Boolean = false
    /** True while the splash still waits for its ad; the long wait of the splash clears it. */
    var isActive: kotlin.Boolean = true

    companion object {
        /** Process-wide: set once the translators have refreshed after their first network error. */
        @JvmField var initialized: kotlin.Boolean = false
        @JvmField var sharedProgressDialog: ProgressDialog? = null
    }

    /**
     * A SupervisorJob lets one child coroutine fail without cancelling its siblings; cancelling it
     * in onDestroy stops every coroutine started from this scope.
     */
    val coroutineJob = SupervisorJob()
    /**
     * Plain launch calls run on the IO dispatcher, so every launch that touches views here passes
     * Dispatchers.Main explicitly.
     */
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.IO

    /**
     * Logs and records the failed ad load, then moves on to the dashboard at once; showDashboard
     * does nothing if the dashboard is already up.
     */
    fun onAdFailedToLoad() {
        App.analytics?.logEvent("ad_failed", null)
        println("ad loading failed")
        adFailed = true
        showDashboard()
    }

    /**
     * Reads the remote_config node once from the app's database reference and applies it:
     * translation endpoints into App fields, the minimum version into preferences, and the
     * translator choice flag. Navigation refreshes and configUpdate are posted to the main thread
     * through this activity's scope, so they are dropped once the activity is destroyed. A null
     * reference or an empty node makes it a no-op.
     */
    private fun checkRemoteConfig() {
        val databaseReference = (applicationContext as? App)?.databaseReference
        val query = databaseReference?.child("remote_config")
        // A single-value listener fires once and then detaches; later changes to the node are not
        // seen until this method runs again.
        query?.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                Log.e("checkRemoteConfig", "onCancelled $error")
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                snapshot.getValue(RemoteConfigModel::class.java)?.let { config ->
                    var isChecked = false
                    var bingEnabled = false
                    try {
                        bingEnabled = App.getPreferences().usingBingTranslator
                        isChecked = true
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    }

                    // Setting App.emptyText to a non-blank value also stops the network callback
                    // in onCreate from retrying initFirebaseChecks.
                    if (config.translation_api.isNotEmpty()) {
                        App.emptyText = config.translation_api
                        println("Api updated")

                        // bingEnabled holds the setting from before this config was applied,
                        // because the new flag is only written at the end.
                        if (!bingEnabled) {
                            launch(Dispatchers.Main) {
                                navigationRefresh()
                            }
                        }
                    }
                    if (config.bing_translator_api.isNotEmpty()) {
                        App.bingTranslatorApi = config.bing_translator_api
                        println("Bing api updated")

                        if (bingEnabled) {
                            launch(Dispatchers.Main) {
                                navigationRefreshDelayed()
                            }
                        }
                    }
                    // The stored minimum version feeds showUpdateDialog on later resumes, while a
                    // value above 83 also triggers configUpdate now; both places compare against
                    // the same 83, so they must change together.
                    if (config.min_version > 0) {
                        if (isChecked) {
                            App.getPreferences().minVersion = config.min_version
                        }
                        if (config.min_version > 83) {
                            launch(Dispatchers.Main) {
                                configUpdate()
                            }
                        }
                    }
                    // Only the value 2 selects the Bing translator. Worked case: stored false and
                    // config value 2 means this run refreshes through the non-Bing branch above,
                    // and the next run sees true.
                    if (isChecked) {
                        App.getPreferences().usingBingTranslator = config.using_bing_translator == 2
                    }
                }
            }

        })
    }

    /**
     * Finds the top fragment by looking up the name of the newest back-stack entry as a fragment
     * tag; this works because navigateTo uses the same string for the transaction tag and the
     * back-stack name. Returns null on an empty stack; a non-BaseFragment under that tag would
     * fail the cast.
     */
    fun getCurrentFragment(): BaseFragment? {
        val supportFragmentManager = supportFragmentManager
        val backStackCount = supportFragmentManager.backStackEntryCount

        if (backStackCount != 0) {
            val backStackEntryAt = supportFragmentManager.getBackStackEntryAt(backStackCount - 1)
            return supportFragmentManager.findFragmentByTag(backStackEntryAt.name) as BaseFragment?
        }
        return null
    }

    /**
     * true hides the whole toolbar and false shows it again; nothing else changes.
     */
    fun setProgressVisible(load: Boolean) {
        if (load) {
            binding.contentBinding.toolbarBinding.toolbar.visibility = View.GONE
        } else {
            binding.contentBinding.toolbarBinding.toolbar.visibility = View.VISIBLE
        }
    }

    /**
     * Picks the start path. A saved state that had the dashboard showing restores it directly,
     * marking cameraRestored. Otherwise a return within 2 seconds of the stored
     * returnToSettingsTime also opens the dashboard at once. Any other start locks the drawer,
     * runs the splash routine and checks connectivity, leaving the rest to
     * ConnectionResultHandler.
     */
    fun initFromSavedState(savedInstanceState: Bundle?) {
        if (!isSavedStateRestored.get()) {
            isSavedStateRestored.set(true)
            if (savedInstanceState != null && savedInstanceState.getBoolean("isDashboardShowing")) {
                println("restoring camera")

                cameraRestored = true
                isDashboardShowing = true
                binding.contentBinding.frameLayout.visibility = View.VISIBLE
                initializeAll()
            } else {
                println("savedstate = null")
                // With this default, lastExit + 2000 lies far behind the current clock, so a
                // failed preference read always takes the splash path.
                var lastExit = 30000L
                try {
                    lastExit = App.getPreferences().returnToSettingsTime
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
                // Worked case: a stored time 1500 ms before now gives a sum 500 ms ahead of the
                // clock, so the dashboard opens; 2500 ms before now falls 500 ms short and the
                // splash runs.
                if (lastExit + 2000 > System.currentTimeMillis()) {
                    isDashboardShowing = true
                    binding.contentBinding.frameLayout.visibility = View.VISIBLE
                    UiUtils.openFragment(this, DashboardFragment::class.java, DashboardFragment::class.java.name)
                    initializeAll()
                } else {
                    // The drawer stays locked closed during the splash; navigateTo unlocks it
                    // again when the dashboard tag is opened.
                    binding.navDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    launch {
                        splashScreenRoutine()
                    }
                    println("checking internet...")
                    // Creating the task is enough to start it, since its init block calls execute;
                    // the handler receives the result on the main thread.
                    InternetCheckTask(this, ConnectionResultHandler(this))
                }
            }
        }
    }

    /**
     * Signed-in users get the remote config read, an analytics update and topic upkeep on the IO
     * scope; otherwise an anonymous sign-in starts and AuthCompleteListener receives the outcome.
     * The network callback in onCreate calls this again each time a network appears while no
     * translation API is set.
     */
    fun initFirebaseChecks() {
        if (auth.currentUser != null) {
            println("Signed in")
            launch {
                checkRemoteConfig()
                TranslationAnalytics.update(this@MainActivity, false)

                // The default of 1 means a failed preference read never subscribes; only a
                // readable stored 0 does, and it is then stored as 1 so the subscription happens
                // once.
                var topicState = 1
                var topicStateRead = false
                try {
                    topicState = App.getPreferences().topicSubscribed
                    topicStateRead = true
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
                if (topicState == 0 && topicStateRead) {
                    FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.topic_subscribed))
                    App.getPreferences().topicSubscribed = 1
                }

                val versionTopic = "Version_" +
                    getString(R.string.app_version_name).replace("[^a-zA-Z0-9]", "")
                println("version: $versionTopic")
                // Starting from the current topic name and requiring a successful read means a
                // failed read changes no subscription.
                var savedTopic = versionTopic
                var savedTopicRead = false
                try {
                    savedTopic = App.getPreferences().versionTopic
                    savedTopicRead = true
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
                // Move the version topic subscription over to the current version
                if (versionTopic != savedTopic && savedTopicRead) {
                    // An empty saved name has nothing to unsubscribe from, so only the new topic
                    // is subscribed.
                    if (savedTopic.isNotEmpty()) {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(savedTopic)
                    }
                    FirebaseMessaging.getInstance().subscribeToTopic(versionTopic)
                    App.getPreferences().versionTopic = versionTopic
                }
            }
        } else {
            println("Not signed in")
            // Sign-in runs asynchronously; this method returns before the listener sees the
            // result.
            auth.signInAnonymously().addOnCompleteListener(AuthCompleteListener(this))
        }
    }

    /**
     * Returns Nothing, so each findViewById ?: missingView expression below has a non-null type;
     * the exception names the missing resource.
     */
    private fun missingView(root: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The language is applied to both the activity and the application resources, so strings
        // loaded through the application context follow it too.
        val lang = LocaleUtil.resolveLanguage(this)
        if (lang.isNotEmpty()) {
            resources.apply {
                val config = configuration
                config.setLocale(Locale(lang))
                updateConfiguration(config, displayMetrics)
            }
            applicationContext.resources.apply {
                val config = configuration
                config.setLocale(Locale(lang))
                updateConfiguration(config, displayMetrics)
            }
        }

        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        progressDialog = ProgressDialog(this)
        // On recreation, super.onCreate has already restored the back stack; if the camera
        // fragment is on top its current orientation is kept, and every other case is locked to
        // portrait.
        if (savedInstanceState != null) {
            if (getCurrentFragment()?.tag == CameraCaptureFragment::class.java.name) {
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Launched again from the launcher while a task already exists
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action != null && intent.action.equals(Intent.ACTION_MAIN)) {
            // The running task keeps using the shared TtsManager engines, so this instance's
            // onDestroy must not shut them down.
            shouldShutdownTts = false
            finish()
            return
        }
        // Inflated with no parent; the root view is the DrawerLayout that becomes the content view
        // below.
        val inflated = layoutInflater.inflate(R.layout.activity_main_drawer, null, false)

        val view = inflated.findViewById<View>(R.id.activityMain) ?: missingView(inflated,
            R.id.activityMain)

        val destLayout = view.findViewById<RelativeLayout>(R.id.dest_layout) ?: missingView(view, R.id.dest_layout)

        val destSpinner = view.findViewById<Spinner>(R.id.dest_spinner) ?: missingView(view, R.id.dest_spinner)

        val fragmentContainer = view.findViewById<FrameLayout>(R.id.fragment_container) ?: missingView(view,
            R.id.fragment_container)

        val loading = view.findViewById<TextView>(R.id.loading) ?: missingView(view, R.id.loading)

        val logo = view.findViewById<ImageView>(R.id.logo) ?: missingView(view, R.id.logo)

        val mainToolbar = view.findViewById<View>(R.id.mainToolbar) ?: missingView(view, R.id.mainToolbar)

        val back = mainToolbar.findViewById<ImageView>(R.id.back) ?: missingView(mainToolbar, R.id.back)

        val borderView = mainToolbar.findViewById<View>(R.id.border_view) ?: missingView(mainToolbar,
            R.id.border_view)

        val clearHistoryText = mainToolbar.findViewById<TextView>(R.id.clear_history_text) ?: missingView(
            mainToolbar, R.id.clear_history_text)

        val clearLayout = mainToolbar.findViewById<LinearLayout>(R.id.clear_layout) ?: missingView(mainToolbar,
            R.id.clear_layout)

        val drawerImage = mainToolbar.findViewById<ImageView>(R.id.drawer_image) ?: missingView(mainToolbar,
            R.id.drawer_image)

        val favorites = mainToolbar.findViewById<ImageView>(R.id.favorites) ?: missingView(mainToolbar,
            R.id.favorites)

        val linearLayout = mainToolbar.findViewById<LinearLayout>(R.id.linearLayout5) ?: missingView(mainToolbar,
            R.id.linearLayout5)

        val oneclickCamera = mainToolbar.findViewById<ImageView>(R.id.oneclick_camera) ?: missingView(
            mainToolbar, R.id.oneclick_camera)

        val oneclickKeyboard = mainToolbar.findViewById<ImageView>(R.id.oneclick_keyboard) ?: missingView(
            mainToolbar, R.id.oneclick_keyboard)

        val oneclickLayout = mainToolbar.findViewById<LinearLayout>(R.id.oneclick_layout) ?: missingView(
            mainToolbar, R.id.oneclick_layout)

        val oneclickMic = mainToolbar.findViewById<ImageView>(R.id.oneclick_mic) ?: missingView(mainToolbar,
            R.id.oneclick_mic)

        val oneclickPaste = mainToolbar.findViewById<ImageView>(R.id.oneclick_paste) ?: missingView(mainToolbar,
            R.id.oneclick_paste)

        val subtitle = mainToolbar.findViewById<TextView>(R.id.subtitle) ?: missingView(mainToolbar,
            R.id.subtitle)

        val title = mainToolbar.findViewById<TextView>(R.id.title) ?: missingView(mainToolbar, R.id.title)

        // The mainToolbar view must itself be a Toolbar, otherwise this cast throws.
        val toolbar = mainToolbar as Toolbar

        val ttsSpeed = mainToolbar.findViewById<ImageView>(R.id.tts_speed) ?: missingView(mainToolbar,
            R.id.tts_speed)

        // The binding constructors take their views by position, so the argument order must match
        // the binding classes exactly.
        val toolbarBinding = ToolbarBinding(
            toolbar, back, borderView, clearHistoryText, clearLayout, drawerImage,
            favorites, linearLayout, oneclickCamera, oneclickKeyboard,
            oneclickLayout, oneclickMic, oneclickPaste, subtitle, title, toolbar,
            ttsSpeed)

        val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar) ?: missingView(view, R.id.progress_bar)

        val sourceLayout = view.findViewById<RelativeLayout>(R.id.source_layout) ?: missingView(view, R.id.source_layout)

        val sourceSpinner = view.findViewById<Spinner>(R.id.source_spinner) ?: missingView(view, R.id.source_spinner)

        val spinnersLayout = view.findViewById<LinearLayout>(R.id.spinners_layout) ?: missingView(view, R.id.spinners_layout)

        val splashProgressBar = view.findViewById<ProgressBar>(R.id.splash_progress_bar) ?: missingView(view,
            R.id.splash_progress_bar)

        val swapBtn = view.findViewById<ImageView>(R.id.swap_btn) ?: missingView(view, R.id.swap_btn)

        val thirdSpinner = view.findViewById<Spinner>(R.id.third_spinner) ?: missingView(view, R.id.third_spinner)

        val thirdSpinnerLayout = view.findViewById<RelativeLayout>(R.id.third_spinner_layout) ?: missingView(view,
            R.id.third_spinner_layout)

        val contentBinding = TranslateBinding(
            view as ConstraintLayout,
            destLayout, destSpinner, fragmentContainer, loading, logo,
            toolbarBinding, progressBar, sourceLayout, sourceSpinner,
            spinnersLayout, splashProgressBar, swapBtn, thirdSpinner,
            thirdSpinnerLayout)

        // The inflated root is used as the DrawerLayout here and again as the content view below.
        val navDrawer = inflated as DrawerLayout

        val navHeaderMain = inflated.findViewById<View>(R.id.navHeaderMain) ?: missingView(inflated,
            R.id.navHeaderMain)
        val imageView = navHeaderMain.findViewById<ImageView>(R.id.imageView) ?: missingView(navHeaderMain,
            R.id.imageView)
        val navHeaderBinding = AdContainerBinding(navHeaderMain as RelativeLayout, imageView)

        val navMenu = inflated.findViewById<View>(R.id.navMenu) ?: missingView(inflated,
            R.id.navMenu)

        val aboutMenu = navMenu.findViewById<RelativeLayout>(R.id.about_menu) ?: missingView(navMenu,
            R.id.about_menu)

        val faqMenu = navMenu.findViewById<RelativeLayout>(R.id.faq_menu) ?: missingView(navMenu, R.id.faq_menu)

        val favoriteTranslationsMenu = navMenu.findViewById<RelativeLayout>(R.id.favorite_translatios_menu) ?: missingView(navMenu,
            R.id.favorite_translatios_menu)

        val feedbackMenu = navMenu.findViewById<RelativeLayout>(R.id.feedback_menu) ?: missingView(navMenu,
            R.id.feedback_menu)

        val historyMenu = navMenu.findViewById<RelativeLayout>(R.id.history_menu) ?: missingView(navMenu,
            R.id.history_menu)

        val reportMenu = navMenu.findViewById<RelativeLayout>(R.id.report_menu) ?: missingView(navMenu,
            R.id.report_menu)

        val settingsMenu = navMenu.findViewById<RelativeLayout>(R.id.settings_menu) ?: missingView(navMenu,
            R.id.settings_menu)
        val shareMenu = navMenu.findViewById<RelativeLayout>(R.id.share_menu) ?: missingView(navMenu,
            R.id.share_menu)

        val menuBinding = ButtonsBinding(
            navMenu as LinearLayout, aboutMenu, faqMenu, favoriteTranslationsMenu,
            feedbackMenu, historyMenu, reportMenu, settingsMenu, shareMenu)

        val navigationView = inflated.findViewById<NavigationView>(R.id.nav_view)
            ?: missingView(inflated, R.id.nav_view)

        // navDrawer is passed in two positions of the constructor.
        binding = DrawerBinding(
            navDrawer, contentBinding, navDrawer, navHeaderBinding, menuBinding, navigationView)
        // Only after this call are the views attached to the activity window; the fields below are
        // looked up again from the same toolbar.
        setContentView(navDrawer)
        activeActivity = this
        toast = Toast(this)
        setSupportActionBar(binding.contentBinding.toolbarBinding.toolbar)
        titleText = binding.contentBinding.toolbarBinding.toolbar.findViewById(R.id.title)
        subtitleText = binding.contentBinding.toolbarBinding.toolbar.findViewById(R.id.subtitle)
        this.back = binding.contentBinding.toolbarBinding.toolbar.findViewById(R.id.back)
        ttsIcon = binding.contentBinding.toolbarBinding.toolbar.findViewById(R.id.tts_speed)
        favoriteIcon = binding.contentBinding.toolbarBinding.toolbar.findViewById(R.id.favorites)
        drawerIcon = binding.contentBinding.toolbarBinding.toolbar.findViewById(R.id.drawer_image)
        this.oneclickLayout =
            binding.contentBinding.toolbarBinding.toolbar.findViewById(R.id.oneclick_layout)
        this.oneclickCamera =
            binding.contentBinding.toolbarBinding.toolbar.findViewById(R.id.oneclick_camera)
        this.oneclickMic = binding.contentBinding.toolbarBinding.toolbar.findViewById(R.id.oneclick_mic)
        this.oneclickKeyboard =
            binding.contentBinding.toolbarBinding.toolbar.findViewById(R.id.oneclick_keyboard)
        this.oneclickPaste =
            binding.contentBinding.toolbarBinding.toolbar.findViewById(R.id.oneclick_paste)
        // Each drawer row and the toolbar info view routes to onClick, where the view identity
        // picks the action; the row names do not always match those actions, so check onClick
        // before changing one.
        binding.menuBinding.bottomRow.setOnClickListener(this@MainActivity)
        binding.menuBinding.topRow.setOnClickListener(this@MainActivity)
        binding.menuBinding.rateRow.setOnClickListener(this@MainActivity)
        binding.menuBinding.shareRow.setOnClickListener(this@MainActivity)
        binding.menuBinding.historyRow.setOnClickListener(this@MainActivity)
        binding.menuBinding.reportRow.setOnClickListener(this@MainActivity)
        binding.menuBinding.middleRow.setOnClickListener(this@MainActivity)
        binding.menuBinding.settingsRow.setOnClickListener(this@MainActivity)
        binding.contentBinding.toolbarBinding.infoLayout.setOnClickListener(this@MainActivity)
        // auth must be set before initFromSavedState, because the dashboard path can reach
        // initFirebaseChecks directly.
        auth = FirebaseAuth.getInstance()

        val consentIntent = ConsentRequestParameters.Builder()
        consentIntent.setTagForUnderAgeOfConsent(false)

        consentInformation = UserMessagingPlatform.getConsentInformation(this)

        // The consent update is asynchronous; both listeners receive the saved state so that they
        // can continue start-up once it completes.
        consentInformation.requestConsentInfoUpdate(this,
            consentIntent.build(),
            ConsentSuccessListener(this, savedInstanceState),
            ConsentFailureListener(this, savedInstanceState))
        // canRequestAds reflects the consent state already stored, so when consent was obtained
        // earlier, start-up begins here without waiting; the run-once flag keeps a later call from
        // repeating it.
        if (consentInformation.canRequestAds()) {
            initFromSavedState(savedInstanceState)
        }
        try {
            val connectivityManager = this.getSystemService(
                Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // Each time a network becomes available while no translation API is set yet, the
            // Firebase checks are retried. This covers a start while offline. The callback is
            // unregistered in onDestroy.
            connectivityManager?.registerDefaultNetworkCallback(object :
                ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    if (App.emptyText.isBlank()) {
                        initFirebaseChecks()
                    }
                }
            }.also { networkCallback = it })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels coroutines first so none of them touches the activity after it is destroyed, then
     * unregisters the network callback and closes a showing update dialog. The six shared TTS
     * engines are shut down and cleared unless this instance was the duplicate launcher copy;
     * clearing them lets onResume of the next instance rebuild them.
     */
    override fun onDestroy() {
        coroutineJob.cancel()
        networkCallback?.let { (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.unregisterNetworkCallback(it) }
        updateDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        if (shouldShutdownTts) {
            TtsManager.spanishTts?.shutdown()
            TtsManager.englishTts?.shutdown()
            TtsManager.japaneseTts?.shutdown()
            TtsManager.koreanTts?.shutdown()
            TtsManager.frenchTts?.shutdown()
            TtsManager.germanTts?.shutdown()
            TtsManager.englishTts = null
            TtsManager.spanishTts = null
            TtsManager.japaneseTts = null
            TtsManager.koreanTts = null
            TtsManager.frenchTts = null
            TtsManager.germanTts = null
        }
        shouldShutdownTts = true
        super.onDestroy()
    }

    override fun onPause() {
        // Marks the activity as backgrounded and silences every TTS engine, so speech does not
        // continue once the activity is paused.
        isInForeground = false
        TtsManager.englishTts?.stop()
        TtsManager.spanishTts?.stop()
        TtsManager.japaneseTts?.stop()
        TtsManager.koreanTts?.stop()
        TtsManager.frenchTts?.stop()
        TtsManager.germanTts?.stop()
        super.onPause()
    }

    /**
     * Handles request code 1, which showProgress uses for the camera permission. A grant opens the
     * camera fragment; a denial shows a non-cancelable explanation dialog whose allow button goes
     * to CameraDialogClickListener and whose no button just dismisses it.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UiUtils.openFragment(this, CameraCaptureFragment::class.java, CameraCaptureFragment::class.java.name)
                } else {
                    val dialog = NonDismissableDialog(this)
                    val listener = CameraDialogClickListener(dialog, this)
                    dialog.show()
                    dialog.setContentView(R.layout.dialog_camera)
                    dialog.setCancelable(false)

                    // The dialog image comes from filesDir/images/camera_dialog_image.jpg when
                    // that file exists; otherwise the dialog's tracker loads it by file name.
                    val image = dialog.findViewById<ImageView>(R.id.camera_image)
                    val images = File(image.context.filesDir.toString() + File.separator + "images")
                    val file = File(images, "camera_dialog_image.jpg")

                    if (file.exists()) {
                        try {
                            val path = file.absolutePath
                            val options = BitmapFactory.Options().apply {
                                // RGB_565 stores 2 bytes per pixel instead of 4, halving the
                                // bitmap's memory at the cost of alpha and colour depth.
                                inPreferredConfig = Bitmap.Config.RGB_565
                                inJustDecodeBounds = false
                            }
                            // A partial or corrupt file decodes to null; it takes the fallback below too.
                            val bitmap = BitmapFactory.decodeFile(path, options) ?: throw FileNotFoundException(path)
                            image.setImageBitmap(bitmap)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                            dialog.tracker.loadImageInto(image, "camera_dialog_image.jpg")
                        }
                    } else {
                        dialog.tracker.loadImageInto(image, "camera_dialog_image.jpg")
                    }

                    val dialogNoBtn = dialog.findViewById<TextView>(R.id.no_btn)
                    dialogNoBtn.setOnClickListener(DismissDialogListener(dialog))

                    val dialogYesBtn = dialog.findViewById<TextView>(R.id.allow_btn)
                    dialogYesBtn.setOnClickListener(listener)

                    // The window gets a transparent background, a 0.7 dim behind it, and width and
                    // height that wrap the dialog's content.
                    val wlp = WindowManager.LayoutParams()
                    val window = dialog.window!!
                    window.setBackgroundDrawableResource(android.R.color.transparent)
                    window.setDimAmount(0.7f)
                    wlp.copyFrom(window.attributes)
                    wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    window.attributes = wlp
                }
            }
        }
    }

    /**
     * Rebuilds the TTS engines if any of the six is missing, checks for a forced update, then may
     * show one rating reminder: reminder 1 after returning from a share, or reminder 2 once
     * App.returnCount passes 9 while no foreground skip is pending, e.g. on the tenth counted
     * return.
     */
    override fun onResume() {
        if (TtsManager.englishTts == null || TtsManager.spanishTts == null ||
            TtsManager.koreanTts == null || TtsManager.japaneseTts == null ||
            TtsManager.frenchTts == null || TtsManager.germanTts == null) {
            TtsManager.init(this)
        }
        showUpdateDialog()
        
        if (shareReturned) {
            setLoading(false, 1)
        } else if (!App.skipNextForeground && App.returnCount > 9) {
            setLoading(false, 2)
        } 
        // Cleared on every resume so one share triggers at most one copy reminder.
        shareReturned = false
        isInForeground = true
        super.onResume()
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // Only this flag is saved; initFromSavedState reads it back to choose the restore path.
        outState.putBoolean("isDashboardShowing", isDashboardShowing)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Opens the dashboard and runs initializeAll, at most once per instance. The flag is set
     * before the try, so a missing resource leaves it true and later calls still do nothing.
     */
    fun showDashboard() {
        if (!isDashboardShowing) {
            isDashboardShowing = true
            try {
                binding.contentBinding.frameLayout.visibility = View.VISIBLE
                UiUtils.openFragment(this, DashboardFragment::class.java, DashboardFragment::class.java.name)

                // getDrawable throws Resources.NotFoundException when this resource is missing,
                // which sends control to the catch below instead of initializeAll.
                getDrawable(R.drawable.check_if_app_sideloaded)

                initializeAll()
            } catch (e: Resources.NotFoundException) {
                binding.contentBinding.titleText.visibility = View.GONE
                Toast.makeText(this, "Error: Application is fully installed. Please re-install.",
                    Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Wires the toolbar and drawer listeners, then starts background work: Firebase checks and the
     * launch prompt (both skipped for a restored dashboard), downloads of any missing how-to
     * camera images, and a one-time country lookup. A drawer listener is added on each call.
     */
    private fun initializeAll() {
        if (!cameraRestored) {
            initFirebaseChecks()
        }
        binding.contentBinding.imageView.setOnClickListener(SpinnerSwapClickListener(this))
        drawerIcon.setOnClickListener(OpenDrawerClickListener(this))
        
        favoriteIcon.setOnClickListener(this)
        ttsIcon.setOnClickListener(this)
        back.setOnClickListener(this)
        oneclickCamera.setOnClickListener(this)
        oneclickMic.setOnClickListener(this)
        oneclickKeyboard.setOnClickListener(this)
        oneclickPaste.setOnClickListener(this)
        binding.navDrawer.addDrawerListener(NavDrawerListener())

        if (!cameraRestored) {
            // After a successful probe, the launch-count rating prompt appears when launchCount is
            // a multiple of promptInterval, e.g. on launches 3, 6 and 9, unless the app was
            // already rated.
            InternetCheckTask(this) { connected ->
                if (connected) {
                    if (!App.getPreferences().appRated) {
                        if (App.getPreferences().launchCount % promptInterval == 0) {
                            setLoading(false, 0)
                        }
                    }
                    // Launches 1 to 5 each log their own event, e.g. user_opens_app_3_time; later
                    // launches log nothing here.
                    if (App.getPreferences().launchCount <= 5) {
                        App.analytics!!.logEvent(
                            "user_opens_app_" + App.getPreferences().launchCount + "_time", null)
                    }
                }
            }
        }
        // Each how-to image is downloaded only when its file is absent from filesDir/images, so a
        // file already there is never fetched again.
        val imageDownloader = ImageDownloader()
        val sep = File.separator
        if (!File("$filesDir${sep}images", "howto_camera_1.jpg").exists()) {
            imageDownloader.downloadImage(this, "howto_camera_1.jpg")
        }
        if (!File("$filesDir${sep}images", "howto_camera_2.jpg").exists()) {
            imageDownloader.downloadImage(this, "howto_camera_2.jpg")
        }
        if (!File("$filesDir${sep}images", "howto_camera_3.jpg").exists()) {
            imageDownloader.downloadImage(this, "howto_camera_3.jpg")
        } 
        // Look up the country code from the public IP once
        if (App.getPreferences().countryByIP.isEmpty()) {
            // The request runs on the IO dispatcher; any network failure is caught and only
            // logged.
            launch(Dispatchers.IO) {
                val sb = StringBuilder()
                // The system property points the lookup elsewhere (the stand-in of a run here).
                val url = URL(System.getProperty("standin.ipapi.url", "http://ip-api.com/json"))
                val urlConnection = url.openConnection() as HttpURLConnection
                try {
                    val inputStream = BufferedInputStream(urlConnection.inputStream)
                    val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                    while (true) {
                        val line = bufferedReader.readLine() ?: break
                        sb.append(line)
                    }
                    bufferedReader.close()
                    // Only the countryCode field of the JSON body is stored; a parse error or
                    // missing field leaves the preference empty, so the lookup runs again on the
                    // next initializeAll.
                    if (sb.isNotEmpty()) {
                        try {
                            val json = JSONObject(sb.toString())
                            var country = json.getString("countryCode")
                            println("country: $country")
                            App.getPreferences().countryByIP = country
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    urlConnection.disconnect()
                }
            }
        }
    }

    /**
     * Ignores back until the dashboard shows. With an empty stack it finishes; otherwise the top
     * fragment may consume the press, then dashboard, help and other screens get their own
     * handling before the top entry is popped and the keyboard hidden. Any IllegalStateException
     * from the fragment manager is only logged.
     */
    override fun onBackPressed() {
        println("onBackPressed")
        if (!isDashboardShowing) {
            return
        }
        try {
            if (activeActivity != null) {
                val backStackCount = supportFragmentManager.backStackEntryCount
                if (backStackCount < 1) {
                    finish()
                } else {
                    val fragment = getCurrentFragment()
                    if (fragment != null) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        // The fragment gets the first chance; when it consumes the press, nothing
                        // is popped and orientation is simply back to portrait.
                        if (fragment.handleBackPressed()) {
                            return
                        }
                        // The task is ended here, yet the drawer-lock update and pop below still
                        // run in the same call.
                        if (exitOnBack) {
                            App.sessionCount = 0
                            finishAndRemoveTask()
                        } else {
                            // The dashboard itself is never popped: every branch returns after
                            // closing the drawer, hiding the download popup, showing help once, or
                            // checking connectivity for the exit dialog.
                            if (fragment is DashboardFragment) {
                                if (binding.navDrawer.isDrawerOpen(Gravity.END)) {
                                    binding.navDrawer.closeDrawer(Gravity.END)
                                } else if (DashboardFragment.downloadInProgress) {
                                    fragment.hidePopup()
                                } else {
                                    // Show the help screen once before the first exit
                                    if (drawerEnabled) {
                                        // drawerEnabled starts true and in this class is only ever
                                        // cleared, by any onClick and by navigateTo to a
                                        // non-dashboard tag, so help-on-exit is offered only
                                        // before those.
                                        if (!App.getPreferences().helpShownOnExit) {
                                            App.getPreferences().helpShownOnExit = true
                                            navigateTo(HelpFragment::class.java, HelpFragment::class.java.name)
                                            exitOnBack = true
                                            return
                                        }
                                    }
                                    InternetCheckTask(this, ExitDialogFunction(this))
                                }
                                return
                            }
                            // Leaving the help screen while drawerEnabled is still true clears it
                            // and checks connectivity before the exit dialog; the help entry is
                            // then popped below as usual.
                            if (fragment.tag == HelpFragment::class.java.name && drawerEnabled) {
                                drawerEnabled = false
                                InternetCheckTask(this, ExitDialogFunction(this))
                            } else {
                                if (fragment.tag == FunTimeFragment::class.java.name &&
                                    FunTimeFragment.downloadRunning) {
                                    fragment.hidePopup()
                                    return
                                }
                                // On the dictionary screen, more than 4 lookups (5 or more) resets
                                // the count and shows reminder 3, unless the app was already rated
                                // from the dictionary.
                                if (fragment.tag == DictionaryFragment::class.java.name) {
                                    if (!App.getPreferences().appRatedOnDictionary) {
                                        if (App.getPreferences().dictionaryLookupCount > 4) {
                                            App.getPreferences().dictionaryLookupCount = 0
                                            setLoading(false, 3)
                                        }
                                    }
                                } else if (!fragment.isRatingExcluded() &&
                                    !App.getPreferences().appRatedOnPhraseFavorite) {
                                    setLoading(false, 5)
                                } else if (fragment.wasTextCopied() &&
                                    !App.getPreferences().appRatedOnCopy) {
                                    setLoading(false, 1)
                                }
                            }
                        }
                    }
                    // The count was read before the pop: with 3 entries, 2 remain and the drawer
                    // stays locked; with 2 entries, only 1 remains and the drawer unlocks.
                    if (backStackCount > 2) {
                        binding.navDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    } else {
                        binding.navDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    }
                    toast.cancel()
                    println("popBackStack")
                    supportFragmentManager.popBackStack()
                    refresh()
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Dispatches on the identity of the clicked view: toolbar icons and drawer rows each start one
     * action, such as opening a fragment, starting speech input or the share chooser, or showing a
     * dialog. Every click then clears drawerEnabled and closes the drawer, whatever was tapped.
     */
    override fun onClick(v: View) {
        if (skipNextClick) {
            skipNextClick = false
        }
        // The favorites icon opens a favorites screen matching the current fragment's tag; any
        // other tag does nothing.
        if (v == favoriteIcon) {
            val fragment = getCurrentFragment()
            if (fragment != null) {
                when (fragment.tag) {
                    CategoriesFragment::class.java.name -> {
                        UiUtils.openFragment(this, PhraseFavoritesFragment::class.java,
                            PhraseFavoritesFragment::class.java.name)
                    }
                    AcronymWordsFragment::class.java.name -> {
                        UiUtils.openFragment(this, FavoritesFragment::class.java,
                            FavoritesFragment::class.java.name, "acronyms")
                    }
                    SocialMediaWordsFragment::class.java.name -> {
                        UiUtils.openFragment(this, FavoritesFragment::class.java,
                            FavoritesFragment::class.java.name, "social_media")
                    }
                    DayWordFragment::class.java.name -> {
                        UiUtils.openFragment(this, DictionaryFavoritesFragment::class.java,
                            DictionaryFavoritesFragment::class.java.name)
                    }
                }
            }
        } else if (v == back) {
            onBackPressed()
        } else if (v == ttsIcon) {
            TtsManager.englishTts?.stop()
            TtsManager.spanishTts?.stop()
            TtsManager.japaneseTts?.stop()
            TtsManager.koreanTts?.stop()
            TtsManager.frenchTts?.stop()
            TtsManager.germanTts?.stop()
            SpeedDialog(this).show()
        } else if (v == oneclickCamera) {
            showProgress()
        } else if (v == oneclickMic) {
            // Setting this before leaving for the recognizer keeps the next resume from counting
            // as a return for reminder 2.
            App.skipNextForeground = true
            val activityHolder = ActivityHolder(this)
            val activity = activityHolder.activity
            // The recognition language follows the first locale of the activity's configuration:
            // Spanish maps to es_ES, Japanese, Korean, French and German to their plain language
            // codes, and everything else to English.
            val langTag = activity.resources.configuration.locales[0].language

            val voiceIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form")
            voiceIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "voice.recognition.test")
            voiceIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5)
            when (langTag) {
                "es" -> voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                    "es_ES")
                "ja" -> voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                    Locale.JAPANESE.toString())
                "ko" -> voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                    Locale.KOREAN.toString())
                "fr" -> voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                    Locale.FRENCH.toString())
                "de" -> voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                    Locale.GERMAN.toString())
                else -> voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                    Locale.ENGLISH.toString())
            }

            try {
                // Request code 3 is matched in onActivityResult; when no activity can handle
                // speech recognition, a dialog offers to open the Google app instead.
                activity.startActivityForResult(voiceIntent, 3)
            } catch (e: Exception) {
                val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(activity)
                dialogBuilder.setMessage(R.string.voice_recognition_missing)
                dialogBuilder.setPositiveButton(android.R.string.ok,
                    OpenGoogleAppListener(activityHolder))
                dialogBuilder.show()
            }
        } else if (v == oneclickKeyboard) {
            showKeyboardSheet("", false)
        } else if (v == oneclickPaste) {
            var clipText: String? = null
            try {
                clipText = ClipboardReader.readClipboardText(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A null clipboard or empty text shows a short toast instead of opening the sheet.
            if (clipText != null && clipText.isNotEmpty()) {
                showKeyboardSheet(clipText, true)
            } else {
                Toast.makeText(this, getString(R.string.clipboard_empty), Toast.LENGTH_SHORT).show()
            }
        } else if (v == binding.menuBinding.bottomRow) {
            navigateTo(TranslationFavoritesFragment::class.java, TranslationFavoritesFragment::class.java.name)
        } else if (v == binding.menuBinding.topRow) {
            UiUtils.openFragment(this, AboutFragment::class.java, AboutFragment::class.java.name)
        } else if (v == binding.menuBinding.rateRow) {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.garronex.estra")
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)))
                App.skipNextForeground = true
                if (!App.getPreferences().appRatedOnCopy) {
                    shareReturned = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (v == binding.menuBinding.shareRow) {
            UiUtils.openFragment(this, SettingsFragment::class.java,
                SettingsFragment::class.java.name)
        } else if (v == binding.menuBinding.historyRow) {
            // Reminder -1 shows the rating dialog even when no translation was used yet and
            // regardless of earlier ratings.
            setLoading(false, -1)
        } else if (v == binding.menuBinding.middleRow) {
            UiUtils.openFragment(this, HelpFragment::class.java, HelpFragment::class.java.name)
        } else if (v == binding.menuBinding.settingsRow) {
            UiUtils.openFragment(this, TranslationHistoryFragment::class.java,
                TranslationHistoryFragment::class.java.name)
        } else if (v == binding.contentBinding.toolbarBinding.infoLayout) {
            getCurrentFragment()?.onLastHide()
        }
        // Runs after every branch, so any click in this listener, including the back icon, closes
        // the drawer and clears drawerEnabled.
        drawerEnabled = false

        binding.navDrawer.closeDrawer(Gravity.END) 
    }

    /**
     * Opens the typing sheet with optional preset text, unless the activity is finishing. The
     * stored typing language pair is first passed through LocaleUtil.pickLanguagePair and written
     * back, so the sheet and later openings see the same pair.
     */
    private fun showKeyboardSheet(inputText: String, fromClipboard: Boolean) {
        if (!isFinishing) {
            val tailSheet = TranslateDialog(this)
            tailSheet.setOnDismissListener(StopSpeechDismissListener())
            val pair = LocaleUtil.pickLanguagePair(
                this, App.getPreferences().sourceLocaleTyping, App.getPreferences().destLocaleTyping)
            App.getPreferences().sourceLocaleTyping = pair.first
            App.getPreferences().destLocaleTyping = pair.second
            tailSheet.showTranslation(inputText, fromClipboard)
        } 
    }

    /**
     * Shows a non-cancelable update dialog when the stored minimum version exceeds 83, at most
     * once per instance. A failed preference read falls back to exactly 83, which fails the check,
     * so no dialog appears; a stored 84 does show it.
     */
    fun showUpdateDialog() {
        var minAppVersion: Int
        try {
            minAppVersion = App.getPreferences().minVersion
        } catch (e: RuntimeException) {
            e.printStackTrace()
            minAppVersion = 83
        }
        if (minAppVersion > 0 && 83 < minAppVersion && !updateDialogShown) {
            updateDialogShown = true
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setCancelable(false)
            alertDialog.setTitle(getString(R.string.update_title))
            alertDialog.setMessage(getString(R.string.update_message))
            alertDialog.setPositiveButton(getString(R.string.update_positive),
                RateAppClickListener(this))
            alertDialog.setNegativeButton(getString(R.string.update_negative),
                ExitDialogClickListener(this))
            alertDialog.setOnDismissListener(DialogDismissListener(this))
            alertDialog.show()
        } 
    }

    /**
     * Runs before onCreate: when LocaleUtil resolves a language, the selected GUI language from
     * preferences, or en if that read fails, becomes both the process default locale list and the
     * locale of the context the activity is built on.
     */
    override fun attachBaseContext(base: Context) {
        var newContext = base

        if (LocaleUtil.resolveLanguage(base).isNotEmpty()) {
            var guiLanguage = "en"
            try {
                guiLanguage = App.getPreferences().selectedLanguage
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            val newLocale = Locale(guiLanguage)
            val config: Configuration = base.resources.configuration
            config.setLocale(newLocale)
            LocaleList.setDefault(LocaleList(newLocale))
            config.setLocales(LocaleList(newLocale))
            newContext = base.createConfigurationContext(config)
        } 
        super.attachBaseContext(newContext)
    }

    /**
     * Checks connectivity off the main thread and passes the answer to the callback on the main
     * thread. Creating an instance starts it, so callers never call execute themselves.
     */
    class InternetCheckTask(
        private val context: Context,
        private val onInternetChecked: (Boolean) -> Unit,
    ) : AsyncTask<Void, Void, Boolean>() {

        init {
            execute()
        }

        override fun doInBackground(vararg voids: Void?): Boolean {
            return try {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // No active network gives false without any socket attempt.
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null) {
                    // Reachability check against a public DNS server
                    // (the system properties point it at the stand-in of a run on this machine)
                    val socket = Socket()
                    val socketAddress = InetSocketAddress(System.getProperty("standin.probe.host", "8.8.8.8"),
                        Integer.getInteger("standin.probe.port", 53))
                    // The connection attempt waits at most 1500 ms; a timeout or refusal raises
                    // IOException and yields false, and use closes the socket either way.
                    socket.use { it.connect(socketAddress, 1500) }
                    true
                } else {
                    false
                }
            } catch (e: IOException) {
                false
            }
        }

        override fun onPostExecute(result: Boolean) {
            onInternetChecked(result)
        }
    }

    /**
     * Runs onBackPressed on the main thread, so callers on other threads can request a back step.
     */
    override fun back() {
        launch(Dispatchers.Main) {
            onBackPressed()
        }
    }

    /**
     * Unless finishing, pops back to the entry named tag, removing it and everything above, then
     * opens it again fresh unless forSelection is true. An empty back stack finishes the activity
     * instead. Example: stack Dashboard, A, B with tag A and forSelection false leaves Dashboard
     * plus a new A.
     */
    override fun replaceFragment(
        viewClz: Class<out BaseFragment>, tag: String, forSelection: Boolean,
    ) {
        if (!isFinishing) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            } else {
                try {
                    supportFragmentManager.popBackStack(tag,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    if (!forSelection) {
                        UiUtils.openFragment(this, viewClz, tag)
                    }
                    toast.cancel()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        } 
    }

    /**
     * Handles request code 3 from speech input: the first recognized phrase goes to
     * ConfirmedCallback after a connectivity probe. The progress dialog is dismissed for every
     * result, which also closes the one saveTranslation shows before the chooser with request code
     * 999.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3 && data != null) {
            val extras = data.extras
            if (extras != null) {
                extras.getStringArrayList(RecognizerIntent.EXTRA_RESULTS)?.let {
                    val activeHolder = ActivityHolder(this)
                    InternetCheckTask(activeHolder.activity,
                        ConfirmedCallback("", true, activeHolder, it[0]))
                }
            }
        }
        progressDialog.dismiss()
    }

    /**
     * Opens viewClz under tag, unless the current fragment already has that tag, in which case no
     * fragment is created. The replace and back-stack entry share the tag, which
     * getCurrentFragment relies on. Drawer lock and orientation follow the tag, and the first
     * translator screen opened logs a one-time analytics event.
     */
    override fun navigateTo(
        viewClz: Class<out BaseFragment>, tag: String, vararg data: Any?,
    ) {
        val arguments = data
        
        val current = getCurrentFragment()
        val fragment: BaseFragment? = if (current != null && tag == current.tag) {
            null
        } else {
            try {
                viewClz.newInstance()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
        
        if (fragment != null) {
            if (arguments.isNotEmpty()) {
                val bundle = Bundle()
                for (i in arguments.indices) {
                    val argument = arguments[i]
                    // Arguments are keyed by position: the first is data, later ones data1, data2
                    // and so on, e.g. openFragment-style extras ("acronyms", 5) give data =
                    // acronyms and data1 = 5. Values of any type not matched below are left out of
                    // the bundle without error.
                    val key = if (i == 0) "data" else "data$i"
                    when (argument) {
                        is Parcelable -> bundle.putParcelable(key, argument)
                        is Array<*> -> {
                            @Suppress("UNCHECKED_CAST")
                            bundle.putStringArray(key, argument as Array<String?>)
                        }
                        is Int -> bundle.putInt(key, argument)
                        is Double -> bundle.putDouble(key, argument)
                        is String -> bundle.putString(key, argument)
                        is Boolean -> bundle.putBoolean(key, argument)
                    }
                }
                fragment.arguments = bundle
            }
            
            // The keyboard is hidden before the transaction, so a focused field on the outgoing
            // screen does not leave it open.
            if (activeActivity != null) {
                refresh()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right,
                    R.anim.slide_left, R.anim.slide_right)
                transaction.replace(R.id.fragment_container, fragment, tag)
                transaction.addToBackStack(tag)
                transaction.commit()
                toast.cancel()

                if (tag == TypingTranslatorFragment::class.java.name ||
                    tag == TranslateFragment::class.java.name ||
                    tag == CameraCaptureFragment::class.java.name) {

                    if (!App.getPreferences().anyTranslatorOpened) {
                        App.getPreferences().anyTranslatorOpened = true
                        val bundle = Bundle()
                        App.analytics!!.logEvent("any_translator_opened", bundle)
                    } 
                }
                
                // Only the camera screen may rotate; every other screen is locked to portrait.
                requestedOrientation = if (tag == CameraCaptureFragment::class.java.name) {
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        } 
        
        // The drawer can be opened only on the dashboard; this runs even when no new fragment was
        // created because the tag was already on top.
        if (tag != DashboardFragment::class.java.name) {
            binding.navDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            drawerEnabled = false
        } else {
            binding.navDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
        if (skipNextClick) {
            skipNextClick = false
        }
    }

    /**
     * Despite its name, shows the rating dialog for a reminder id: -1 always, others only after a
     * translation was used and while that reminder's rated flag is false. Ids 2 and 4 also reset
     * their counters; any unknown id shows nothing. The load argument is only passed through to
     * RateDialog.
     */
    override fun setLoading(load: Boolean, reminderId: Int) {
        if (App.getPreferences().translationUsed || reminderId == -1) {
            if (reminderId == 2) App.returnCount = 0
            if (reminderId == 4) App.getPreferences().exitCount = 0

            // Each id maps to its own rated flag: 0 launch, 1 copy, 2 resume, 3 dictionary, 4
            // exit, 5 phrase favorite.
            val canReminder = when (reminderId) {
                0 -> !App.getPreferences().appRated
                1 -> !App.getPreferences().appRatedOnCopy
                2 -> !App.getPreferences().appRatedOnResume
                3 -> !App.getPreferences().appRatedOnDictionary
                4 -> !App.getPreferences().appRatedOnExit
                5 -> !App.getPreferences().appRatedOnPhraseFavorite
                else -> false
            }

            if (reminderId == -1 || canReminder) {
                if (!isFinishing) {
                    val reminderDialog = RateDialog(this, reminderId, load)
                    // When the dialog asks to close, counters are reset, the next foreground and a
                    // pending session are flagged, the dialog is dismissed 100 ms later through
                    // DismissRateDialogTask, and the task is removed.
                    reminderDialog.listener = RateDialog.DismissRequestedListener {
                        App.returnCount = 0
                        App.skipNextForeground = true
                        App.pendingSession = true
                        Handler().postDelayed(DismissRateDialogTask(this, reminderDialog), 100L)
                        App.sessionCount = 0
                        finishAndRemoveTask()
                    }
                    reminderDialog.setOnDismissListener(ResumeDismissListener(this))
                    if (!isFinishing) {
                        reminderDialog.show()
                    }
                } 
            } 
        } 
    }

    /**
     * Hides the soft keyboard for the focused view; with nothing focused it does nothing.
     */
    override fun refresh() {
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Shares the translation as plain text through a chooser rather than storing it. A
     * non-cancelable loading dialog shows at the bottom until onActivityResult dismisses it.
     */
    override fun saveTranslation(
        sourceLang: String,
        sourceText: String,
        destLang: String,
        destText: String,
    ) {
        progressDialog.setMessage(getString(R.string.loading))
        progressDialog.setCancelable(false)
        progressDialog.window?.setGravity(Gravity.BOTTOM)
        progressDialog.show()
        val supportedLang = LocaleUtil.getSupportedLanguage(this)
        // Language names are written in the supported UI language; e.g. es to en with UI language
        // en gives "Spanish: hola" and "English: hello" on two lines.
        val sourceLabel = Locale(sourceLang).getDisplayLanguage(Locale(supportedLang))
        val destLabel = Locale(destLang).getDisplayLanguage(Locale(supportedLang))
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT,
            "$sourceLabel: $sourceText\n$destLabel: $destText")
        shareIntent.type = "text/plain"
        startActivityForResult(Intent.createChooser(shareIntent,
            getString(R.string.share_via)), 999)
    }

    override fun hideKeyboard() = refresh()

    /**
     * Only asks for the camera permission with request code 1; onRequestPermissionsResult opens
     * the camera or explains the refusal.
     */
    override fun showProgress() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
    }

    /**
     * Cancels the previous toast so messages replace each other instead of queuing; true selects
     * the long duration. The field keeps the new toast so later cancel calls reach it.
     */
    override fun showMessage(msg: String, length: kotlin.Boolean) {
        toast.cancel()
        toast = Toast.makeText(this, msg,
            if (length) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        toast.show()
    }
}
