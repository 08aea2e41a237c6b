/*
 * Starts MainActivity for every test and drives the typing, voice, conversation and one-click
 * translators, the history and favourite lists, and the rate prompt after sharing. Before each
 * test, the translate, detect and probe hosts are set to local servers on ports held in the
 * companion object, which are started on first use and shared by all tests. The app's preferences
 * are rebound to the current App.prefs, and fixed values are set so that the translators open at
 * once and translate English into Spanish. Rows are seeded straight into LocalDatabase through
 * seed. popup then opens a row's menu on one side through the fragment's public popupWindow field.
 * waitFor polls the main looper until a translation or a view state has arrived.
 */
package translators

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.ConversationFragment
import app.dashboard.TranslationFavoritesFragment
import app.dashboard.TranslationHistoryFragment
import app.dashboard.TypingTranslatorFragment
import app.dictionary.favorites.TranslateFragment
import app.dict.db.LocalDatabase
import app.model.HistoryModel
import app.speech.AppPreferences
import app.speech.LazyHolder
import app.speech.TtsManager
import app.ui.BaseFragment
import app.ui.dialog.RateDialog
import com.garronex.estra.App
import com.garronex.estra.MainActivity
import com.garronex.estra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.time.Duration
import java.util.Locale
import shell.clipboardText
import shell.sharedText

/** The translators' jobs, each started from MainActivity as the user does. */
@RunWith(RobolectricTestRunner::class)
class TranslatorsJobsTest {
    /**
     * Kept so the share and rate tests can pause and resume the activity.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // The translate, detect and probe addresses are set before the activity is built, so the
        // app reads them as it starts.
        val base = "http://127.0.0.1:$port"
        System.setProperty("standin.translate.url", "$base/language/translate/v2?key=")
        System.setProperty("standin.lingvanex.url", "$base/translate")
        System.setProperty("standin.detect.url", "$base/detect")
        System.setProperty("standin.probe.host", "127.0.0.1")
        System.setProperty("standin.probe.port", probePort.toString())
        // setup() takes the activity through create, start and resume on the main looper.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // AppPreferences.get() keeps the first test's instance for the process; this test's app
        // is the one to read and write.
        LazyHolder::class.java.getDeclaredField("cachedValue").apply { isAccessible = true }
            .set(AppPreferences.Companion, App.prefs)
        // Runs the work the start posted before the preferences below are written, so that
        // start-up does not overwrite them.
        idle()
        // Starts the card-tap count at zero, so the taps in this test do not wait for an ad.
        App.sessionCount = 0
        // Marks speech as already configured, so the translators open without any set-up step in
        // between.
        App.prefs.speakConfigured = true
        App.prefs.loggerFirstLaunch = 2
        App.prefs.destLocaleTyping = "es"
        // Robolectric's TextToSpeech has no languages until they are added, so English and Spanish
        // are registered for the app's speakers.
        listOf(Locale.ENGLISH, Locale("es")).forEach { ShadowTextToSpeech.addLanguageAvailability(it) }
    }

    @After
    fun clearHosts() {
        // Only the three URL properties are cleared; the probe host and port are set again by the
        // next test's setup.
        listOf("translate", "lingvanex", "detect").forEach { System.clearProperty("standin.$it.url") }
        // The card taps' count outlives the test (every 4th tap waits for an ad).
        App.sessionCount = 0
    }

    /**
     * Runs everything due on the paused main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper after each sleep so that results
     * from background threads are delivered.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        // Checked once more after the loop, so a timeout fails the test here instead of at a later
        // assertion.
        assertTrue(condition())
    }

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    private fun tapCard(id: Int): BaseFragment {
        click(activity.findViewById(id))
        // Advances the looper clock by 600 ms, so the card's delayed open and its fragment
        // transaction run before the fragment is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return activity.getCurrentFragment()!!
    }

    /**
     * Looks the view up in the fragment's current view, so after a view is recreated it finds the
     * new one.
     */
    private fun <T : View> BaseFragment.view(id: Int): T = requireView().findViewById(id)

    private fun rows(list: RecyclerView): Int {
        // Exact 1080 by 4000 px specs let the list lay out and bind its holders without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Returns the adapter's count, not the bound rows, so it also reports rows that lie below
        // the 4000 px.
        return list.adapter!!.itemCount
    }

