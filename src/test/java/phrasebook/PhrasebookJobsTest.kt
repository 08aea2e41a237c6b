/*
 * Drives the Fun Time and phrasebook screens from MainActivity, launched offline at the dashboard
 * with English as the source and Spanish as the target language. A LocalDatabase over the activity
 * checks what the screens store as favourites. Helpers click and idle the main looper, lay views
 * out at 1080×4000 so RecyclerView rows get holders, and open a Fun Time row or the travel
 * category. Each test taps at most one dashboard card, so no wait between card taps is needed. The
 * tests cover acronyms and social-media words with their popups and speech, the favourites list,
 * phrase categories, search, and favourite phrases with filled-in translations and a language
 * swap.
 */
package phrasebook

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dict.db.LocalDatabase
import app.dorbeno.categories.CategoriesFragment
import app.favorites.ui.AcronymWordsFragment
import app.favorites.ui.FavoritesFragment
import app.favorites.ui.FunTimeFragment
import app.favorites.ui.SocialMediaWordsFragment
import app.fragment.activity.PhrasesFragment
import app.model.PhraseModel
import app.speech.TtsManager
import app.ui.BaseFragment
import app.ui.dialog.SelectDictionaryDialog
import com.garronex.estra.App
import com.garronex.estra.MainActivity
import com.garronex.estra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale
import app.dorbeno.favorites.PhraseFavoritesFragment
import shell.StandIns
import shell.clipboardText
import shell.launchToDashboard
import shell.sharedText

/** The Fun Time and phrasebook jobs, each started from MainActivity as the user does. */
@RunWith(RobolectricTestRunner::class)
class PhrasebookJobsTest {
    private lateinit var activity: MainActivity
    /**
     * Opened over the same activity, so it reads the favourites the screens write.
     */
    private lateinit var db: LocalDatabase

    @Before
    fun start() {
        StandIns.offline()
        activity = launchToDashboard().get()
        db = LocalDatabase(activity)
        App.prefs.speakConfigured = true
        App.prefs.loggerFirstLaunch = 2
        // The phrase assertions depend on this pair: the source is English and the target is
        // Spanish unless a test changes them.
        App.prefs.sourceLocale = "en"
        App.prefs.destLocale = "es"
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    private fun top(): BaseFragment = activity.getCurrentFragment()!!

    /**
     * Measuring at fixed sizes gives a RecyclerView holders for rows within 4000 px; the idle then
     * runs anything the layout posted.
     */
    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
        idle()
    }

    private fun row(list: RecyclerView, position: Int): View {
        layout(list)
        // The !! fails the test if that position was not laid out.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun openFunTimeRow(id: Int) {
        click(activity.findViewById(R.id.funtime_layout))
        assertTrue(top() is FunTimeFragment)
        click(top().requireView().findViewById(id))
    }

