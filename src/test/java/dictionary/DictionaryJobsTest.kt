/*
 * Drives the offline-dictionary features through MainActivity under Robolectric. Each test
 * launches to the dashboard while offline, then points the connectivity probe at a local listener
 * through system properties, so the rest of the test runs online. Small helpers drive the app:
 * they idle the paused main looper after each click, poll for background work for up to ten
 * seconds, lay out RecyclerViews at a fixed size so rows exist, and place dictionary files through
 * FirebaseStorage the way a download would. The tests cover downloading, lookups in both
 * directions, voice queries, favourites, the word of the day, and a download that outlives its
 * dashboard.
 */
package dictionary

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardFragment
import app.dashboard.DictionaryFragment
import app.dict.db.EnglishFrenchDictionary
import app.dict.db.LocalDatabase
import app.dictionary.favorites.DictionaryFavoritesFragment
import app.favorites.ui.FunTimeFragment
import app.ui.BaseFragment
import app.ui.dayword.DayWordFragment
import app.ui.dialog.CustomMessageDialog
import app.util.UiUtils
import com.garronex.estra.App
import com.garronex.estra.MainActivity
import com.garronex.estra.R
import com.google.firebase.storage.FirebaseStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.time.Duration
import shell.StandIns
import shell.clipboardText
import shell.launchToDashboard
import shell.sharedText

/** The offline-dictionary jobs, each started from MainActivity as the user does. */
@RunWith(RobolectricTestRunner::class)
class DictionaryJobsTest {
    /**
     * Launched in start before every test; each test reads its views and fragments through this
     * activity.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // The start is offline: the connectivity probe finds nothing on this machine.
        StandIns.offline()
        // The properties are set only after this call, so the launch itself still sees no network.
        activity = launchToDashboard().get()
        // Online from here on: the connectivity probe reaches the stand-in's listener.
        System.setProperty("standin.probe.host", "127.0.0.1")
        // Reading probePort triggers the lazy companion value, so the probe listener starts once
        // for the whole class and later tests reuse its port.
        System.setProperty("standin.probe.port", probePort.toString())
        App.prefs.speakConfigured = true
        App.prefs.loggerFirstLaunch = 2
    }

    /**
     * Clears both properties so a later test that starts offline is not left pointing at this
     * class's listener.
     */
    @After
    fun offline() {
        System.clearProperty("standin.probe.host")
        System.clearProperty("standin.probe.port")
    }