    private fun clipboard() = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)

    /**
     * The latest dialog must be an AppCompat AlertDialog; its positive button confirms clears,
     * deletes and the store offer.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Builds the result Intent a speech recognizer returns, with the heard phrases in
     * EXTRA_RESULTS in order.
     */
    private fun speech(vararg results: String) =
        Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(*results))

    @Test
    fun typingTranslatorTranslatesCopiesSharesAndKeepsHistory() {
        val typing = tapCard(R.id.typing_layout) as TypingTranslatorFragment
        // The source language follows the device's (English here).
        typing.view<EditText>(R.id.sourceEditor).setText("cat")
        click(typing.view(R.id.translateBtn))
        // The translation arrives from the local server on another thread, so it is polled for.
        waitFor { typing.view<EditText>(R.id.sourceEditor2).text.toString() == "gato" }
        assertEquals(1, rows(typing.view(R.id.recycler_view)))

        click(typing.view(R.id.btCopy2))
        assertEquals("gato", clipboardText(activity))
        click(typing.view(R.id.btShare))
        // Sharing from the typing translator labels each side with its language name, one side per
        // line.
        assertEquals("English: cat\nSpanish: gato", sharedText(activity))
        // Back from the share sheet, the rate prompt follows while the app is not rated.
        controller.pause().resume()
        // The rate dialog is posted with a delay after resume, so the clock is moved by 400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(ShadowDialog.getLatestDialog() is RateDialog)
        ShadowDialog.getLatestDialog().dismiss()

        // Spanish typed under English: the row names the detected language and switches to it.
        typing.view<EditText>(R.id.sourceEditor).setText("perro")
        click(typing.view(R.id.translateBtn))
        // Spanish text under an English source makes the detect call show the translate-from row.
        waitFor { typing.view<View>(R.id.translate_from_layout).visibility == View.VISIBLE }
        click(typing.view(R.id.translate_from_layout))
        waitFor { App.prefs.sourceLocaleTyping == "es" && typing.view<EditText>(R.id.sourceEditor2).text.toString() == "dog" }
    }

    @Test
    fun voiceTranslatorTranslatesWhatIsHeardOrOffersTheStore() {
        val voice = tapCard(R.id.voice_layout) as TranslateFragment
        // The recognizer starts by itself, in the source language.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("en", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // Answering the request as a successful recognition hands "cat" to the fragment, which
        // translates it.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, speech("cat"))
        waitFor { voice.view<EditText>(R.id.sourceEditor2).text.toString() == "gato" }
        // The saved destination stays as the user left it.
        assertEquals("es", App.prefs.destLocale)

        // Several results are offered as a list.
        click(voice.view(R.id.speaker))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, speech("dog", "dock"))
        idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Picks the first phrase, "dog", from the list of results.
        dialog.listView.performItemClick(null, 0, 0)
        waitFor { voice.view<EditText>(R.id.sourceEditor2).text.toString() == "perro" }
        click(voice.view(R.id.btShare))
        assertEquals("English: dog\nSpanish: perro", sharedText(activity))

        // Without a recognizer the dialog opens the Google app's store page.
        shadowOf(activity.application).checkActivities(true)
        click(voice.view(R.id.speaker))
        shadowOf(activity.application).checkActivities(false)
        // Clears the intents started so far, so the next one read is the store page opened by the
        // confirmation.
        shadowOf(activity).clearNextStartedActivities()
        confirm()
        assertTrue(shadowOf(activity).nextStartedActivity.data.toString().endsWith("googlequicksearchbox"))
    }

    @Test
    fun conversationTranslatesEachSideIntoBubbles() {
        // Sets the right-hand side to Spanish before the fragment is opened, so that it reads that
        // language when it starts.
        App.prefs.destLocaleConversation = "es"
        val talk = tapCard(R.id.conversation_layout) as ConversationFragment
        click(talk.view(R.id.mic_input_image))
        var request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("en", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, speech("cat"))
        waitFor { talk.messages.size == 1 }
        assertEquals("gato", talk.messages[0].outputText)
        // The translation is also spoken, by the Spanish TextToSpeech instance.
        assertEquals("gato", shadowOf(TtsManager.spanishTts).lastSpokenText)

        // The other side's microphone listens in the destination language.
        click(talk.view(R.id.mic_output_image))
        request = shadowOf(activity).nextStartedActivityForResult.intent
        // The right-hand microphone asks for the destination's full locale, es_ES, not just the
        // language.
        assertEquals("es_ES", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, speech("perro"))
        waitFor { talk.messages.size == 2 }
        assertEquals("dog", talk.messages[1].outputText)

        // Keyboard input, then a bubble's popup: copy, share, star.
        click(talk.view(R.id.keyboard_image))
        talk.view<EditText>(R.id.edit_text).setText("friend")
        click(talk.view(R.id.translate_image))
        waitFor { talk.messages.size == 3 && talk.messages[2].outputText == "amigo" }
        val list = talk.view<RecyclerView>(R.id.recycler_view)
        // Lays the list out so the third message's holder exists for the long clicks below.
        rows(list)
        val bubble = list.findViewHolderForAdapterPosition(2)!!.itemView
        // Each action closes the popup, so the bubble is long-clicked again before each of the
        // three actions.
        bubble.performLongClick()
        click(talk.popupWindow.contentView.findViewById(R.id.copy_image))
        assertEquals("amigo", clipboardText(activity))
        bubble.performLongClick()
        click(talk.popupWindow.contentView.findViewById(R.id.share_image))
        assertEquals("English: friend\nSpanish: amigo", sharedText(activity))
        bubble.performLongClick()
        click(talk.popupWindow.contentView.findViewById(R.id.star_image))
        // Starring a bubble saves the pair as a favourite in the same database the history screens
        // read.
        assertEquals("amigo", LocalDatabase(activity).getFavoriteHistories()[0].translated_text)

        // Edit to translate again in place, then delete.
        click(bubble.findViewById(R.id.edit_image))
        bubble.findViewById<EditText>(R.id.input).setText("cat")
        // In edit mode, the speaker icon translates the edited text again and replaces that
        // message's output in place.
        click(bubble.findViewById(R.id.speaker_image))
        waitFor { talk.messages[2].outputText == "gato" }
        rows(list)
        // The holder is looked up again after the re-translation has rebound the row, and the two
        // clicks on its edit icon remove the message.
        click(list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.edit_image))
        click(list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.edit_image))
        assertEquals(2, talk.messages.size)

        // Swap exchanges the two sides and leaves the camera's languages alone.
        val camera = App.prefs.sourceLocaleCamera
        click(talk.view(R.id.ivSwap))
        assertEquals("es", App.prefs.sourceLocaleConversation)
        assertEquals("en", App.prefs.destLocaleConversation)
        assertEquals(camera, App.prefs.sourceLocaleCamera)
    }

    @Test
    fun oneClickBarOpensTheSheetThatTranslates() {
        click(activity.findViewById(R.id.oneclick_paste))
        // Robolectric's clipboard starts empty, so the first paste only shows a toast.
        assertEquals(activity.getString(R.string.clipboard_empty), ShadowToast.getTextOfLatestToast())

        clipboard().setPrimaryClip(ClipData.newPlainText("word", "cat"))
        click(activity.findViewById(R.id.oneclick_paste))
        // The paste opens a bottom sheet dialog that translates the clipboard text from the source
        // language into the destination language.
        var sheet = ShadowDialog.getLatestDialog()
        waitFor { sheet.findViewById<TextView>(R.id.translated_text).text.toString() == "gato" }
        // Swapping inside the sheet translates back the other way, so the result turns into the
        // original text.
        click(sheet.findViewById(R.id.ivSwap))
        waitFor { sheet.findViewById<TextView>(R.id.translated_text).text.toString() == "cat" }
        click(sheet.findViewById(R.id.close_image))

        click(activity.findViewById(R.id.oneclick_keyboard))
        sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.input).setText("dog")
        click(sheet.findViewById(R.id.translateBtn))
        waitFor { sheet.findViewById<TextView>(R.id.translated_text).text.toString() == "perro" }
        click(sheet.findViewById(R.id.close_image))

        click(activity.findViewById(R.id.oneclick_mic))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, speech("friend"))
        // The mic's result opens a new sheet, so the test waits until the latest dialog is no
        // longer the closed keyboard sheet.
        waitFor { ShadowDialog.getLatestDialog() !== sheet }
        sheet = ShadowDialog.getLatestDialog()
        waitFor { sheet.findViewById<TextView>(R.id.translated_text).text.toString() == "amigo" }
    }

    /**
     * Writes each pair as English to Spanish, with 1000 + its index as its time value, so later
     * pairs come after earlier ones; a favourite also goes through updateFavorite.
     */
    private fun seed(vararg pairs: Pair<String, String>, favourite: Boolean = false): LocalDatabase {
        val db = LocalDatabase(activity)
        pairs.forEachIndexed { i, (text, translated) ->
            val entry = HistoryModel(text, translated, "en", "es", 1000L + i, favourite, favourite, false, false)
            db.insertHistory(entry)
            if (favourite) db.updateFavorite(entry)
        }
        return db
    }

    /** Opens a history row's popup from its source (more) or translated (more2) side. */
    private fun popup(list: RecyclerView, row: Int, side: Int, action: Int, fragment: BaseFragment) {
        // No change animation keeps a stale row under the finger; the paused looper runs none.
        list.itemAnimator = null
        // Binds the rows, since a holder is needed for the click on its side.
        rows(list)
        click(list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(side))
        // popupWindow is read by reflection as a public field of whichever fragment owns the list,
        // so the same helper serves the typing, voice, history and favourites screens.
        val window = fragment.javaClass.getField("popupWindow").get(fragment) as android.widget.PopupWindow
        click(window.contentView.findViewById(action))
    }

    @Test
    fun historyRowsSpeakStarCopyShareAndDelete() {
        // Seeded cat first and dog second, so dog, being newer, is at position 0.
        val db = seed("cat" to "gato", "dog" to "perro")
        click(activity.findViewById(R.id.history_menu))
        val history = activity.getCurrentFragment() as TranslationHistoryFragment
        val list = history.view<RecyclerView>(R.id.recycler_view)
        assertEquals(2, rows(list))
        // Newest first: the dog row, then the cat row.
        click(list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("gato", shadowOf(TtsManager.spanishTts).lastSpokenText)
        click(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.star2))
        // star2 stars the translated side only, so isFav2 is set on the cat entry.
        assertTrue(db.findHistory("cat", "gato")!!.isFav2)
        popup(list, 0, R.id.more, R.id.copy_image, history)
        assertEquals("dog", clipboardText(activity))
        popup(list, 0, R.id.more2, R.id.share_image, history)
        // The history's share joins the two sides with a blank line, unlike the labelled share of
        // the typing translator.
        assertEquals("dog\n\nperro", sharedText(activity))
        popup(list, 0, R.id.more, R.id.delete_image, history)
        // Deleting one side only hides that side; the entry stays in the database.
        assertTrue(db.findHistory("dog", "perro")!!.isHidden1)
        popup(list, 0, R.id.more2, R.id.delete_image, history)
        // Deleting the second side as well removes the entry, so the lookup gives null.
        assertEquals(null, db.findHistory("dog", "perro"))

        click(activity.findViewById(R.id.clear_layout))
        // The clear button asks for confirmation first; confirming empties both the list and the
        // table.
        confirm()
        assertEquals(0, rows(list))
        assertTrue(db.getHistory().isEmpty())
    }

    @Test
    fun favouriteTranslationsSpeakCopyShareDeleteAndUnfavourite() {
        // Three favourites are seeded, so friend, the last and newest, is at position 0.
        val db = seed("cat" to "gato", "dog" to "perro", "friend" to "amigo", favourite = true)
        click(activity.findViewById(R.id.favorite_translatios_menu))
        val favourites = activity.getCurrentFragment() as TranslationFavoritesFragment
        val list = favourites.view<RecyclerView>(R.id.recycler_view)
        assertEquals(3, rows(list))
        click(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("amigo", shadowOf(TtsManager.spanishTts).lastSpokenText)
        // The more2 side is the translation, so its copy puts amigo on the clipboard.
        popup(list, 0, R.id.more2, R.id.copy_image, favourites)
        assertEquals("amigo", clipboardText(activity))
        popup(list, 0, R.id.more, R.id.share_image, favourites)
        assertEquals("friend\n\namigo", sharedText(activity))

        click(activity.findViewById(R.id.clear_layout))
        confirm()
        assertEquals(0, rows(list))
        // Clearing the favourites empties the favourites query, which the assertion checks through
        // the same database.
        assertTrue(db.getFavoriteHistories().isEmpty())
    }

    @Test
    fun textInAnotherLanguageIsFlaggedAndNotKept() {
        val typing = tapCard(R.id.typing_layout) as TypingTranslatorFragment
        typing.view<EditText>(R.id.sourceEditor).setText("perro")
        click(typing.view(R.id.translateBtn))
        waitFor { typing.view<View>(R.id.invalid_language_text).visibility == View.VISIBLE }
        // The warning names the source language that was set, and the translate-from row names the
        // detected one.
        assertEquals(activity.getString(R.string.invalid_language, "English"), typing.view<TextView>(R.id.invalid_language_text).text)
        assertEquals("Spanish", typing.view<TextView>(R.id.translate_from_language_text).text)
        // A flagged text is not translated and leaves no history entry.
        assertTrue(LocalDatabase(activity).getHistory().isEmpty())
        typing.view<EditText>(R.id.sourceEditor).setText("dog")
        click(typing.view(R.id.translateBtn))
        waitFor { typing.view<EditText>(R.id.sourceEditor2).text.toString() == "perro" }
        assertEquals(View.GONE, typing.view<View>(R.id.invalid_language_text).visibility)
        // A correct text hides the warning again and is stored once.
        assertEquals(1, LocalDatabase(activity).getHistory().size)
    }

    @Test
    fun recentHistoryKeepsOneRowAPairAndFiveAtMost() {
        seed("a" to "b", "c" to "d", "e" to "f", "g" to "h", "i" to "j")
        val typing = tapCard(R.id.typing_layout) as TypingTranslatorFragment
        val list = typing.view<RecyclerView>(R.id.recycler_view)
        // Five seeded entries fill the recent list up to its limit.
        assertEquals(5, rows(list))
        repeat(2) {
            typing.view<EditText>(R.id.sourceEditor).setText("cat")
            click(typing.view(R.id.translateBtn))
            // Waits until the first row of the fragment's list is the new cat entry, both times.
            waitFor { typing.historyList.firstOrNull()?.text == "cat" }
        }
        assertEquals(5, rows(list))
        // The same pair translated twice shows one row, and the list stays at five.
        assertEquals(1, typing.historyList.count { it.text == "cat" })
        // Five seeded entries plus one cat entry: the second translation of the same pair adds no
        // row to the table.
        assertEquals(6, LocalDatabase(activity).getHistory().size)
        assertEquals(View.VISIBLE, typing.view<View>(R.id.view_all_layout).visibility)
        click(typing.view(R.id.view_all_layout))
        // View all lifts the limit of five, and the list shows every stored entry.
        assertEquals(6, rows(list))
    }

    @Test
    fun starsAndDeletesActOnTheChosenSide() {
        val db = seed("cat" to "gato")
        val typing = tapCard(R.id.typing_layout) as TypingTranslatorFragment
        val list = typing.view<RecyclerView>(R.id.recycler_view)
        // The star sets both sides, and a second star clears both.
        popup(list, 0, R.id.more2, R.id.favorite_image, typing)
        // Starring the translated side marks both sides as favourite.
        assertTrue(db.findHistory("cat", "gato")!!.run { isFav1 && isFav2 })
        popup(list, 0, R.id.more, R.id.favorite_image, typing)
        assertTrue(db.findHistory("cat", "gato")!!.run { !isFav1 && !isFav2 })
        // Delete hides one side; the second side deletes the entry.
        popup(list, 0, R.id.more, R.id.delete_image, typing)
        // Only the source side is hidden; the translated side stays visible.
        assertTrue(db.findHistory("cat", "gato")!!.run { isHidden1 && !isHidden2 })
        popup(list, 0, R.id.more2, R.id.delete_image, typing)
        assertEquals(null, db.findHistory("cat", "gato"))

        // In the favourites, deleting a side unstars it; the last side removes the row.
        val fav = seed("dog" to "perro", favourite = true)
        // Back returns to the dashboard, whose history menu opens the favourites screen.
        activity.onBackPressed()
        idle()
        click(activity.findViewById(R.id.favorite_translatios_menu))
        val favourites = activity.getCurrentFragment() as TranslationFavoritesFragment
        val rowsList = favourites.view<RecyclerView>(R.id.recycler_view)
        popup(rowsList, 0, R.id.more, R.id.delete_image, favourites)
        // Deleting a favourite's side unstars only that side, and the row stays while the other
        // side is still starred.
        assertTrue(fav.findHistory("dog", "perro")!!.run { !isFav1 && isFav2 })
        assertEquals(1, rows(rowsList))
        popup(rowsList, 0, R.id.more2, R.id.delete_image, favourites)
        // Unstarring the second side removes the row from the favourites list.
        assertEquals(0, rows(rowsList))
        assertTrue(fav.getFavoriteHistories().isEmpty())
    }

    @Test
    fun typingTranslatorTranslatesAfterComingBackToIt() {
        val typing = tapCard(R.id.typing_layout) as TypingTranslatorFragment
        // Opening another screen and coming back replaces the typing fragment's view, and the
        // translate button must still work on the new one.
        click(activity.findViewById(R.id.history_menu))
        activity.onBackPressed()
        idle()
        typing.view<EditText>(R.id.sourceEditor).setText("cat")
        click(typing.view(R.id.translateBtn))
        waitFor { typing.view<EditText>(R.id.sourceEditor2).text.toString() == "gato" }
    }

    @Test
    fun historyScreensListEachRowOnceAfterComingBack() {
        seed("cat" to "gato", favourite = true)
        click(activity.findViewById(R.id.history_menu))
        val history = activity.getCurrentFragment() as TranslationHistoryFragment
        click(activity.findViewById(R.id.favorite_translatios_menu))
        val favourites = activity.getCurrentFragment() as TranslationFavoritesFragment
        click(activity.findViewById(R.id.history_menu))
        activity.onBackPressed()
        idle()
        // Leaving and coming back must not add the rows again, so each list still counts one.
        assertEquals(1, rows(favourites.view(R.id.recycler_view)))
        activity.onBackPressed()
        idle()
        assertEquals(1, rows(history.view(R.id.recycler_view)))
    }

    @Test
    fun voiceTranslatorStarsAndTranslatesAfterItsViewIsRecreated() {
        val db = seed("cat" to "gato")
        val voice = tapCard(R.id.voice_layout) as TranslateFragment
        // The recognizer request made on opening is kept, to be answered after the view has been
        // recreated.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // Another screen and back: the same fragment gets a new view.
        click(activity.findViewById(R.id.history_menu))
        activity.onBackPressed()
        idle()
        // The popup is opened through binding.itemList, which must point at the new view's list.
        popup(voice.binding!!.itemList, 0, R.id.more, R.id.favorite_image, voice)
        assertTrue(db.findHistory("cat", "gato")!!.run { isFav1 && isFav2 })
        // Answering the request made before the recreation must still fill the new view's
        // translation field.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, speech("dog"))
        waitFor { voice.view<EditText>(R.id.sourceEditor2).text.toString() == "perro" }
    }

    @Test
    fun aRecycledHistoryRowShowsTheSidesOfItsNewItem() {
        seed("cat" to "gato", "dog" to "perro")
        val typing = tapCard(R.id.typing_layout) as TypingTranslatorFragment
        val recent = typing.view<RecyclerView>(R.id.recycler_view)
        // Hiding the source side of the dog row hides that row's source views.
        popup(recent, 0, R.id.more, R.id.delete_image, typing)
        // The row whose source side is hidden is bound to the next item, as scrolling reuses it.
        val row = recent.findViewHolderForAdapterPosition(0)!!
        // Binding the same holder to position 1, the cat entry with nothing hidden, must show the
        // views that were hidden again.
        recent.adapter!!.bindViewHolder(row, 1)
        for (id in listOf(R.id.source_text, R.id.more, R.id.separator)) {
            assertEquals(View.VISIBLE, row.itemView.findViewById<View>(id).visibility)
        }

        activity.onBackPressed()
        idle()
        click(activity.findViewById(R.id.history_menu))
        val history = activity.getCurrentFragment() as TranslationHistoryFragment
        val list = history.view<RecyclerView>(R.id.recycler_view)
        // Hides the translated side of the cat row at position 1, then binds that holder to the
        // dog row, whose target side must all be visible again.
        popup(list, 1, R.id.more2, R.id.delete_image, history)
        val cat = list.findViewHolderForAdapterPosition(1)!!
        list.adapter!!.bindViewHolder(cat, 0)
        for (id in listOf(R.id.target_text, R.id.more2, R.id.speaker2, R.id.star2)) {
            assertEquals(View.VISIBLE, cat.itemView.findViewById<View>(id).visibility)
        }
    }

    /**
     * Held in the companion so the servers are started on first use and their ports are shared by
     * every test in the class.
     */
    companion object {
        private val port by lazy { StandInServer.start(0) }
        private val probePort by lazy { StandInServer.startProbe(0) }
    }
}
