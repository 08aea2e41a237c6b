/*
 * Checks the data layer directly against the Robolectric application, with no activity launched.
 * It covers the preferences object and the alternate property names that read the same values, the
 * usage counter written through the app's Firebase database reference, LocalDatabase's history and
 * favourite tables, and searches in an English–Spanish dictionary file that the test builds
 * itself. Each test creates its own LocalDatabase or file over the shared application context, and
 * the usage test delivers its database read by idling the main looper.
 */
package foundation

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import app.dict.db.EnglishSpanishDictionary
import app.dict.db.LocalDatabase
import app.model.HistoryModel
import app.model.PhraseModel
import app.model.WordModel
import app.speech.LocaleUtil
import app.speech.TranslationAnalytics
import com.garronex.estra.App
import com.garronex.estra.R
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The preferences, the local database and the dictionary files the screens read. */
@RunWith(RobolectricTestRunner::class)
class FoundationDataTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each pair reads one stored value under two names: isDarkMode and darkMode, appRatedOnCopy
     * and isAppRatedOnCopy, lastExitDialogFunctionWasDorbeno and isPhrasebooksTurn,
     * translationApiUsed and isTranslationUsed, sourceLocaleCamera and sourceLocaleCamera2,
     * destLocaleConversation and destLocaleWeek, setTtsSpeed and ttsSpeedRate.
     */
    @Test
    fun preferencesReadBackUnderTheNamesTheCallersUse() {
        val prefs = App.prefs
        assertSame(prefs, App.getPreferences())
        assertSame(prefs, App.preferences)
        prefs.isDarkMode = true
        prefs.appRatedOnCopy = true
        prefs.lastExitDialogFunctionWasDorbeno = true
        prefs.sourceLocaleCamera = "ko"
        prefs.destLocaleConversation = "fr"
        prefs.setTtsSpeed(100)
        prefs.translationApiUsed = true
        assertTrue(App.prefs.darkMode && prefs.isAppRatedOnCopy && prefs.isPhrasebooksTurn && prefs.isTranslationUsed)
        assertEquals("ko", prefs.sourceLocaleCamera2)
        assertEquals("fr", prefs.destLocaleWeek)
        assertEquals(100, prefs.ttsSpeedRate)
        // Premium and ad-free are both off with fresh preferences.
        assertFalse(prefs.isPremium || prefs.isAdFree())
        // Clearing the saved pairs reaches the camera pair through its other name.
        LocaleUtil.clearSavedData(context)
        assertEquals("", prefs.sourceLocaleCamera)
        prefs.lastUntranslatedText = "hola"
        prefs.clearStoredText()
        assertEquals("", prefs.lastUntranslatedText)
    }

    @Test
    fun usageCounterCountsUpInTheDatabase() {
        // Two calls under the same key must add up to a count of 2 at one path.
        TranslationAnalytics.logUsage(context, "foundation_test")
        TranslationAnalytics.logUsage(context, "foundation_test")
        // Integer division floors the time to a multiple of one day in milliseconds. For example,
        // 1 700 000 123 456 / 86 400 000 = 19 675, and 19 675 × 86 400 000 = 1 699 920 000 000.
        val day = System.currentTimeMillis() / 86_400_000 * 86_400_000
        val version = TranslationAnalytics.sanitizeKey(context.getString(R.string.app_version_name))
        var count: Any? = null
        (context as App).databaseReference.child("usage_logger/$version/$day/en/foundation_test")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    count = snapshot.getValue(Long::class.java)
                }

                override fun onCancelled(error: DatabaseError) {}
            })
        // The single-value listener is delivered on the main looper. If it never fires, count
        // stays null and the assertEquals fails.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2L, count)
    }

    private fun entry(text: String, translated: String, time: Long) =
        HistoryModel(text, translated, "es", "en", time, false, false, false, false)

    @Test
    fun historyUpsertsHidesFavouritesAndDeletes() {
        val db = LocalDatabase(context)
        db.insertHistory(entry("hola", "hello", 1000))
        db.insertHistory(entry("gato", "cat", 2000))
        db.insertHistory(entry("hola", "hello", 3000))
        // The repeated hola/hello insert updates the existing row rather than adding a third one;
        // the favourite check below shows its time became 3000.
        assertEquals(listOf("hola", "gato"), db.getHistory().map { it.text })

        // findHistory returns null when nothing matches, and the !! then fails the test.
        val hola = db.findHistory("hola", "hello")!!
        hola.isFav2 = true
        db.updateFavorite(hola)
        db.deleteHistory(hola)
        db.deleteHistory(db.findHistory("gato", "cat")!!)
        // The favourite side is only hidden; the other entry is gone.
        val kept = db.getHistory().single()
        assertTrue(kept.isFav2 && kept.isHidden2 && !kept.isHidden1)
        // Hiding the second side as well removes the row from getHistory, yet it still appears in
        // getFavoriteHistories with its time of 3000.
        kept.isHidden1 = true
        db.updateHidden(kept)
        assertTrue(db.getHistory().isEmpty())
        assertEquals(listOf("hola"), db.getFavoriteHistories().map { it.text })
        assertEquals(3000L, db.getFavoriteHistories()[0].time)
    }

    @Test
    fun favouritesRoundTrip() {
        val db = LocalDatabase(context)
        val word = WordModel(0, "cat", "gato", "gato")
        db.insertWordFavourite(word)
        // The word is inserted twice, yet one delete clears it, so the duplicate does not leave a
        // second favourite behind.
        db.insertWordFavourite(word)
        assertTrue(db.isWordFavourite(word))
        db.deleteWordFavourite(word)
        assertFalse(db.isWordFavourite(word))

        val phrase = PhraseModel("greetings", "Hello", "Hola", "こんにちは", "안녕하세요", "Bonjour", "Hallo")
        db.insertPhraseFavourite(phrase)
        // A row saved before the fr and de columns existed reads them as "".
        db.writableDatabase.execSQL("INSERT INTO dorbeno_favourite (subcategory, en, es) VALUES (?, ?, ?)",
            arrayOf("general", "Water", "Agua"))
        // Phrase favourites are looked up by their English text.
        assertTrue(db.isPhraseFavourite("Hello"))
        assertEquals(listOf(phrase, PhraseModel("general", "Water", "Agua", "", "", "", "")),
            db.dorbenoTable.selectFavourites(db.readableDatabase))
        db.deletePhraseFavourite(phrase)
        assertFalse(db.isPhraseFavourite("Hello"))

        // Acronyms and social-media words are stored as plain strings, each in its own table.
        db.insertAcronymFavourite("LOL")
        db.insertSocialMediaFavourite("selfie")
        assertTrue(db.isAcronymFavourite("LOL") && db.isSocialMediaFavourite("selfie"))
        db.deleteAcronymFavourite("LOL")
        db.deleteSocialMediaFavourite("selfie")
        assertFalse(db.isAcronymFavourite("LOL") || db.isSocialMediaFavourite("selfie"))
    }

    @Test
    fun dictionaryLooksUpADownloadedFile() {
        val file = context.getDatabasePath("dict_en_es.db")
        file.parentFile!!.mkdirs()
        // use closes this connection before EnglishSpanishDictionary opens the same file from the
        // database path.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE dict_en_es (en TEXT, es TEXT, es_norm TEXT)")
            for (row in listOf(arrayOf("cat", "gato", "gato"), arrayOf("Car", "coche", "coche"),
                    arrayOf("dog", "perro", "perro"), arrayOf("morning", "mañana", "manana"))) {
                db.execSQL("INSERT INTO dict_en_es VALUES (?, ?, ?)", row)
            }
        }
        val dictionary = EnglishSpanishDictionary(context)
        // English search matches "Car" and "cat" regardless of case, with "Car" first.
        assertEquals(listOf("Car", "cat"), dictionary.searchEnglish("ca").map { it.wordEn })
        // A Spanish query with the accent still finds "morning", whose normalised column holds
        // "manana".
        assertEquals("manana", dictionary.searchSpanish("mañ").single().wordEsNorm)
        assertTrue(dictionary.searchEnglish("zebra").isEmpty())
    }
}
