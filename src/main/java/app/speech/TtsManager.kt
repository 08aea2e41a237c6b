/*
 * Owns one TextToSpeech engine per supported language and routes each phrase to the engine
 * matching a two-letter locale code. Speaker.init must run first, since until then every engine
 * field is null and the locale dispatch queues no speech. speakInLocale and speakConditionally
 * strip underscores, pick an engine and pass it to speakText. speakText either queues the phrase
 * or offers to install missing language data. Depending on preference flags, both methods may also
 * open SpeedDialog.
 */
package app.speech

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import app.ui.dialog.SpeedDialog
import androidx.appcompat.app.AlertDialog
import com.garronex.estra.App
import com.garronex.estra.R
import java.util.Locale

object TtsManager {

	/**
	 * Each engine stays null until Speaker.init runs; the speak paths check for null before using
	 * one.
	 */
	@JvmField var englishTts: TextToSpeech? = null
	@JvmField var spanishTts: TextToSpeech? = null
	@JvmField var koreanTts: TextToSpeech? = null
	@JvmField var japaneseTts: TextToSpeech? = null
	@JvmField var frenchTts: TextToSpeech? = null
	@JvmField var germanTts: TextToSpeech? = null
	@JvmField var ready = false
	@JvmField var enabled = true

	/** The name MainActivity calls Speaker.init by. */
	fun init(context: Context) = Speaker.init(context)

	object Speaker {


		@JvmStatic
		fun init(context: Context) {
			val speedPos: Int
			// Falls back to 50 when the preference read throws, which maps to rate 1.0.
			speedPos = try {
				App.preferences.ttsSpeedRate
			} catch (e: RuntimeException) {
				e.printStackTrace()
				50
			}
			val rateVar: Float
			// The rate is speedPos / 50, so 25 gives 0.5 and 100 gives 2.0. A value of 0 is
			// treated as normal speed, not as rate 0.
			if (speedPos == 0) {
				rateVar = 1f  // normal
			} else {
				rateVar = speedPos.toFloat() / 50.0f  // slower/faster
			}

			// Each engine is built on the application context and asks for the named engine
			// package. Its rate is set right after construction, before its init listener reports.
			TtsManager.englishTts = TextToSpeech(context.applicationContext, EnglishInitListener.INSTANCE,
				"com.google.android.tts")
			TtsManager.englishTts!!.setSpeechRate(rateVar)

			TtsManager.spanishTts = TextToSpeech(context.applicationContext, SpanishInitListener.INSTANCE,
				"com.google.android.tts")
			TtsManager.spanishTts!!.setSpeechRate(rateVar)

			TtsManager.koreanTts = TextToSpeech(context.applicationContext, KoreanInitListener.INSTANCE,
				"com.google.android.tts")
			TtsManager.koreanTts!!.setSpeechRate(rateVar)

			TtsManager.frenchTts = TextToSpeech(context.applicationContext, FrenchInitListener.INSTANCE,
				"com.google.android.tts")
			TtsManager.frenchTts!!.setSpeechRate(rateVar)

			TtsManager.germanTts = TextToSpeech(context.applicationContext, GermanInitListener.INSTANCE,
				"com.google.android.tts")
			TtsManager.germanTts!!.setSpeechRate(rateVar)

			// Unlike the other engines, the Japanese one gets a listener that is given the passed
			// context.
			TtsManager.japaneseTts = TextToSpeech(context.applicationContext,
				JapaneseInitListener(context), "com.google.android.tts")
			TtsManager.japaneseTts!!.setSpeechRate(rateVar)

		}


		@JvmStatic
		fun speakText(context: Context, text: String, tts: TextToSpeech, locale: Locale) {
			// Missing data and an unsupported language get the same dialog, whose OK button runs
			// InstallDataClickListener. A failure to show the dialog is only logged.
			val result = tts.isLanguageAvailable(locale)
			when (result) {
				TextToSpeech.LANG_MISSING_DATA -> {
					run {
						try {
							val builder = AlertDialog.Builder(context)
							builder.setMessage(R.string.language_data_missing)
							builder.setPositiveButton(android.R.string.ok, InstallDataClickListener(context))
							builder.show()
						} catch (e1: Exception) {
							e1.printStackTrace()
						}
					}
				}
				TextToSpeech.LANG_NOT_SUPPORTED -> {
					run {
						try {
							val builder = AlertDialog.Builder(context)
							builder.setMessage(R.string.language_data_missing)
							builder.setPositiveButton(android.R.string.ok, InstallDataClickListener(context))
							builder.show()
						} catch (e1: Exception) {
							e1.printStackTrace()
						}
					}
				}
				else -> {
					val params = Bundle()
					params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC)
					// QUEUE_ADD appends after any speech already queued, and the audio plays on
					// the music stream.
					tts.speak(text, TextToSpeech.QUEUE_ADD, params, null)
				}
			}
		}

