/*
 * Drives MainActivity under Robolectric through the start and the shell: the splash to the
 * dashboard, the drawer rows, the toolbar, settings, help, about, the feedback, rate and exit
 * dialogs, the offline start, and the network callback's removal. Before each test,
 * StandIns.online() sets system properties that point the app's hosts at local servers. Each test
 * then reaches the dashboard through launchToDashboard and acts on views one click at a time.
 * Every click is followed by a main-looper idle so that posted work runs before the assertion.
 * Values written to Firebase Realtime Database are read back through dbRead.
 */
package shell

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.AboutFragment
import app.dashboard.DashboardFragment
import app.dashboard.TranslationFavoritesFragment
import app.dashboard.TranslationHistoryFragment
import app.favorites.ui.AcronymWordsFragment
import app.favorites.ui.FavoritesFragment
import app.ui.HelpFragment
import app.ui.SettingsFragment
import app.ui.dialog.ExitDialog
import app.ui.dialog.PurposeDialog
import app.ui.dialog.RateDialog
import app.ui.dialog.SpeedDialog
import com.garronex.estra.App
import com.garronex.estra.MainActivity
import com.garronex.estra.R
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The jobs of the start and the shell, each from MainActivity as the user goes. */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    /**
     * Runs before every test, so a test that calls StandIns.offline() changes the probe port only
     * for itself; the next test's setup resets it.
     */
    @Before
    fun online() = StandIns.online()

    /**
     * Every screen these tests open is expected to be a fragment, so a missing one fails the test
     * here with a NullPointerException.
     */
    private fun MainActivity.top() = getCurrentFragment()!!

    private fun click(view: View) {
        view.performClick()
        // idleUntil with an always-true condition idles the main looper once and returns at once,
        // so the click's posted work runs before the caller asserts.
        idleUntil { true }
    }

    /**
     * Robolectric keeps the last dialog created, even after it is dismissed, so callers read it
     * right after the click that opens it.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun row(list: RecyclerView): View {
        // A test has no window to lay the list out, so the width is forced to 1080 px; a height
        // spec of 0 means UNSPECIFIED, which lets the list size itself.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        // Laying the list out binds its visible view holders; without this,
        // findViewHolderForAdapterPosition finds nothing.
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /**
     * Reads one node of the Firebase Realtime Database, giving back whatever its single-value
     * listener has stored by the time one main-looper idle has run.
     */
    private fun dbRead(path: String): Any? {
        var value: Any? = null
        // A single-value listener fires once with the node's current value and then removes
        // itself.
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                value = snapshot.getValue(Any::class.java)
            }

            override fun onCancelled(error: DatabaseError) {}
        })
        // Firebase delivers its callbacks on the main thread, so one idle pass lets onDataChange
        // set value before it is returned.
        idleUntil { true }
        return value
    }

    @Test
    fun startGoesThroughTheSplashToTheDashboardAndRightAfterSettingsBackToThem() {
        // setup() runs create, start and resume, and launchToDashboard waits up to 20 s for the
        // dashboard fragment.
        val activity = launchToDashboard().get()
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.binding.navDrawer.getDrawerLockMode(Gravity.END))
        assertEquals(View.VISIBLE, activity.oneclickLayout.visibility)

        // A return time of now makes the next start go to SettingsFragment instead of stopping at
        // the dashboard, while the dashboard stays marked as showing.
        App.prefs.returnToSettingsTime = System.currentTimeMillis()
        val back = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(idleUntil { back.getCurrentFragment() is SettingsFragment })
        assertTrue(back.isDashboardShowing)
    }

    @Test
    fun startupSyncsConfigTopicsImagesAndCountry() {
        // The country lookup, config, topic and image downloads all finish in the background, so
        // they are polled together rather than checked one at a time.
        val activity = launchToDashboard().get()
        val image = File(activity.filesDir, "images/howto_camera_1.jpg")
        assertTrue(idleUntil {
            App.emptyText == "standin-google-translate-key" && App.prefs.countryByIP == "US" &&
                App.prefs.versionTopic.startsWith("Version_") && image.exists()
        })
        assertEquals(1, App.prefs.topicSubscribed)
    }

    @Test
    fun forcedUpdateOpensTheStoreOrCloses() {
        // Raises the minimum version in the database before the launch, so the start-up check
        // shows the forced-update dialog.
        FirebaseDatabase.getInstance().getReference("private_data/remote_config/min_version").setValue(84)
        try {
            val controller = launchToDashboard()
            assertTrue(idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
            val store = shadowOf(controller.get()).nextStartedActivity
            assertEquals("market://details?id=com.garronex.estra", store.dataString)
            // Pausing and resuming, as when the user comes back from the store, shows the dialog
            // again, and its negative button then finishes the activity.
            controller.pause().resume()
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE))
            assertTrue(controller.get().isFinishing)
        } finally {
            // Writes 83 back even when an assertion fails, so later tests in the same process do
            // not see the forced update.
            FirebaseDatabase.getInstance().getReference("private_data/remote_config/min_version").setValue(83)
        }
    }

    @Test
    fun drawerRowsOpenTheirScreensAndActions() {
        val activity = launchToDashboard().get()
        val menu = activity.binding.menuBinding
        // Each row is paired with the screen it is expected to open; after each one, back has to
        // return to the dashboard before the next row is tried.
        for ((row, screen) in listOf(menu.bottomRow to TranslationFavoritesFragment::class.java,
            menu.topRow to AboutFragment::class.java, menu.shareRow to SettingsFragment::class.java,
            menu.middleRow to HelpFragment::class.java, menu.settingsRow to TranslationHistoryFragment::class.java)) {
            click(row)
            assertEquals(screen, activity.top().javaClass)
            // Back pops the opened screen; the single idle that follows lets the fragment
            // transaction commit before the dashboard is checked.
            activity.onBackPressed()
            idleUntil { true }
            assertTrue(activity.top() is DashboardFragment)
        }
        click(menu.rateRow)
        // The row starts a chooser, and the chooser's EXTRA_INTENT holds the store link the app
        // shares.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://play.google.com/store/apps/details?id=com.garronex.estra", share.getStringExtra(Intent.EXTRA_TEXT))
        click(menu.historyRow)
        assertTrue(dialog() is RateDialog)
    }

    @Test
    fun toolbarGoesBackOpensFavouritesSpeedAndSwapsLanguages() {
        val activity = launchToDashboard().get()
        // The same class name is used as the back-stack tag, so the toolbar's back button returns
        // to this screen.
        activity.navigateTo(AcronymWordsFragment::class.java, AcronymWordsFragment::class.java.name)
        idleUntil { true }
        click(activity.favoriteIcon)
        // The favourites screen is told which list to show through its "data" argument.
        assertEquals("acronyms", activity.top().requireArguments().getString("data"))
        assertTrue(activity.top() is FavoritesFragment)
        click(activity.back)
        assertTrue(activity.top() is AcronymWordsFragment)
        click(activity.ttsIcon)
        assertTrue(dialog() is SpeedDialog)
        dialog().dismiss()
        val content = activity.binding.contentBinding
        // Robolectric calls spinner listeners on every setSelection, so they are left out here.
        content.sourceLanguageSpinner.onItemSelectedListener = null
        content.targetLanguageSpinner.onItemSelectedListener = null
        // Source at position 0 and target at position 1, so the swap below can be seen as the two
        // positions trading places.
        content.sourceLanguageSpinner.setSelection(0)
        content.targetLanguageSpinner.setSelection(1)
        click(content.imageView)
        assertEquals(1, content.sourceLanguageSpinner.selectedItemPosition)
        assertEquals(0, content.targetLanguageSpinner.selectedItemPosition)
    }

    @Test
    fun settingsSwitchesLanguageAndDictionaryManager() {
        val activity = launchToDashboard().get()
        click(activity.binding.menuBinding.shareRow)
        val settings = activity.top().requireView()
        click(settings.findViewById(R.id.one_click_switch))
        click(settings.findViewById(R.id.detect_language_switch))
        click(settings.findViewById(R.id.voice_suggestions_switch))
        // All three switches start off for a fresh install, so a single click on each turns its
        // preference on.
        assertTrue(App.prefs.oneClickOff && App.prefs.usingDetectLanguage && App.prefs.voiceSuggestionsOff)

        // An empty file at the database path is enough for the manager to treat the Spanish
        // dictionary as installed.
        val dictionary = activity.getDatabasePath("dict_en_es.db").apply { parentFile!!.mkdirs(); writeText("") }
        App.prefs.selectedDictionary = "spanish"
        click(settings.findViewById(R.id.offline_textview))
        assertEquals("English - Spanish", dialog().findViewById<TextView>(R.id.current_dictionary).text)
        click(dialog().findViewById(R.id.delete_btn))
        // Deleting asks for confirmation in an AlertDialog; its positive button removes the file
        // and clears the selected dictionary.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        assertFalse(dictionary.exists())
        assertEquals("", App.prefs.selectedDictionary)

        click(settings.findViewById(R.id.language_textview))
        click(dialog().findViewById(R.id.spanish_btn))
        click(dialog().findViewById(R.id.ok_btn))
        assertEquals("es", App.prefs.selectedLanguage)
    }

    @Test
    fun helpSearchExpandsAndCountsTheVote() {
        val activity = launchToDashboard().get()
        click(activity.binding.menuBinding.middleRow)
        val help = activity.top().requireView()
        val list = help.findViewById<RecyclerView>(R.id.list_view)
        // The full FAQ count, taken before the search, so the filtered count can be checked
        // against it.
        val all = list.adapter!!.itemCount
        val firstTitle = activity.resources.getStringArray(R.array.faq_array)[0]
        // Searching for the first FAQ title must leave at least that row and drop at least one
        // other.
        help.findViewById<SearchView>(R.id.searchview).setQuery(firstTitle, false)
        idleUntil { true }
        assertTrue(list.adapter!!.itemCount in 1 until all)
        click(row(list).findViewById(R.id.toggle1))
        // Expanding a row lifts the answer's line limit to 50.
        assertEquals(50, row(list).findViewById<TextView>(R.id.subtitle_text).maxLines)
        click(row(list).findViewById(R.id.yes_button))
        // The vote is stored as a count under the FAQ title; 1 means this process began with no
        // votes on that title.
        assertEquals(1L, dbRead("private_data/feedback_faq/$firstTitle/yes"))
    }

    @Test
    fun aboutSectionsOpenWithTheirPictures() {
        val activity = launchToDashboard().get()
        click(activity.binding.menuBinding.topRow)
        val about = activity.top().requireView()
        // The section pictures load in the background, so the test waits for the drawable before
        // opening a section.
        assertTrue(idleUntil { about.findViewById<android.widget.ImageView>(R.id.camera_image).drawable != null })
        click(about.findViewById(R.id.camera_title_layout))
        assertEquals(View.VISIBLE, about.findViewById<View>(R.id.camera_layout).visibility)
    }

    @Test
    fun feedbackIsWrittenAndEachTriggerKeepsItsFlag() {
        val activity = launchToDashboard().get()
        click(activity.binding.menuBinding.historyRow)
        val rate = dialog()
        click(rate.findViewById(R.id.feedback1))
        click(rate.findViewById(R.id.send_feedback))
        assertFalse(rate.isShowing)
        // Dots in the version name are turned into commas, since Firebase keys may not contain
        // '.'.
        val sent = dbRead("private_data/feedback/" + activity.getString(R.string.app_version_name).replace(".", ","))
        assertTrue(sent.toString().contains(activity.getString(R.string.feedback1)))

        App.prefs.translationUsed = true
        // With a translation already used, ending a load shows the rating dialog that the
        // dont_like button answers.
        activity.setLoading(false, 1)
        click(dialog().findViewById(R.id.dont_like))
        // Answering from this trigger sets only its own flag; the on-resume flag stays false.
        assertTrue(App.prefs.appRatedOnCopy)
        assertFalse(App.prefs.appRatedOnResume)
    }

    @Test
    fun exitOffersPromotionThenSurveyAndCloses() {
        val controller = launchToDashboard()
        val activity = controller.get()
        // Marks the help as already shown on exit, so back brings up the exit dialog with a
        // promotion, whose title is one of two texts.
        App.prefs.helpShownOnExit = true
        activity.onBackPressed()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is ExitDialog })
        val exit = dialog() as ExitDialog
        assertTrue(exit.title.text in listOf(activity.getString(R.string.fun_time), activity.getString(R.string.dorbeno)))
        click(exit.yes)
        assertTrue(activity.isFinishing)

        val next = launchToDashboard().get()
        App.prefs.helpShownOnExit = true
        App.prefs.translationUsed = true
        // With a translation used, five exits counted and the exit rating already done, back shows
        // PurposeDialog instead of the promotion.
        App.prefs.exitCount = 5
        App.prefs.appRatedOnExit = true
        next.onBackPressed()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is PurposeDialog })
        click(dialog().findViewById(R.id.feedback1))
        click(dialog().findViewById(R.id.ok_btn))
        assertTrue(App.prefs.purposeSent && next.isFinishing)
    }

    @Test
    fun offlineStartStillReachesTheDashboard() {
        StandIns.offline()
        val activity = launchToDashboard().get()
        // With the probe port set to 1, nothing answers the probe, and the dashboard must switch
        // to its online-only state while still being reached.
        assertTrue(idleUntil { (activity.top() as DashboardFragment).onlineOnly })
    }

    @Test
    fun pickingTheSavedUiLanguageAgainChangesNothing() {
        val activity = launchToDashboard().get()
        // English is saved first, so choosing Spanish and then English again returns to the saved
        // value: the preference is unchanged and no restart leaves settings.
        App.prefs.selectedLanguage = "en"
        click(activity.binding.menuBinding.shareRow)
        click(activity.top().requireView().findViewById(R.id.language_textview))
        click(dialog().findViewById(R.id.spanish_btn))
        click(dialog().findViewById(R.id.english_btn))
        click(dialog().findViewById(R.id.ok_btn))
        assertEquals("en", App.prefs.selectedLanguage)
        assertTrue(activity.top() is SettingsFragment)
    }

    @Test
    fun aDestroyedActivityLeavesNoNetworkCallback() {
        val controller = launchToDashboard()
        val manager = shadowOf(controller.get().getSystemService(ConnectivityManager::class.java))
        // The callback's class name starts with MainActivity's name, as anonymous and inner
        // classes of MainActivity do, so this identifies callbacks the activity registered.
        assertTrue(manager.networkCallbacks.any { it.javaClass.name.startsWith(MainActivity::class.java.name) })
        // Destroying the activity must unregister the callback; a callback left behind would keep
        // a reference to the dead activity.
        controller.pause().stop().destroy()
        assertTrue(manager.networkCallbacks.none { it.javaClass.name.startsWith(MainActivity::class.java.name) })
    }
}
