/*
 * Settings screen with a gray background and the settings title. createView inflates the layout
 * and builds SettingsBinding from required view lookups. onViewCreated then gives each switch its
 * starting state and attaches listeners that write back to App.preferences. The binding must exist
 * before onViewCreated, which holds because BaseFragment.onCreateView calls createView first.
 * Toggling dark mode stores the choice, changes the default night mode and recreates the activity.
 */
package app.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatDelegate
import app.databinding.SettingsBinding
import com.garronex.estra.App
import com.garronex.estra.R

class SettingsFragment : BaseFragment() {

    /**
     * Set only in createView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SettingsBinding

    @JvmField var dirty = false

    public override fun getBackgroundColor() = R.color.background_gray

    public override fun getTitleRes() = R.string.settings

    public override fun handleBackPressed(): Boolean {
        println("onBack")
        App.preferences.returnToSettingsTime = 0L
        // Returns false after the reset, the same value as the base default.
        return false
    }

    public override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // Skipped when analytics is null; a NullPointerException from the call is printed, not
        // thrown.
        App.analytics?.let {
            try {
                it.setCurrentScreen(activity, "SettingsFragment", "SettingsFragment")
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    public override fun createView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if the layout root is not a ScrollView.
        val settingsFragment = inflater.inflate(
            R.layout.fragment_settings, container, false
        ) as ScrollView

        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requiredView(id: Int): T = settingsFragment.findViewById<T>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + settingsFragment.resources.getResourceName(id)
            )

        // Arguments are positional, so their order must match the SettingsBinding constructor.
        binding = SettingsBinding(
            settingsFragment,
            requiredView(R.id.dark_mode_switch),
            requiredView(R.id.detect_language_switch),
            requiredView(R.id.language_textview),
            requiredView(R.id.offline_textview),
            requiredView(R.id.one_click_switch),
            requiredView(R.id.tts_textview),
            requiredView(R.id.voice_suggestions_switch)
        )

        return settingsFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.labelThree.setOnClickListener(OptionsDialogClickListener(this))
        binding.labelOne.setOnClickListener(LanguageDialogClickListener(this))
        binding.labelTwo.setOnClickListener(DictionaryDialogClickListener(this))

        var notifs = App.preferences.notificationsSubscribed
        println("notif = $notifs")

        // Each switch gets its starting state before its listener is attached, so setting it does
        // not fire the listener or write the preference back.
        binding.toggleFour.setChecked(!App.preferences.voiceSuggestionsOff)
        binding.toggleFour.setOnCheckedChangeListener(NegatedSwitchListener())

        // Uses the current configuration, not App.preferences.darkMode. Only UI_MODE_NIGHT_YES
        // checks the switch; every other value leaves it unchecked.
        val nightModeFlags = resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        binding.toggleOne.setChecked(
            when (nightModeFlags) {
                Configuration.UI_MODE_NIGHT_YES -> true
                Configuration.UI_MODE_NIGHT_NO -> false
                Configuration.UI_MODE_NIGHT_UNDEFINED -> false
                else -> false
            })

        // The time is stored before recreate() so the rebuilt activity can tell it came back from
        // settings; handleBackPressed resets it to zero.
        binding.toggleOne.setOnCheckedChangeListener { buttonView, isChecked ->
            App.preferences.returnToSettingsTime = System.currentTimeMillis()
            if (isChecked) {
                App.preferences.darkMode = true
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                App.preferences.darkMode = false
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            // Rebuilds the activity, and with it this fragment, so the new night mode takes
            // effect.
            requireActivity().recreate()
        }

        binding.toggleTwo.setChecked(App.preferences.usingDetectLanguage)
        binding.toggleTwo.setOnCheckedChangeListener(SwitchListener())

        binding.toggleThree.setChecked(!App.preferences.oneClickOff)
        binding.toggleThree.setOnCheckedChangeListener(NegatedPrefListener())
    }
}