    /**
     * Robolectric keeps the main looper paused, so work that a click posts runs only when this is
     * called. Without it, assertions would read views before that work has run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until the background work (probe, download) has delivered. */
    private fun waitFor(condition: () -> Boolean) {
        // Polls every 20 ms for at most 10 000 ms, idling the looper each time so results posted
        // from background threads get delivered. If the condition already holds, the loop never
        // sleeps. The final assertTrue fails the test when the deadline passes first.
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        assertTrue(condition())
    }

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    /** A dashboard card takes the next tap only 500 ms after the last one. */
    private fun tapCard(id: Int) {
        click(activity.findViewById(id))
        // Advancing the looper clock by 600 ms clears the 500 ms gap with margin, so the next
        // tapCard is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /**
     * The !! fails the test at once if no fragment is showing.
     */
    private fun top(): BaseFragment = activity.getCurrentFragment()!!

    /**
     * Measures at exactly 1080×4000 and lays out, so the RecyclerView binds a holder for each item
     * that fits. An item outside that height has no holder, and the !! then fails, so any list
     * read here must fit in 4000 px. An empty adapter gives an empty list.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Puts a dictionary file in place as a finished download would. */
    private fun install(code: String, name: String) {
        // The file name matches the storage path under databases/. mkdirs is needed because the
        // database directory may not exist yet in a fresh test.
        val file = activity.getDatabasePath("dict_en_$code.db")
        file.parentFile!!.mkdirs()
        val task = FirebaseStorage.getInstance().reference.child("databases/dict_en_$code.db").getFile(file)
        // Waits only for the task to complete; the dictionary name is recorded as selected
        // afterwards.
        waitFor { task.isComplete }
        App.prefs.selectedDictionary = name
    }

    private fun openDictionary(): DictionaryFragment {
        tapCard(R.id.dictionary_layout)
        return top() as DictionaryFragment
    }

    private fun search(fragment: DictionaryFragment, query: String): List<View> {
        // Results come from the fragment reacting to the text change; idle lets that run before
        // the rows are read.
        fragment.requireView().findViewById<EditText>(R.id.search_input).setText(query)
        idle()
        return rows(fragment.requireView().findViewById(R.id.results))
    }

    @Test
    fun dictionaryCardDownloadsTheChosenDictionaryAndOpensIt() {
        // The real network info is saved here so it can be put back once the offline case is done.
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        // With null set, the shadowed ConnectivityManager reports no active network for the first
        // attempt.
        connectivity.setActiveNetworkInfo(null)
        tapCard(R.id.dictionary_layout)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.frenchBtn))
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.no_dictionary_alert) }

        connectivity.setActiveNetworkInfo(network)
        tapCard(R.id.dictionary_layout)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.frenchBtn))
        waitFor { ShadowDialog.getLatestDialog() is CustomMessageDialog }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok))
        waitFor { activity.getCurrentFragment() is DictionaryFragment }
        assertTrue(activity.getDatabasePath("dict_en_fr.db").isFile)
        assertEquals("french", App.prefs.selectedDictionary)
        assertEquals("voiture", text(search(top() as DictionaryFragment, "car")[0], R.id.dest_text))
    }

    @Test
    fun lookupSearchesBothWaysAndShowsNothingForUnknownWords() {
        install("es", "spanish")
        val fragment = openDictionary()
        val cats = search(fragment, "ca")
        assertEquals(listOf("car", "cat"), cats.map { text(it, R.id.source_text) })
        assertEquals("gato", text(cats[1], R.id.dest_text))

        // A spoken query with several matches: the picked one is looked up by its first word.
        click(fragment.requireView().findViewById(R.id.btn_mic))
        // Waits until the mic tap has started an activity for a result, then takes its intent to
        // check that the recogniser is asked for English.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val voice = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("en", voice.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        shadowOf(activity).receiveResult(voice, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("dog house", "dot")))
        idle()
        // Two candidates open a list dialog; clicking position 0 picks "dog house".
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 0, 0)
        idle()
        assertEquals("dog", fragment.requireView().findViewById<EditText>(R.id.search_input).text.toString())
        assertEquals("perro", text(rows(fragment.requireView().findViewById(R.id.results))[0], R.id.dest_text))

        // Reversing sets the source locale to "es". "gato" then searches the Spanish side and
        // shows "cat", and "xyz" matches nothing, so no rows are returned.
        click(fragment.requireView().findViewById(R.id.reverse))
        assertEquals("es", App.prefs.sourceLocaleDictionary)
        val gato = search(fragment, "gato")
        assertEquals("cat", text(gato[0], R.id.dest_text))
        assertTrue(search(fragment, "xyz").isEmpty())

        click(fragment.requireView().findViewById(R.id.remove_text))
        assertEquals("", fragment.requireView().findViewById<EditText>(R.id.search_input).text.toString())
    }

    @Test
    fun favouriteWordsAreListedCopiedSharedAndRemoved() {
        install("es", "spanish")
        val fragment = openDictionary()
        click(search(fragment, "dog")[0].findViewById(R.id.star))
        click(fragment.requireView().findViewById(R.id.favorites))
        val favorites = top() as DictionaryFavoritesFragment
        val list = favorites.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val dog = rows(list).single()
        assertEquals("perro", text(dog, R.id.dest_text))

        click(dog.findViewById(R.id.copy))
        assertEquals("perro", clipboardText(activity))
        click(dog.findViewById(R.id.share))
        assertTrue(sharedText(activity).contains("dog"))

        click(dog.findViewById(R.id.star))
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // rows lays out the same RecyclerView again, so it reflects the adapter after the removal.
        assertTrue(rows(list).isEmpty())
        assertEquals(View.VISIBLE, favorites.requireView().findViewById<View>(R.id.no_favorites).visibility)
    }

    @Test
    fun wordOfTheDayIsKeptPerDayAndLanguage() {
        install("es", "spanish")
        tapCard(R.id.funtime_layout)
        assertTrue(top() is FunTimeFragment)
        // This is a plain click because it taps a Fun Time row; only dashboard cards need the 600
        // ms wait.
        click(top().requireView().findViewById(R.id.day_word_layout))
        val day = top() as DayWordFragment
        val spanish = day.word
        // Waits because the adapter is filled after background work, and the test expects four
        // items.
        waitFor { day.getAdapter().itemCount == 4 }
        click(day.requireView().findViewById<View>(R.id.word_layout).findViewById(R.id.copy))
        assertEquals(spanish.wordEs, clipboardText(activity))
        click(day.requireView().findViewById<View>(R.id.word_layout).findViewById(R.id.star))
        assertTrue(LocalDatabase(activity).isWordFavourite(spanish))

        activity.onBackPressed()
        idle()
        click(top().requireView().findViewById(R.id.day_word_layout))
        assertEquals(spanish.wordEn, (top() as DayWordFragment).word.wordEn)

        activity.onBackPressed()
        idle()
        install("fr", "french")
        click(top().requireView().findViewById(R.id.day_word_layout))
        val french = (top() as DayWordFragment).word
        assertEquals(EnglishFrenchDictionary(activity).searchEnglish(french.wordEn)[0].wordEs, french.wordEs)

        // The Spanish star from earlier keeps the favourites list non-empty after the switch to
        // French.
        click(activity.favoriteIcon)
        assertTrue(top() is DictionaryFavoritesFragment)
        assertFalse(rows(top().requireView().findViewById(R.id.recycler_view)).isEmpty())
    }

    @Test
    fun aDownloadEndingAfterTheDashboardIsLeftIsNoLongerRunning() {
        tapCard(R.id.dictionary_layout)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.frenchBtn))
        waitFor { ShadowDialog.getLatestDialog() is CustomMessageDialog }
        val dashboard = top() as DashboardFragment
        // The download starts and the user leaves before it delivers.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_ok).performClick()
        UiUtils.openFragment(activity, FunTimeFragment::class.java, FunTimeFragment::class.java.name)
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(dashboard.isAdded)
        waitFor { !DashboardFragment.downloadInProgress }
    }

    companion object {
        /**
         * Started lazily on first use by start(), then shared by every test in the class.
         */
        private val probePort by lazy { StandInServer.startProbe(0) }
    }
}
