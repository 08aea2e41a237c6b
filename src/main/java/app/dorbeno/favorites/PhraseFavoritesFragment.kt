/*
 * Shows the user's saved favourite phrases, each as six translations in the order English,
 * Spanish, Japanese, Korean, French and German, with spinners for picking the source and
 * destination languages. onViewCreated builds the database helper and the list adapter, then calls
 * onLocaleChanged("", "") to load the favourites before it wires up the spinners. onLocaleChanged
 * reads the favourites and fills any missing translation from the phrase string arrays, writing
 * the completed row back to the database. It then flattens every phrase into phraseStrings for the
 * adapter. Events from the list (speak, favourite toggle, copy, share, read all) are handled in
 * one listener, and a share sets flags that onResume consumes.
 */
package app.dorbeno.favorites

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseFragment
import app.databinding.FragmentPhrasesFavoriteBinding
import app.dict.db.LocalDatabase
import app.list.DorbeNoAdapter
import app.list.DorbeNoEvent
import app.model.PhraseModel
import app.speech.LocaleUtil
import app.speech.TtsManager
import app.speech.getDestLocale
import app.speech.getSourceLocale
import app.speech.setDestLocale
import app.speech.setSourceLocale
import com.garronex.estra.App
import com.garronex.estra.R
import app.util.UiUtils
import java.util.Locale

/**
 * localHelper and phrasesAdapter are lateinit and only set in onViewCreated, so onLocaleChanged
 * and the adapter listener must not run before that point.
 */
class PhraseFavoritesFragment : BaseFragment() {
	companion object {
		/**
		 * Spinner position used whenever LocaleUtil.languageToIndex gives a negative result for a
		 * stored locale.
		 */
		const val DEFAULT_INDEX = 0
	}

	private lateinit var localHelper: LocalDatabase
	private lateinit var phrasesAdapter: DorbeNoAdapter
	/**
	 * Set in onCreateView; every later access uses !!, so the view methods below must only run
	 * while the view exists.
	 */
	private var binding: FragmentPhrasesFavoriteBinding? = null
	/**
	 * Starts true and is recomputed at the end of each onLocaleChanged; it drives both the empty
	 * message and isTitleVisible.
	 */
	private var isEmptyFlag: Boolean = true
		get() = field

	/**
	 * Flat list with six entries per favourite in the order en, es, ja, ko, fr, de; two favourites
	 * give 12 strings, and the second phrase starts at index 6.
	 */
	private var phraseStrings: ArrayList<String> = ArrayList()

	/**
	 * Replaced on each load by the list from selectFavourites; FavoriteToggled uses the event
	 * index to look a phrase up here, so its order must match the rows the adapter shows.
	 */
	private var phraseList: ArrayList<PhraseModel> = ArrayList()

	override fun getBackgroundColor(): Int {
		return R.color.background_gray
	}

	override fun getTitleRes(): Int {
		return R.string.favourites
	}

	override fun isTitleVisible(): Boolean {
		// The title shows only when there are no favourites to list.
		return isEmptyFlag
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		val layoutId = R.layout.fragment_phrases_favorite
		// attachToRoot is false because the fragment hands the view back to its caller rather than
		// adding it to the container.
		val contentView = inflater.inflate(layoutId, container, false)
		binding = FragmentPhrasesFavoriteBinding.bind(contentView)
		return binding!!.root
	}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Created before onLocaleChanged is called below, since that method reads favourites
		// through this helper.
		localHelper = LocalDatabase(requireContext())

		// Set up RecyclerView
		binding!!.phrasesRecyclerview.layoutManager = LinearLayoutManager(requireContext())
		phrasesAdapter = DorbeNoAdapter(requireContext())

