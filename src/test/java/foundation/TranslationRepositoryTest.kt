package foundation

import android.os.Looper
import com.garronex.estra.App
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import translation.TranslationRepository

/** TranslationRepository's rules, and its translations and detections from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TranslationRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var repository: TranslationRepository

    @Before
    fun pointAtStandIn() {
        val base = "http://127.0.0.1:$port"
        System.setProperty("standin.translate.url", "$base/language/translate/v2?key=")
        System.setProperty("standin.lingvanex.url", "$base/translate")
        System.setProperty("standin.detect.url", "$base/detect")
        repository = TranslationRepository(context)
    }

    @After
    fun clearHosts() {
        // Clears all three URL properties, including one a test changed, so the next test starts
        // from pointAtStandIn's values.
        listOf("translate", "lingvanex", "detect").forEach { System.clearProperty("standin.$it.url") }
    }

    private fun translate(savedLang: String, outputLang: String, text: String) =
        runBlocking { repository.translate(context, savedLang, outputLang, text, 7L, false) }

    @Test
    fun trimForDetectionKeepsShortTextAndCutsLongText() {
        val short = "hola amigo"
        assertEquals(short, repository.trimForDetection(short))
        // "buenos " plus twenty "dias " is 107 characters and is cut down to just "buenos".
        assertEquals("buenos", repository.trimForDetection("buenos " + "dias ".repeat(20)))
        val unbroken = "a".repeat(90)
        // With no space to cut at, 90 characters are cut to the first 50.
        assertEquals("a".repeat(50), repository.trimForDetection(unbroken))
        // Whitespace runs collapse first; under 50 characters then, the whole text is kept.
        val spaced = "hola" + " ".repeat(80) + "amigo"
        // Here 4 + 80 + 5 = 89 characters collapse to "hola amigo", 10 characters, so the original
        // text comes back unchanged.
        assertEquals(spaced, repository.trimForDetection(spaced))
    }

    @Test
    fun translatesWhatTheStandInDetects() {
        // Whitespace-only input gives an empty translation and keeps the saved language "es".
        assertEquals(Triple("", "es", 7L), translate("es", "en", "   "))
        assertEquals(Triple("cat", "es", 7L), translate("es", "en", "gato"))
        // Text in another language than the saved one is not translated; its language comes back.
        assertEquals(Triple("", "es", 7L), translate("en", "fr", "gracias amigo"))
        // A tie between languages keeps the saved one.
        assertEquals("en", translate("en", "es", "no").second)
        // The single word went to the shared dictionary under both languages.
        val written = mutableListOf<Any?>()
        val dictionaries = (context as App).databaseReference.child("dictionaries")
        // Each entry sits under its language, then its first letter, then the word, and both are
        // expected to hold the same pair.
        for (path in listOf("es/g/gato", "en/c/cat")) {
            dictionaries.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    written.add(snapshot.getValue(Map::class.java))
                }

                override fun onCancelled(error: DatabaseError) {}
            })
        }
        // Idling delivers both single-value reads before the list is compared.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(List(2) { mapOf("es" to "gato", "en" to "cat") }, written)
    }

    @Test
    fun fallsBackToGoogleWhenLingvanexFails() {
        // The Lingvanex URL now points at /missing; the expected French result then comes from the
        // Google-style translate endpoint.
        System.setProperty("standin.lingvanex.url", "http://127.0.0.1:$port/missing")
        assertEquals(Triple("Bonjour ami", "en", 7L), translate("en", "fr", "Hello friend"))
    }

    companion object {
        /**
         * Started on first access by pointAtStandIn and shared by all tests in the class.
         */
        private val port by lazy { StandInServer.start(0) }
    }
}
