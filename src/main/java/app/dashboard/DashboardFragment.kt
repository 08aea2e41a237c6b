/*
 * Shows the translator dashboard: seven cards for the voice, typing, camera and conversation
 * translators, a dictionary, fun time and categories, plus a native ad. A tap goes through
 * onClick, which may load an interstitial on every fourth counted tap. It then reaches
 * onCardClicked, which checks the connection for the four translator cards and either opens the
 * screen or switches to online-only mode. The dictionary card opens a local database or offers a
 * Firebase Storage download. binding is nullable and dereferenced with !!, so every method using
 * it needs the view from onCreateView.
 */
package app.dashboard

import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.garronex.estra.App
import com.garronex.estra.MainActivity
import com.garronex.estra.R

import app.ui.BaseFragment
import app.ui.FragmentNavigator
import app.ui.SettingsFragment
import app.ui.dialog.CustomMessageDialog
import app.ui.dialog.NoConnectionDialog
import app.ui.dialog.SelectDictionaryDialog
import app.databinding.FragmentDashboardBinding
import app.speech.AppPreferences
import app.util.UiUtils
import app.dictionary.favorites.TranslateFragment
import app.camera.capture.CameraCaptureFragment
import app.favorites.ui.FunTimeFragment
import app.dorbeno.categories.CategoriesFragment

import java.util.Locale

class DashboardFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set in onCreateView; every use dereferences it with !!, so calls made before the view exists
     * throw.
     */
    var binding: FragmentDashboardBinding? = null
    /**
     * True after a failed connection check. The four translator cards then show the only-online
     * text, and a tap on them reruns checkConnection instead of opening a screen.
     */
    @JvmField var onlineOnly = false
    /**
     * The dialog from the latest showDictionaryDownloadDialog call; onFirstShow dismisses it
     * before showing a new one.
     */
    @JvmField var downloadDialog: CustomMessageDialog? = null
    @JvmField var dictionaryRef: StorageReference? = null
    @JvmField var downloadTask: FileDownloadTask? = null
    @JvmField var downloadProgress = 0
    /**
     * Set by onFirstShow. Together with an active download, it makes the dialog ask whether to
     * quit the download.
     */
    @JvmField var downloadStopped = false
    /**
     * Root of the default Firebase Storage bucket; dictionary paths are resolved under it.
     */
    val storageRoot: StorageReference = FirebaseStorage.getInstance().reference
    @JvmField var pendingLanguage = ""
    /**
     * Makes the back-camera check in animateFallIn run at most once per fragment instance.
     */
    var cameraChecked = false
    /**
     * Set when onCardClicked handles a tap; while it is true, onCardClicked ignores further taps.
     */
    @JvmField var clickInProgress = false
    var interstitialAd: InterstitialAd? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Loaded from the saved source language in onViewCreated. While it is empty,
     * applyLocalizedTexts fills it and writes the saved source and destination languages.
     */
    var currentLanguage = ""
    override fun getTitleRes() = R.string.translator

    companion object {
        /**
         * A companion field, so one flag is shared by every dashboard instance;
         * showDictionaryDownloadDialog sets it from the active download tasks.
         */
        @JvmField var downloadInProgress = false

        // Switches to online-only mode and shows the no-connection dialog
        fun showOnlineOnlyPrompt(fragment: DashboardFragment) {
            // Online-only mode is set before the dialog opens, so the cards are already grey
            // behind it; the dialog's button goes to DialogButtonClick with this fragment.
            fragment.setOnlineOnly(true)
            val context = fragment.requireContext()
            val dialog = NoConnectionDialog(context)
            dialog.showConnectionError(DialogButtonClick(dialog, fragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding!!.rootLayout
    }

    fun setOnlineOnly(value: Boolean) {
        // The four translator cards switch between the grey and the primary background. Turning
        // the mode off restores every subtitle through applyLocalizedTexts. updateToolbar runs
        // after the flag changes, and isOneClickEnabled reports the same flag.
        onlineOnly = value
        val bgRes = if (value) R.drawable.border_rounded_gray_10 else R.drawable.border_button_primary_color
        setCardBackground(binding!!.voiceLayout, bgRes)
        setCardBackground(binding!!.typingLayout, bgRes)
        setCardBackground(binding!!.cameraLayout, bgRes)
        setCardBackground(binding!!.conversationLayout, bgRes)
        if (value) {
            binding!!.voiceSubtitle.setText(this.getString(R.string.only_online))
            binding!!.typingSubtitle.setText(this.getString(R.string.only_online))
            binding!!.cameraSubtitle.setText(this.getString(R.string.only_online))
            binding!!.conversationSubtitle.setText(this.getString(R.string.only_online))
        } else {
            applyLocalizedTexts()
        }
        updateToolbar()
    }

    override fun isOneClickEnabled(): Boolean =
        onlineOnly

    // The one-click bar sits on the dashboard unless the settings switch turned it off.
    override fun hasOneClickBar() = !App.getPreferences().oneClickOff

    // Shows the download dialog again, now offering to quit a running download
    override fun onFirstShow() {
        // Any dialog still showing is closed first, so only one download dialog is open at a time.
        if (downloadDialog != null && downloadDialog!!.isShowing) {
            downloadDialog!!.dismiss()
        }
        downloadStopped = true
        showDictionaryDownloadDialog(pendingLanguage)
    }

    fun shouldShowAds(): Boolean {
        val prefs = App.getPreferences()
        // Ads apply to every user without the premium flag.
        return !prefs.isPremium
    }

    fun onCardClicked(v: View) {
        // The guard flag is set on the first tap, so a tap arriving while it is still true is
        // dropped.
        if (!clickInProgress) {
            clickInProgress = true
            if (v == binding!!.voiceLayout || v == binding!!.typingLayout || v == binding!!.cameraLayout || v == binding!!.conversationLayout) {
                // In online-only mode the tap only reruns the connection check. The card opens on
                // a later tap, once setOnlineOnly(false) has restored the normal mode.
                if (onlineOnly) {
                    checkConnection()
                } else {
                    val context = requireContext()
                    // The result comes back through the callback, and isAdded is checked there
                    // because the answer can arrive after the fragment has left the screen.
                    MainActivity.InternetCheckTask(context) { hasInternet ->
                        if (!hasInternet) {
                            if (isAdded) {
                                showOnlineOnlyPrompt(this)
                            }
                        } else {
                            // Connected — proceed with the click
                            if (isAdded) {
                                if (v == binding!!.voiceLayout) {
                                    UiUtils.openFragment(
                                        requireActivity(),
                                        TranslateFragment::class.java,
                                        TranslateFragment::class.java.getName()
                                    )
                                } else if (v == binding!!.typingLayout) {
                                    UiUtils.openFragment(
                                        requireActivity(),
                                        TypingTranslatorFragment::class.java,
                                        TypingTranslatorFragment::class.java.getName()
                                    )
                                } else if (v == binding!!.cameraLayout) {
                                    UiUtils.openFragment(
                                        requireActivity(),
                                        CameraCaptureFragment::class.java,
                                        CameraCaptureFragment::class.java.getName()
                                    )
                                } else if (v == binding!!.conversationLayout) {
                                    UiUtils.openFragment(
                                        requireActivity(),
                                        ConversationFragment::class.java,
                                        ConversationFragment::class.java.getName()
                                    )
                                }
                            }
                        }
                    }
                }
            } else if (v == binding!!.dictionaryLayout) {
                // Japanese, Korean, Spanish, French and German devices open their own dictionary
                // directly, so a French device always gets "FR". Other devices use the saved
                // dictionary name first, then a running download, then the selection dialog.
                val deviceLang = this.resources.getConfiguration().locales.get(0).getLanguage()
                val spanishLocale = Locale("es")
                if (deviceLang == Locale.JAPANESE.getLanguage()) {
                    // Japanese dictionary
                    openDictionary("JA")
                } else if (deviceLang == Locale.KOREAN.getLanguage()) {
                    // Korean dictionary
                    openDictionary("KO")
                } else if (deviceLang == spanishLocale.getLanguage()) {
                    // Spanish dictionary
                    openDictionary("ES")
                } else if (deviceLang == Locale.FRENCH.getLanguage()) {
                    // French dictionary
                    openDictionary("FR")
                } else if (deviceLang == Locale.GERMAN.getLanguage()) {
                    // German dictionary
                    openDictionary("DE")
                } else {
                    val lastDict = App.getPreferences().selectedDictionary
                    if (lastDict == "spanish") {
                        openDictionary("ES")
                    } else if (lastDict == "french") {
                        openDictionary("FR")
                    } else if (lastDict == "german") {
                        openDictionary("DE")
                    } else if (lastDict == "korean") {
                        openDictionary("KO")
                    } else if (lastDict == "japanese") {
                        openDictionary("JA")
                    } else if (downloadInProgress) {
                        // A dictionary download is already running
                        showDictionaryDownloadDialog(pendingLanguage)
                    } else {
                        // Default: show dictionary language selection dialog
                        val selectDialog = SelectDictionaryDialog(
                            requireContext()
                        )
                        // All five choices pair English with another language;
                        // LanguageChoiceListener handles the picked one.
                        selectDialog.showDictionaryChoices(
                            this.getString(R.string.english) + " - " + this.getString(
                                R.string.spanish
                            ),
                            this.getString(R.string.english) + " - " + this.getString(
                                R.string.japanese
                            ),
                            this.getString(R.string.english) + " - " + this.getString(
                                R.string.korean
                            ),
                            this.getString(R.string.english) + " - " + this.getString(
                                R.string.french
                            ),
                            this.getString(R.string.english) + " - " + this.getString(
                                R.string.german
                            ),
                            LanguageChoiceListener(
                                selectDialog,
                                this
                            )
                        )
                    }
                }
            } else if (v == binding!!.funtimeLayout) {
                UiUtils.openFragment(
                    requireActivity(),
                    FunTimeFragment::class.java,
                    FunTimeFragment::class.java.getName()
                )
            } else if (v == binding!!.dorbenoLayout) {
                UiUtils.openFragment(
                    requireActivity(),
                    CategoriesFragment::class.java,
                    CategoriesFragment::class.java.getName()
                )
            }
            Handler().postDelayed(ClearDownloadFlagRunnable(this), 500)
        }
    }

    // Re-apply background drawable to keep padding intact
    fun setCardBackground(layout: ViewGroup, bgRes: Int) {
        // setBackgroundResource can replace the padding with the new drawable's padding, so the
        // current values are read first and set again afterwards.
        val pt = layout.getPaddingTop()
        val pb = layout.getPaddingBottom()
        val pl = layout.getPaddingLeft()
        val pr = layout.getPaddingRight()
        layout.setBackgroundResource(bgRes)
        layout.setPadding(pl, pt, pr, pb)
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        val collector = App.analytics
        // Analytics may be absent; a NullPointerException from reporting the screen is logged and
        // ignored.
        if (collector != null) {
            try {
                collector.setCurrentScreen(activity, "DashboardFragment", "DashboardFragment")
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
        // The toolbar is refreshed on every resume.
        updateToolbar()
    }

    fun applyLocalizedTexts() {
        // Step 1: Determine the display language
        val configLocales = this.resources.getConfiguration().locales
        val deviceLanguage = configLocales.get(0).getLanguage()
        val uiLocale: Locale
        // For example, a Japanese device gets English labels, source "ja" and destination "en". An
        // Italian device gets Spanish labels, source "en" and destination "es". The saved
        // languages are written only while currentLanguage is empty, so a loaded value is never
        // overwritten.
        if (deviceLanguage != Locale("es").getLanguage() && deviceLanguage != Locale.JAPANESE.getLanguage() && deviceLanguage != Locale.KOREAN.getLanguage() && deviceLanguage != Locale.FRENCH.getLanguage() && deviceLanguage != Locale.GERMAN.getLanguage()) {
            // Other device languages: English to Spanish, labels in Spanish
            uiLocale = Locale("es")
            if (currentLanguage.isEmpty()) {
                currentLanguage = "en"
                App.getPreferences().sourceLocale = "en"
                App.getPreferences().destLocale = "es"
            }
        } else {
            // Spanish/Japanese/Korean/French/German device language: labels in English
            uiLocale = Locale("en")
            // Save the determined app language
            if (currentLanguage.isEmpty()) {
                // Map device language to two-letter code
                if (deviceLanguage == Locale.FRENCH.getLanguage()) {
                    currentLanguage = "fr"
                    App.getPreferences().sourceLocale = "fr"
                } else if (deviceLanguage == Locale.JAPANESE.getLanguage()) {
                    currentLanguage = "ja"
                    App.getPreferences().sourceLocale = "ja"
                } else if (deviceLanguage == Locale.KOREAN.getLanguage()) {
                    currentLanguage = "ko"
                    App.getPreferences().sourceLocale = "ko"
                } else if (deviceLanguage == Locale.GERMAN.getLanguage()) {
                    currentLanguage = "de"
                    App.getPreferences().sourceLocale = "de"
                } else {
                    currentLanguage = "es"
                    App.getPreferences().sourceLocale = "es"
                }
                App.getPreferences().destLocale = "en"
            }
        }
        // Step 2: Set text using determined locale
        binding!!.voiceSubtitle.setText(UiUtils.getLocalizedString(uiLocale, R.string.voice_translator, requireContext()))
        binding!!.typingSubtitle.setText(UiUtils.getLocalizedString(uiLocale, R.string.typing_translator, requireContext()))
        binding!!.cameraSubtitle.setText(UiUtils.getLocalizedString(uiLocale, R.string.camera, requireContext()))
        binding!!.dictionarySubtitle.setText(UiUtils.getLocalizedString(uiLocale, R.string.dictionary, requireContext()))
        binding!!.funtimeSubtitle.setText(UiUtils.getLocalizedString(uiLocale, R.string.fun_time, requireContext()))
        binding!!.dorbenoSubtitle.setText(UiUtils.getLocalizedString(uiLocale, R.string.dorbeno, requireContext()))
        binding!!.conversationSubtitle.setText(UiUtils.getLocalizedString(uiLocale, R.string.conversation, requireContext()))
    }

    /**
     * Builds a new dialog on each call; unknown language codes fall back to the Spanish database
     * path.
     */
    fun showDictionaryDownloadDialog(language: String) {
        // Map language code to dictionary reference name
        val referenceName =
            when (language) {
                "ES" -> "databases/dict_en_es.db"
                "FR" -> "databases/dict_en_fr.db"
                "DE" -> "databases/dict_en_de.db"
                "KO" -> "databases/dict_en_ko.db"
                "JA" -> "databases/dict_en_ja.db"
                else -> "databases/dict_en_es.db"
            }
        dictionaryRef = storageRoot.child(referenceName)
        // An active download task on this file means a download is running
        downloadInProgress = dictionaryRef!!.activeDownloadTasks.size > 0
        if (isAdded) {
            downloadDialog = CustomMessageDialog(requireContext())
            downloadDialog!!.okClick = DownloadStartClick(this, language)
            downloadDialog!!.cancelClick = DownloadCancelClick(this)
            downloadDialog!!.setOnDismissListener(OnDismissFlagListener(this))
            // The dialog has three forms. It asks whether to quit when a download is active and
            // downloadStopped is set, and shows a form without button texts while a download is
            // only active. Otherwise it asks to start, with OK and Cancel.
            if (downloadInProgress && downloadStopped) {
                downloadDialog!!.showDialog(
                    this.getString(R.string.download_quit), false, this.getString(
                        R.string.yes
                    ), this.getString(R.string.no), downloadInProgress, downloadProgress
                )
            } else if (downloadInProgress) {
                downloadDialog!!.showDialog(
                    this.getString(R.string.download_in_progress), true, "", "", downloadInProgress, downloadProgress
                )
            } else {
                // Other device languages get the English question with the dictionary's details
                val locale = this.resources.getConfiguration().locale
                val langCode = locale.getLanguage()
                val sizeText: String
                // Any dictionary code other than ES, KO, FR or DE takes the Japanese wording.
                if (langCode != Locale.KOREAN.getLanguage() && langCode != Locale.JAPANESE.getLanguage() && langCode != Locale("es").getLanguage() && langCode != Locale.FRENCH.getLanguage() && langCode != Locale.GERMAN.getLanguage()) {
                    sizeText =
                        when (language) {
                            "ES" -> this.getString(R.string.download_question_english, "Spanish", "5", "85.000")
                            "KO" -> this.getString(R.string.download_question_english, "Korean", "1", "33.000")
                            "FR" -> this.getString(R.string.download_question_english, "French", "1", "33.000")
                            "DE" -> this.getString(R.string.download_question_english, "German", "1", "33.000")
                            else -> this.getString(R.string.download_question_english, "Japanese", "2", "33.000")
                        }
                } else {
                    sizeText = this.getString(R.string.download_question)
                }
                downloadDialog!!.showDialog(
                    sizeText, false, this.getString(R.string.ok), this.getString(R.string.cancel), downloadInProgress, downloadProgress
                )
            }
        }
    }

    // Slides a card in after the given delay
    fun animateFallIn(container: ViewGroup, delay: Long) {
        // Each card loads its own animation instance, so their start offsets stay independent.
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fall_down)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // Runs once, when the funtime card has finished
                if (!cameraChecked) {
                    // Only the end of the funtime card's animation triggers the check, and
                    // cameraChecked keeps it from repeating.
                    if (container.getId() == binding!!.funtimeLayout.getId()) {
                        cameraChecked = true
                        // Check whether a back camera is available
                        var hasBackCamera = false
                        try {
                            var backCameraId = ""
                            val cameraManager = requireContext().getSystemService(
                                Context.CAMERA_SERVICE
                            ) as CameraManager
                            val cameraIds = cameraManager.getCameraIdList()
                            // The first back-facing camera is taken. If none is found, or the
                            // camera service throws, backCameraId stays empty and the camera card
                            // is hidden.
                            for (id in cameraIds) {
                                val characteristics = cameraManager.getCameraCharacteristics(id)
                                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                                if (facing == CameraMetadata.LENS_FACING_BACK) {
                                    backCameraId = id
                                    break
                                }
                            }
                            hasBackCamera = !backCameraId.isEmpty()
                        } catch (e: CameraAccessException) {
                            e.printStackTrace()
                        } catch (e: AssertionError) {
                            e.printStackTrace()
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        } catch (e: RuntimeException) {
                            e.printStackTrace()
                        }
                        // Hide the camera card if no back camera was found
                        if (!hasBackCamera) {
                            binding!!.cameraLayout.setVisibility(View.GONE)
                            dirtyFlag = true
                            updateToolbar()
                        }
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        anim.setStartOffset(delay)
        container.startAnimation(anim)
    }

    fun animateEntrance(baseDelay: Long) {
        // Cards start 40 ms apart. With baseDelay 300, the voice card starts at 300 ms, the ad at
        // 460 ms, funtime at 540 ms and conversation, the last, at 580 ms.
        animateFallIn(binding!!.voiceLayout, baseDelay)
        animateFallIn(binding!!.typingLayout, baseDelay + 40)
        animateFallIn(binding!!.cameraLayout, baseDelay + 80)
        animateFallIn(binding!!.dictionaryLayout, baseDelay + 120)
        animateFallIn(binding!!.nativeAdContainer.adView, baseDelay + 160)
        animateFallIn(binding!!.dorbenoLayout, baseDelay + 200)
        animateFallIn(binding!!.funtimeLayout, baseDelay + 240)
        animateFallIn(binding!!.conversationLayout, baseDelay + 280)
    }

    fun openDictionary(language: String) {
        // Any code other than ES, FR, DE or KO maps to the Japanese database file.
        if (isAdded) {
            // Map language to dictionary database name
            val fileName =
                when (language) {
                    "ES" -> "dict_en_es.db"
                    "FR" -> "dict_en_fr.db"
                    "DE" -> "dict_en_de.db"
                    "KO" -> "dict_en_ko.db"
                    else -> "dict_en_ja.db"
                }
            // Whether this file exists decides between opening the dictionary and offering a
            // download.
            val dbFile = requireContext().getDatabasePath(fileName)
            if (dbFile.exists()) {
                // Dictionary already downloaded, open it
                UiUtils.openFragment(
                    requireActivity(),
                    DictionaryFragment::class.java,
                    DictionaryFragment::class.java.getName(),
                    language
                )
            } else {
                // Need to check internet before downloading
                val context = requireContext()
                // Without a connection a toast says the dictionary is missing; with one the
                // download dialog opens. isAdded is checked again because the result arrives
                // later.
                MainActivity.InternetCheckTask(context) { connected ->
                    if (isAdded) {
                        if (connected) {
                            showDictionaryDownloadDialog(language)
                        } else {
                            Toast.makeText(
                                requireContext(),
                                this.getString(R.string.no_dictionary_alert),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created here and reused by onClick and AdCallbackListener for the interstitial loading
        // message.
        progressDialog = ProgressDialog(requireContext())
        // Go back to settings if the stored time is less than 2 seconds ago
        if (App.getPreferences().returnToSettingsTime + 2000 > System.currentTimeMillis()) {
            UiUtils.openFragment(
                requireActivity(),
                SettingsFragment::class.java,
                SettingsFragment::class.java.getName()
            )
        }
        AppPreferences.get(requireContext())
        // All seven cards share this fragment's onClick, which routes them.
        binding!!.voiceLayout.setOnClickListener(this)
        binding!!.typingLayout.setOnClickListener(this)
        binding!!.cameraLayout.setOnClickListener(this)
        binding!!.dictionaryLayout.setOnClickListener(this)
        binding!!.dorbenoLayout.setOnClickListener(this)
        binding!!.conversationLayout.setOnClickListener(this)
        binding!!.funtimeLayout.setOnClickListener(this)
        currentLanguage = App.getPreferences().sourceLocale
        App.getPreferences().destLocale
        var adLoader: AdLoader? = null
        val ctx = this.getContext()
        if (ctx != null) {
            val adUnitId = this.getString(R.string.ad_unit_id)
            // The native ad loader is built only when a context is available; its listeners
            // receive the loaded ad and the load events.
            adLoader = AdLoader.Builder(ctx, adUnitId)
                .forNativeAd(NativeAdLoadedListener(this))
                .withAdListener(NativeAdLoadListener(this))
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
        }
        if (adLoader != null) {
            // The request configuration is set globally before the native ad request is made.
            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder().setTestDeviceIds(listOf("B3EEABB8EE11C2BE770B684D95219ECB")).build())
            adLoader.loadAd(AdRequest.Builder().build())
        }
        // Texts are applied after currentLanguage has been loaded from the preferences, so saved
        // languages are kept when one exists.
        applyLocalizedTexts()
        animateEntrance(300)
        val parent = view.getParent()
        if (parent != null) {
            (parent as ViewGroup).endViewTransition(view)
        }
        // Checked on every view creation, which may switch the cards into online-only mode.
        checkConnection()
    }

    fun checkConnection() {
        if (isAdded) {
            val context = requireContext()
            // A missing connection turns online-only mode on and shows the prompt each time. A
            // working connection clears the mode only when it was on.
            MainActivity.InternetCheckTask(context) { hasInternet ->
                if (isAdded) {
                    if (!hasInternet) {
                        showOnlineOnlyPrompt(this)
                    } else {
                        // Connectivity confirmed
                        if (onlineOnly) {
                            setOnlineOnly(false)
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        val isCameraRow = v == binding!!.cameraLayout
        val isDictionaryRow = v == binding!!.dictionaryLayout
        val hasCameraPermission =
            ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED

        // Without camera permission, a camera tap only asks the activity to show progress and goes
        // no further.
        if (!hasCameraPermission && isCameraRow) {
            (requireActivity() as FragmentNavigator).showProgress()
            return
        }

        // Dictionary card: navigate immediately (no ad)
        if (isDictionaryRow || (isCameraRow && !hasCameraPermission)) {
            onCardClicked(v)
            return
        }

        // Every 4th click: show interstitial ad, then navigate
        if (++App.sessionCount % 4 == 0) {
            val adRequest = AdRequest.Builder().build()
            // The non-cancelable dialog stays up until the ad fails to load or AdCallbackListener
            // closes it after the ad.
            progressDialog?.setMessage(this.getString(R.string.ad_loading))
            progressDialog?.setCancelable(false)
            progressDialog?.show()
            val ctx = this.getContext()
            if (ctx != null) {
                InterstitialAd.load(
                    ctx,
                    this.getString(R.string.interstitial_ad),
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        // On a load failure, the progress dialog is dismissed and the card opens
                        // without the ad.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            interstitialAd = null
                            progressDialog?.dismiss()
                            onCardClicked(v)
                        }

                        override fun onAdLoaded(ad: InterstitialAd) {
                            this@DashboardFragment.interstitialAd = ad
                            // On load, the target screen is opened first and the interstitial is
                            // then shown over it. onlineOnly is cleared so that onCardClicked
                            // opens the card's screen instead of only rerunning checkConnection.
                            ad.setFullScreenContentCallback(AdCallbackListener(this@DashboardFragment, v))
                            if (interstitialAd != null) {
                                onlineOnly = false
                                onCardClicked(v)
                                val act = this@DashboardFragment.getActivity()
                                if (act != null) {
                                    interstitialAd!!.show(act)
                                }
                            }
                        }
                    })
            }
        } else {
            onCardClicked(v)
        }
    }

}