    private fun list(fragment: BaseFragment) = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)

    @Test
    fun funTimeMenuOpensItsThreeRowsPastTheBanner() {
        openFunTimeRow(R.id.social_media_layout)
        assertTrue(top() is SocialMediaWordsFragment)
        activity.onBackPressed()
        idle()
        click(top().requireView().findViewById(R.id.acronyms_layout))
        assertTrue(top() is AcronymWordsFragment)
        activity.onBackPressed()
        idle()
        // No dictionary chosen or downloaded on an English device: the day-word row asks for one.
        click(top().requireView().findViewById(R.id.day_word_layout))
        assertTrue(ShadowDialog.getLatestDialog() is SelectDictionaryDialog)
    }

    @Test
    fun acronymsShowTheChosenLanguageAndTheirPopupCopiesSharesStarsAndSpeaks() {
        openFunTimeRow(R.id.acronyms_layout)
        val fragment = top() as AcronymWordsFragment
        // German in the toolbar's language spinner.
        activity.binding.activityMain.thirdSpinner.setSelection(5)
        // Laying out the whole window lets the changed spinner selection reach the acronym list
        // before its first row is read.
        layout(activity.window.decorView)
        val asap = row(list(fragment), 0)
        assertEquals("So bald wie möglich", text(asap, R.id.definition_text))
        click(asap.findViewById(R.id.more))
        click(fragment.popupWindow.contentView.findViewById(R.id.share))
        // Shared text is the acronym, its definition and its example, separated by blank lines.
        assertEquals("ASAP\n\nSo bald wie möglich\n\nRuf mich bitte ASAP an.", sharedText(activity))
        click(asap.findViewById(R.id.more))
        click(fragment.star)
        // The star writes only to the acronym table, not the social-media one.
        assertTrue(db.isAcronymFavourite("ASAP"))
        assertFalse(db.isSocialMediaFavourite("ASAP"))
        // The shadow TTS must report German as available before the speaker tap; the German engine
        // then records the spoken definition.
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN)
        click(asap.findViewById(R.id.speaker))
        assertTrue(shadowOf(TtsManager.germanTts).spokenTextList.contains("So bald wie möglich"))
    }

    @Test
    fun socialMediaWordsCopyAndStarIntoTheirOwnTable() {
        openFunTimeRow(R.id.social_media_layout)
        val fragment = top() as SocialMediaWordsFragment
        val lol = row(list(fragment), 0)
        assertEquals("Laughing out loud", text(lol, R.id.definition_text))
        click(lol.findViewById(R.id.more))
        click(fragment.popupWindow.contentView.findViewById(R.id.copy))
        assertEquals("LOL", clipboardText(activity))
        click(lol.findViewById(R.id.more))
        click(fragment.star)
        // Social-media stars go to their own table, checked here by "LOL".
        assertTrue(db.isSocialMediaFavourite("LOL"))
    }

    @Test
    fun toolbarStarListsTheStarredAcronymsAndUnstars() {
        // The favourite is inserted before the screen opens, so the list shows exactly one row.
        db.insertAcronymFavourite("FYI")
        openFunTimeRow(R.id.acronyms_layout)
        click(activity.favoriteIcon)
        val fragment = top() as FavoritesFragment
        assertEquals(1, list(fragment).adapter!!.itemCount)
        click(row(list(fragment), 0).findViewById(R.id.more))
        // The popup star removes the favourite with no confirm dialog, and the empty-list view
        // then shows.
        click(fragment.star)
        assertFalse(db.isAcronymFavourite("FYI"))
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.no_favorites).visibility)
    }

    private fun openTravel(): CategoriesFragment {
        click(activity.findViewById(R.id.dorbeno_layout))
        val fragment = top() as CategoriesFragment
        // Position 3 is the travel category, as the title check in categoryRowsOpenTheirPhrases
        // confirms.
        fragment.binding.categorySpinner.setSelection(3)
        idle()
        return fragment
    }

    @Test
    fun categoryRowsOpenTheirPhrases() {
        val fragment = openTravel()
        val general = row(fragment.binding.phrasesList, 0)
        assertEquals(activity.getString(R.string.travel), text(general, R.id.title_text))
        assertEquals(activity.getString(R.string.general), text(general, R.id.subtitle_text))
        // Opening a subcategory sets the toolbar title to its name.
        click(general)
        assertTrue(top() is PhrasesFragment)
        assertEquals(activity.getString(R.string.general), activity.titleText.text.toString())
    }

    @Test
    fun phrasesShowThePairAndStarCopyShareSpeak() {
        // Row 1 of the travel subcategories opens a list whose first phrase is "One ticket,
        // please".
        click(row(openTravel().binding.phrasesList, 1))
        val fragment = top() as PhrasesFragment
        val ticket = row(list(fragment), 0)
        assertEquals("One ticket, please", text(ticket, R.id.source_text))
        assertEquals("Un billete, por favor", text(ticket, R.id.dest_text))
        click(ticket.findViewById(R.id.star))
        assertTrue(db.isPhraseFavourite("One ticket, please"))
        click(ticket.findViewById(R.id.copy))
        assertEquals("Un billete, por favor", clipboardText(activity))
        click(ticket.findViewById(R.id.share))
        assertTrue(sharedText(activity).endsWith(": Un billete, por favor"))
        // Spanish must be available on the shadow TTS before speaker2 speaks the target text
        // through the Spanish engine.
        ShadowTextToSpeech.addLanguageAvailability(Locale("es"))
        click(ticket.findViewById(R.id.speaker2))
        assertEquals("Un billete, por favor", shadowOf(TtsManager.spanishTts).lastSpokenText)
    }

    @Test
    fun searchFindsPhrasesWhenNoSubcategoryMatches() {
        val fragment = openTravel()
        // "station" matches no subcategory, so the phrase search list becomes visible instead.
        fragment.binding.searchView.setQuery("station", false)
        idle()
        assertEquals(View.VISIBLE, fragment.binding.searchList.visibility)
        val result = row(fragment.binding.searchList, 0)
        assertEquals("¿Dónde está la estación?", text(result, R.id.dest_text))
        click(result.findViewById(R.id.star))
        assertTrue(db.isPhraseFavourite("Where is the station?"))
        click(result.findViewById(R.id.copy))
        assertEquals("¿Dónde está la estación?", clipboardText(activity))
    }

    @Test
    fun favouritePhrasesFillMissingTranslationsSwapAndUnstarAfterConfirm() {
        // Saved before French and German existed, under the travel "General".
        db.insertPhraseFavourite(PhraseModel("General", "Where is the station?",
            "¿Dónde está la estación?", "駅はどこですか？", "역이 어디예요?", "", ""))
        // With German as the target, the stored empty German column is filled from the travel
        // phrase with the same English text.
        App.prefs.destLocale = "de"
        openTravel()
        click(activity.favoriteIcon)
        val fragment = top() as PhraseFavoritesFragment
        val phrases = fragment.requireView().findViewById<RecyclerView>(R.id.phrases_recyclerview)
        assertEquals("Wo ist der Bahnhof?", text(row(phrases, 0), R.id.dest_text))
        // Swapping exchanges the two stored locales, and the list is laid out again before its
        // first row is read.
        click(fragment.requireView().findViewById(R.id.swap_btn))
        layout(fragment.requireView())
        assertEquals("de", App.prefs.sourceLocale)
        assertEquals("en", App.prefs.destLocale)
        click(row(phrases, 0).findViewById(R.id.star))
        // Un-starring here asks for confirmation, and only the positive button removes the
        // favourite.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(db.isPhraseFavourite("Where is the station?"))
    }

    @Test
    fun favouritePhraseFillMatchesOnlyEnglishEntries() {
        // "Hallo" is the German entry of "Hello": no English entry matches, so nothing is filled in.
        db.insertPhraseFavourite(PhraseModel("Greetings", "Hallo", "", "", "", "", ""))
        openTravel()
        click(activity.favoriteIcon)
        val phrases = top().requireView().findViewById<RecyclerView>(R.id.phrases_recyclerview)
        assertEquals("", text(row(phrases, 0), R.id.dest_text))
    }
}