		// Handle events from the phrase items
		phrasesAdapter.listener = object : DorbeNoAdapter.DorbeNoListener {
			override fun onDorbeNoEvent(listenerType: DorbeNoEvent) {
				if (listenerType is DorbeNoEvent.SourceSpeakClicked) {
					val text = listenerType.sourceText
					// Underscores are removed before the text is spoken in the stored source
					// locale; the destination branch does the same with the destination locale.
					val strippedText = text.replace("_", "")
					TtsManager.Speaker.speakInLocale(requireContext(),
						strippedText, App.preferences.getSourceLocale())
				} else if (listenerType is DorbeNoEvent.DestSpeakClicked) {
					val text = listenerType.destText
					val strippedText = text.replace("_", "")
					TtsManager.Speaker.speakInLocale(requireContext(),
						strippedText, App.preferences.getDestLocale())
				} else if (listenerType is DorbeNoEvent.FavoriteToggled) {
					// The favourite state is checked by the English text, so the event toggles: a
					// stored phrase is deleted, any other is inserted.
					val phraseMatch = phraseList[listenerType.index]
					if (localHelper.isPhraseFavourite(phraseMatch.phraseEn)) {
						localHelper.deletePhraseFavourite(phraseMatch)
						UiUtils.showMessage(requireActivity(),
							getString(R.string.favourite_removed), false)
					} else {
						localHelper.insertPhraseFavourite(phraseMatch)
						UiUtils.showMessage(requireActivity(),
							getString(R.string.favourite_added), false)
					}
					// Passing empty strings leaves both stored locales unchanged and only rebuilds
					// the list, so a removed phrase disappears and the empty state is recomputed.
					this@PhraseFavoritesFragment.onLocaleChanged("", "")
				} else if (listenerType is DorbeNoEvent.CopyClicked) {
					val destText = listenerType.destText
					val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
					// Only the destination text is copied, under the clip label "word".
					val clip = ClipData.newPlainText("word", destText)
					clipboard.setPrimaryClip(clip)
					Toast.makeText(requireContext(), getString(R.string.copied_to_clipboard),
						Toast.LENGTH_SHORT).show()
				} else if (listenerType is DorbeNoEvent.ShareClicked) {
					App.skipNextForeground = true
					val sourceLang = App.preferences.getSourceLocale()
					val sourceText = listenerType.sourceText
					val destLang = App.preferences.getDestLocale()
					val destText = listenerType.destText
					// actionPending blocks a second share until onResume clears it; for users
					// without premium, pendingAd makes onResume post ActivityRunnable.
					if (!actionPending) {
						actionPending = true
						UiUtils.shareTranslation(requireActivity(),
							sourceLang, sourceText, destLang, destText)
						App.skipNextForeground = true
						if (!App.preferences.isPremium) {
							pendingAd = true
						}
					}
				} else if (listenerType is DorbeNoEvent.ReadAllClicked) {
					// Reads the source text, then the "meaning is" prompt, then the destination
					// text, each in its own language.
					TtsManager.Speaker.speakInLocale(requireContext(), listenerType.sourceText, App.preferences.getSourceLocale())
					var meaningIs = getString(R.string.meaning_is)
					// The first locale of the device picks the language for the "meaning is"
					// prompt. Only the six dorbeno languages are kept; any other language falls
					// back to English.
					val locale = requireContext().resources.configuration.locales[0]
					var language = locale.language
					when (language) {
						"en", "es", "ja", "ko", "fr", "de" -> {}
						else -> language = "en"
					}
					// The prompt uses the filtered language code; a device set to Italian ("it")
					// hears it in "en".
					TtsManager.Speaker.speakConditionally(requireContext(), meaningIs, language)

					TtsManager.Speaker.speakConditionally(requireContext(), listenerType.destText, App.preferences.getDestLocale())
				}
			}
		}

		//Set up RecyclerView
		binding!!.phrasesRecyclerview.setAdapter(phrasesAdapter)

		// Load the favourites
		onLocaleChanged("", "")
		// Listeners are cleared here and reattached only after each spinner's adapter and initial
		// selection are set, so those selections are made with no listener attached.
		binding!!.sourceSpinner.setOnItemSelectedListener(null)
		binding!!.destSpinner.setOnItemSelectedListener(null)