		@JvmStatic
		fun speakConditionally(context: Context, string: String, locale: String) {
			val firstLauched: Int

			firstLauched = try {
				App.preferences.loggerFirstLaunch

			} catch (e: RuntimeException) {
				e.printStackTrace()
				1

			}

			// While the first-launch counter is below 2, or unreadable and so defaulting to 1, the
			// speed dialog is shown instead of speaking directly.
			if (firstLauched < 2) {
				val speedDialog = SpeedDialog(context)
				speedDialog.showWithSpeech(string, locale)

			} else {
				// Removes every underscore, so "a_b" is spoken as "ab". A code with no matching or
				// initialized engine speaks nothing.
				val nonChalantWord = string.replace("_".toRegex(), "")
				if (locale == "en" && TtsManager.englishTts != null) {
					Speaker.speakText(context, nonChalantWord, TtsManager.englishTts!!, Locale.ENGLISH)

				} else if (locale == "es" && TtsManager.spanishTts != null) {
					Speaker.speakText(context, nonChalantWord, TtsManager.spanishTts!!, Locale("es"))

				} else if (locale == "ja" && TtsManager.japaneseTts != null) {
					Speaker.speakText(context, nonChalantWord, TtsManager.japaneseTts!!, Locale.JAPAN)

				} else if (locale == "ko" && TtsManager.koreanTts != null) {
					Speaker.speakText(context, nonChalantWord, TtsManager.koreanTts!!, Locale.KOREAN)

				} else if (locale == "fr" && TtsManager.frenchTts != null) {
					Speaker.speakText(context, nonChalantWord, TtsManager.frenchTts!!, Locale.FRENCH)

				} else if (locale == "de" && TtsManager.germanTts != null) {
					Speaker.speakText(context, nonChalantWord, TtsManager.germanTts!!, Locale.GERMAN)
				}
			}
		}

		@JvmStatic
		fun speakInLocale(context: Context, string: String, locale: String) {
			val speakConFig: Boolean
			speakConFig = try {
				App.preferences.speakConfigured
			} catch (e: RuntimeException) {
				e.printStackTrace()
				false
			}

			if (speakConFig) {



				// Stopping first lets this phrase interrupt current speech, since speakText queues
				// with QUEUE_ADD.
				Speaker.stopAll()

				val nonChalantWord = string.replace("_".toRegex(), "")
				if (locale == "en" && TtsManager.englishTts != null) {
					Speaker.speakText(context, nonChalantWord, TtsManager.englishTts!!, Locale.ENGLISH)

				} else if (locale == "es" && TtsManager.spanishTts != null) {
					Speaker.speakText(context, nonChalantWord, TtsManager.spanishTts!!, Locale("es"))

				} else if (locale == "ja" && TtsManager.japaneseTts != null) {
					Speaker.speakText(context, nonChalantWord, TtsManager.japaneseTts!!, Locale.JAPAN)

				} else if (locale == "ko" && TtsManager.koreanTts != null) {
					Speaker.speakText(context, nonChalantWord, TtsManager.koreanTts!!, Locale.KOREAN)

				} else if (locale == "fr" && TtsManager.frenchTts != null) {
					Speaker.speakText(context, nonChalantWord, TtsManager.frenchTts!!, Locale.FRENCH)

				} else if (locale == "de" && TtsManager.germanTts != null) {
					Speaker.speakText(context, nonChalantWord, TtsManager.germanTts!!, Locale.GERMAN)
				}
			} else {
				// The flag is stored before the recursive call, so that call takes the speaking
				// branch. The speed dialog opens after the phrase is queued.
				App.preferences.speakConfigured = true
				Speaker.speakInLocale(context, string, locale)
				val speedDialog = SpeedDialog(context)
				speedDialog.showWithSpeech(string, locale)
				return
			}
		}

		@JvmStatic
		fun stopAll() {
			if (TtsManager.englishTts != null) TtsManager.englishTts!!.stop()
			if (TtsManager.spanishTts != null) TtsManager.spanishTts!!.stop()
			if (TtsManager.japaneseTts != null) TtsManager.japaneseTts!!.stop()
			if (TtsManager.koreanTts != null) TtsManager.koreanTts!!.stop()
			if (TtsManager.frenchTts != null) TtsManager.frenchTts!!.stop()
			if (TtsManager.germanTts != null) TtsManager.germanTts!!.stop()
		}

	}

}
