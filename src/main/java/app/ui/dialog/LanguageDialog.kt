/*
 * Lets the user pick one of six interface languages, shown as buttons that are restyled on each
 * choice. selectLanguage draws every button as unselected and highlights the one matching the
 * code. It then reapplies horizontal padding and records in selectedLanguage whether the pick
 * differs from the saved language. The six button fields and the padding values must be set before
 * selectLanguage runs.
 */
package app.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.widget.Button
import androidx.core.content.ContextCompat
import com.garronex.estra.App
import com.garronex.estra.R

class LanguageDialog(context: Context) : AlertDialog(context) {
    lateinit var englishButton: Button;
    lateinit var spanishButton: Button;
    lateinit var japaneseButton: Button;
    lateinit var koreanButton: Button;
    lateinit var frenchButton: Button;
    lateinit var germanButton: Button;
    // The buttons under their short names, as selectLanguage reads them.
    val english: Button get() = englishButton
    val spanish: Button get() = spanishButton
    val japanese: Button get() = japaneseButton
    val korean: Button get() = koreanButton
    val french: Button get() = frenchButton
    val german: Button get() = germanButton
    /**
     * Horizontal padding reapplied to each button after its background changes. Both values
     * default to 0.
     */
    @JvmField var paddingStart:Int=0;
    @JvmField var paddingEnd:Int=0;
    /**
     * Empty when no change is pending; otherwise holds the code chosen last.
     */
    var selectedLanguage:String="";

    /**
     * Accepts "en", "es", "de", "ja", "ko" or "fr". Any other code leaves all six buttons in the
     * unselected style but still updates selectedLanguage.
     */
    fun selectLanguage(code:String) {
        english.background=context.resources.getDrawable(R.drawable.border_white_in_gray_out,null);
        spanish.background=context.resources.getDrawable(R.drawable.border_white_in_gray_out,null);
        japanese.background=context.resources.getDrawable(R.drawable.border_white_in_gray_out,null);
        korean.background=context.resources.getDrawable(R.drawable.border_white_in_gray_out,null);
        french.background=context.resources.getDrawable(R.drawable.border_white_in_gray_out,null);
        german.background=context.resources.getDrawable(R.drawable.border_white_in_gray_out,null);
        english.setTextColor(ContextCompat.getColor(context, R.color.text_gray3));
        spanish.setTextColor(ContextCompat.getColor(context, R.color.text_gray3));
        japanese.setTextColor(ContextCompat.getColor(context, R.color.text_gray3));
        korean.setTextColor(ContextCompat.getColor(context, R.color.text_gray3));
        french.setTextColor(ContextCompat.getColor(context, R.color.text_gray3));
        german.setTextColor(ContextCompat.getColor(context, R.color.text_gray3));
        // Only the button matching the code gets the primary-colour border and white text.
        when (code) {
            "en" -> {
                english.background=context.resources.getDrawable(R.drawable.border_button_primary_color,null);
                english.setTextColor(Color.WHITE);
            }
            "es" -> {
                spanish.background=context.resources.getDrawable(R.drawable.border_button_primary_color,null);
                spanish.setTextColor(Color.WHITE);
            }
            "de" -> {
                german.background=context.resources.getDrawable(R.drawable.border_button_primary_color,null);
                german.setTextColor(Color.WHITE);
            }
            "ja" -> {
                japanese.background=context.resources.getDrawable(R.drawable.border_button_primary_color,null);
                japanese.setTextColor(Color.WHITE);
            }
            "ko" -> {
                korean.background=context.resources.getDrawable(R.drawable.border_button_primary_color,null);
                korean.setTextColor(Color.WHITE);
            }
            "fr" -> {
                french.background=context.resources.getDrawable(R.drawable.border_button_primary_color,null);
                french.setTextColor(Color.WHITE);
            }
        }
        // Setting a background can replace a view's padding with the drawable's own, so the
        // padding is set again here. Top and bottom are forced to 0.
        english.setPadding(paddingStart,0,paddingEnd,0);
        spanish.setPadding(paddingStart,0,paddingEnd,0);
        japanese.setPadding(paddingStart,0,paddingEnd,0);
        korean.setPadding(paddingStart,0,paddingEnd,0);
        french.setPadding(paddingStart,0,paddingEnd,0);
        german.setPadding(paddingStart,0,paddingEnd,0);
        // Picking the saved language again clears the choice, so OK changes nothing.
        if(code!=App.preferences.selectedLanguage) {
            selectedLanguage=code;
        } else {
            selectedLanguage="";
        }
    }

}