		// Populate the language spinners
		val items = resources.getStringArray(R.array.languages)
		val adapter = ArrayAdapter(requireContext(),
			R.layout.spinner_selected_black_layout, items)
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_layout)
		binding!!.sourceSpinner.setAdapter(adapter)
		// The stored source locale picks the first selection; a negative index falls back to
		// DEFAULT_INDEX.
		val sourceLanguageIndex = LocaleUtil.languageToIndex(App.preferences.getSourceLocale())
		binding!!.sourceSpinner.setSelection(
			if (sourceLanguageIndex > -1) sourceLanguageIndex else DEFAULT_INDEX)
		UiUtils.setSpinnerListener(
			binding!!.sourceSpinner, SourceLanguageSelector(this))
		// Both spinners share one adapter built from R.array.languages.
		binding!!.destSpinner.setAdapter(adapter)
		val targetLanguageIndex = LocaleUtil.languageToIndex(App.preferences.getDestLocale())
		binding!!.destSpinner.setSelection(
			if (targetLanguageIndex > -1) targetLanguageIndex else DEFAULT_INDEX)
		UiUtils.setSpinnerListener(
			binding!!.destSpinner, TargetLanguageSelector(this))

		// Swap button
		binding!!.swapBtn.setOnClickListener(ActionClickListener(this))
	}

	/**
	 * An empty argument keeps the stored locale as it is; the list is rebuilt on every call
	 * whatever the arguments are.
	 */
	override fun onLocaleChanged(sourceLocale: String, destLocale: String) {
		// Update locale if necessary
		if (sourceLocale.isNotEmpty()) {
			App.preferences.setSourceLocale(sourceLocale)
		}
		if (destLocale.isNotEmpty()) {
			App.preferences.setDestLocale(destLocale)
		}

		// Both lists are cleared first so repeated calls do not append to an earlier load.
		phraseList.clear()
		phraseStrings.clear()

		val dorbenoTable = localHelper.dorbenoTable
		val db = localHelper.readableDatabase
		val favePhraseList = dorbenoTable.selectFavourites(db)
		phraseList = favePhraseList
		for (phraseMatch in phraseList) {
			// Use the phrase as is when every translation is present
			if (phraseMatch.phraseEn.isNotEmpty() and
				phraseMatch.phraseEs.isNotEmpty() and
				phraseMatch.phraseJa.isNotEmpty() and
				phraseMatch.phraseKo.isNotEmpty() and
				phraseMatch.phraseFr.isNotEmpty() and
				phraseMatch.phraseDe.isNotEmpty()) {
				addPhraseStrings(phraseMatch)
			} else {
				//A translation may be missing; fill it in from the phrase arrays.
				var injected = false
				// The stored subcategory is compared with the English form of each category
				// string, so matching does not depend on the device language; branches are tried
				// in order until one matches.
				val subcategory = phraseMatch.subcategory
				// Zero means no phrase array is known for this subcategory.
				var phraseArrayId = 0
				when (subcategory) {
					UiUtils.getLocalizedString(Locale("en"), R.string.greetings, requireContext()) -> phraseArrayId = R.array.greetings
					UiUtils.getLocalizedString(Locale("en"), R.string.language, requireContext()) -> phraseArrayId = R.array.language
					UiUtils.getLocalizedString(Locale("en"), R.string.money_purchases, requireContext()) -> phraseArrayId = R.array.money_and_purchases
					// Five categories name a subcategory "General", so the one whose array holds the phrase is
					// taken.
					UiUtils.getLocalizedString(Locale("en"), R.string.general, requireContext()) -> phraseArrayId =
						intArrayOf(R.array.general, R.array.travel_general, R.array.dining_basics, R.array.tech_general,
							R.array.health_general).firstOrNull { resources.getStringArray(it).let { a -> (a.indices step 6).any { j -> a[j] == phraseMatch.phraseEn } } } ?: 0
					UiUtils.getLocalizedString(Locale("en"), R.string.buying_ticket, requireContext()) -> phraseArrayId = R.array.travel_buying_a_ticket
					UiUtils.getLocalizedString(Locale("en"), R.string.arrivals_departures, requireContext()) -> phraseArrayId = R.array.travel_arrivals_and_departures
					UiUtils.getLocalizedString(Locale("en"), R.string.taxis_cars, requireContext()) -> phraseArrayId = R.array.travel_taxis_and_cars
					UiUtils.getLocalizedString(Locale("en"), R.string.air_travel, requireContext()) -> phraseArrayId = R.array.travel_air_travel
					UiUtils.getLocalizedString(Locale("en"), R.string.train_subway, requireContext()) -> phraseArrayId = R.array.travel_train_and_subway
					UiUtils.getLocalizedString(Locale("en"), R.string.customs_immigrations, requireContext()) -> phraseArrayId = R.array.travel_customs_and_immigrations
					UiUtils.getLocalizedString(Locale("en"), R.string.directions, requireContext()) -> phraseArrayId = R.array.travel_directions
					UiUtils.getLocalizedString(Locale("en"), R.string.at_lodging, requireContext()) -> phraseArrayId = R.array.accommodation_at_the_lodging
					UiUtils.getLocalizedString(Locale("en"), R.string.making_reservation, requireContext()) -> phraseArrayId = R.array.accommodation_making_a_reservation
					UiUtils.getLocalizedString(Locale("en"), R.string.allergies, requireContext()) -> phraseArrayId = R.array.dining_allergies
					UiUtils.getLocalizedString(Locale("en"), R.string.food_restrictions, requireContext()) -> phraseArrayId = R.array.dining_food_restrictions
					UiUtils.getLocalizedString(Locale("en"), R.string.water, requireContext()) -> phraseArrayId = R.array.dining_water
					UiUtils.getLocalizedString(Locale("en"), R.string.phone, requireContext()) -> phraseArrayId = R.array.tech_phone
					UiUtils.getLocalizedString(Locale("en"), R.string.connectivity, requireContext()) -> phraseArrayId = R.array.tech_connectivity
					UiUtils.getLocalizedString(Locale("en"), R.string.email, requireContext()) -> phraseArrayId = R.array.tech_email
					UiUtils.getLocalizedString(Locale("en"), R.string.text, requireContext()) -> phraseArrayId = R.array.tech_text
					UiUtils.getLocalizedString(Locale("en"), R.string.lost_devices, requireContext()) -> phraseArrayId = R.array.tech_lost_devices
					UiUtils.getLocalizedString(Locale("en"), R.string.allergies_asthma, requireContext()) -> phraseArrayId = R.array.medical_allergies_and_asthma
					UiUtils.getLocalizedString(Locale("en"), R.string.blood_type, requireContext()) -> phraseArrayId = R.array.medical_blood_type
					UiUtils.getLocalizedString(Locale("en"), R.string.introduction, requireContext()) -> phraseArrayId = R.array.medical_introduction
					UiUtils.getLocalizedString(Locale("en"), R.string.before_exam, requireContext()) -> phraseArrayId = R.array.medical_before_the_exam
					UiUtils.getLocalizedString(Locale("en"), R.string.diagnosis, requireContext()) -> phraseArrayId = R.array.medical_diagnosis
					UiUtils.getLocalizedString(Locale("en"), R.string.injury, requireContext()) -> phraseArrayId = R.array.medical_injury
					UiUtils.getLocalizedString(Locale("en"), R.string.illness, requireContext()) -> phraseArrayId = R.array.medical_illness
					UiUtils.getLocalizedString(Locale("en"), R.string.pain, requireContext()) -> phraseArrayId = R.array.medical_pain
					UiUtils.getLocalizedString(Locale("en"), R.string.missing_person, requireContext()) -> phraseArrayId = R.array.medical_missing_person
				}

				// With no array found, the phrase is shown exactly as stored.
				if (phraseArrayId != 0) {
					val phrases: Array<String> = resources.getStringArray(phraseArrayId)
					// Each phrase array holds groups of six entries: index j is English and j+1 to
					// j+5 are es, ja, ko, fr and de. An 18-entry array holds three phrases at j =
					// 0, 6 and 12. This relies on every array having a whole number of six-entry
					// groups.
					for (j in phrases.indices step 6) {
						if (phrases[j] == phraseMatch.phraseEn) {
							val phraseEnNew = phrases[j]
							val phraseEsNew = phrases[j + 1]
							val phraseJaNew = phrases[j + 2]
							val phraseKoNew = phrases[j + 3]
							val phraseFrNew = phrases[j + 4]
							val phraseDeNew = phrases[j + 5]
							// The stored subcategory is kept, while all six texts come from the
							// array.
							val phraseMatchUpdated = PhraseModel(phraseMatch.subcategory,
								                                    phraseEnNew, phraseEsNew,
								                                    phraseJaNew, phraseKoNew,
								                                    phraseFrNew, phraseDeNew)
							// Add new values to record
							val dbw = localHelper.writableDatabase
							val values = ContentValues()
							values.put("subcategory",
								phraseMatchUpdated.subcategory)
							values.put("en", phraseMatchUpdated.phraseEn)
							values.put("es", phraseMatchUpdated.phraseEs)
							values.put("ja", phraseMatchUpdated.phraseJa)
							values.put("ko", phraseMatchUpdated.phraseKo)
							values.put("fr", phraseMatchUpdated.phraseFr)
							values.put("de", phraseMatchUpdated.phraseDe)

							// Update record
							val selection = "en = ?"
							val selectionArgs = arrayOf(phraseMatchUpdated.phraseEn)
							// A failed update is only logged; the phrase is still shown with the
							// array values for this load.
							try {
								dbw.update("dorbeno_favourite", values,
									selection, selectionArgs)
							} catch (e: Exception) {
								e.printStackTrace()
							}
							// Only the first matching group is used; the break stops the scan
							// there.
							injected = true
							addPhraseStrings(phraseMatchUpdated)
							break
						}
					}
					// If the English text is not in the array, the stored record is shown
					// unchanged.
					if (!injected) {
						addPhraseStrings(phraseMatch)
					}
				} else {
					addPhraseStrings(phraseMatch)
				}
			}
		}
		// The adapter gets the flat six-per-phrase array together with the current locales, which
		// may have just been updated above.
		phrasesAdapter.setData(localHelper,
			phraseStrings.toTypedArray(),
			App.preferences.getSourceLocale(),
			App.preferences.getDestLocale())
		// The list counts as empty only when no favourite was read.
		isEmptyFlag = phraseStrings.size == 0
		updateSpinnerVisibility()
	}

	/**
	 * Set when a share starts and cleared in onResume.
	 */
	private var actionPending = false

	/**
	 * The preferences are swapped first, then each spinner moves to the index of the other's old
	 * locale; with source en and destination fr, the source spinner moves to fr's index and the
	 * destination spinner to en's.
	 */
	fun swapLanguages() {
		val sourceLocale = App.preferences.getSourceLocale()
		val destLocale = App.preferences.getDestLocale()
		App.preferences.setSourceLocale(destLocale)
		App.preferences.setDestLocale(sourceLocale)
		val newSourceLanguageIndex = LocaleUtil.languageToIndex(destLocale)
		binding!!.sourceSpinner.setSelection(if (newSourceLanguageIndex > -1) newSourceLanguageIndex else DEFAULT_INDEX)
		val newTargetLanguageIndex = LocaleUtil.languageToIndex(sourceLocale)
		binding!!.destSpinner.setSelection(if (newTargetLanguageIndex > -1)
			newTargetLanguageIndex else DEFAULT_INDEX)
	}

	/**
	 * Set by a share for users without premium and read once in onResume.
	 */
	var pendingAd: Boolean = false

	/**
	 * The order here must match the column order of the phrase arrays and the six-field check in
	 * onLocaleChanged.
	 */
	private fun addPhraseStrings(phraseMatch: PhraseModel) {
		phraseStrings.add(phraseMatch.phraseEn)
		phraseStrings.add(phraseMatch.phraseEs)
		phraseStrings.add(phraseMatch.phraseJa)
		phraseStrings.add(phraseMatch.phraseKo)
		phraseStrings.add(phraseMatch.phraseFr)
		phraseStrings.add(phraseMatch.phraseDe)
	}

	/**
	 * Shows either the empty message or the language spinners, never both.
	 */
	private fun updateSpinnerVisibility() {
		if (isEmptyFlag) {
			binding!!.noFavorites.visibility = View.VISIBLE
			binding!!.spinnersLayout.visibility = View.GONE
		} else {
			binding!!.noFavorites.visibility = View.GONE
			binding!!.spinnersLayout.visibility = View.VISIBLE
		}
	}
	override fun onResume() {
		super.onResume()
		val activity = requireActivity()
		// A NullPointerException from the analytics call is caught and printed, so it does not
		// stop the rest of onResume.
		if (App.analytics != null) {
			try {
				App.analytics!!.setCurrentScreen(activity,
					"FavoriteFragment", "FavoriteFragment")
			} catch (e: NullPointerException) {
				e.printStackTrace()
			}
		}
		// A pending ad runs ActivityRunnable 300 ms after resume; both flags are then reset, so a
		// later resume does not repeat it and sharing is allowed again.
		if (pendingAd) {
			val handler = Handler()
			handler.postDelayed(ActivityRunnable(this), 300)
		}
		pendingAd = false
		actionPending = false
	}

	override fun onPause() {
		// The adapter may not exist if the view was never created, so the dialog is only checked
		// after this test.
		if (this::phrasesAdapter.isInitialized) {
			if (phrasesAdapter.dialog != null && phrasesAdapter.dialog!!.isShowing) {
				phrasesAdapter.dialog!!.dismiss()
			}
		}
		// Each speech engine that exists is stopped, so no phrase keeps playing after the fragment
		// pauses.
		if (TtsManager.englishTts != null) {
			TtsManager.englishTts!!.stop()
		}
		if (TtsManager.spanishTts != null) {
			TtsManager.spanishTts!!.stop()
		}
		if (TtsManager.japaneseTts != null) {
			TtsManager.japaneseTts!!.stop()
		}
		if (TtsManager.koreanTts != null) {
			TtsManager.koreanTts!!.stop()
		}
		if (TtsManager.frenchTts != null) {
			TtsManager.frenchTts!!.stop()
		}
		if (TtsManager.germanTts != null) {
			TtsManager.germanTts!!.stop()
		}
		super.onPause()
	}

}
