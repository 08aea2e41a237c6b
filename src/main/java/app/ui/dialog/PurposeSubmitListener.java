/*
 * Submits the user's reason for using the app from a PurposeDialog. The checked radio button
 * becomes a number from 1 to 7. Choices 1 to 6 send a fixed purpose string, choice 7 sends the
 * trimmed custom text, and when nothing is checked only a warning toast is shown. After a
 * submission the event map is written to the analytics reference if one exists. The purpose-sent
 * flag is then saved, a toast confirms, and the dialog's listener is told the task is finished.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.speech.AppPreferences;
import app.util.UiUtils;

import com.garronex.estra.R;
import com.google.firebase.database.DatabaseReference;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import java.util.Locale;
import java.util.Map;

public final class PurposeSubmitListener implements View.OnClickListener {
    public final RadioGroup radioGroup;
    public final EditText customText;
    public final PurposeDialog owner;
    /**
     * May be null; the write is then skipped, while the preference flag and the finish callback
     * still run.
     */
    public final DatabaseReference analytics;
    public final AppPreferences prefs;

    public PurposeSubmitListener(RadioGroup radioGroup, EditText customText, PurposeDialog owner, DatabaseReference analytics, AppPreferences prefs) {
        this.radioGroup = radioGroup;
        this.customText = customText;
        this.owner = owner;
        this.analytics = analytics;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(View view) {
        // Stays 0 when no button is checked (getCheckedRadioButtonId returns -1) or when an
        // unlisted id is checked; both fall through to the final else.
        int FeedbackBtnId = 0;
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.feedback1:
                FeedbackBtnId = 1;
                break;
            case R.id.feedback2:
                FeedbackBtnId = 2;
                break;
            case R.id.feedback3:
                FeedbackBtnId = 3;
                break;
            case R.id.feedback4:
                FeedbackBtnId = 4;
                break;
            case R.id.feedback5:
                FeedbackBtnId = 5;
                break;
            case R.id.feedback6:
                FeedbackBtnId = 6;
                break;
            case R.id.feedback7:
                FeedbackBtnId = 7;
                break;
        }
        // Values 1 to 6 are predefined purposes, and 7 is left out because it needs the custom
        // text. The nested ternary maps 1 to studying, 2 to business, 3 to tourist, 4 to
        // travelling, 5 to chatting and 6 to gaming. For example, 3 passes the !=1 and !=2 tests
        // and fails !=3, so it picks for_tourist. language is the device locale's code, and
        // custom_purpose is sent empty so both keys are always present.
        if (FeedbackBtnId >= 1 && FeedbackBtnId < 7) {
            // The purpose is always reported in English
            Map<String, Object> eventData = MapsKt.mapOf(
                    new Pair<String, Object>("time", System.currentTimeMillis()),
                    new Pair<String, Object>("language", owner.getContext().getResources().getConfiguration().locale.getLanguage()),
                    new Pair<String, Object>("purpose", FeedbackBtnId != 1
                            ? FeedbackBtnId != 2
                            ? FeedbackBtnId != 3
                            ? FeedbackBtnId != 4
                            ? FeedbackBtnId != 5 ? UiUtils.getLocalizedString(new Locale("en"), R.string.for_gaming, owner.getContext())
                            : UiUtils.getLocalizedString(new Locale("en"), R.string.for_chatting, owner.getContext())
                            : UiUtils.getLocalizedString(new Locale("en"), R.string.for_travelling, owner.getContext())
                            : UiUtils.getLocalizedString(new Locale("en"), R.string.for_tourist, owner.getContext())
                            : UiUtils.getLocalizedString(new Locale("en"), R.string.for_business, owner.getContext())
                            : UiUtils.getLocalizedString(new Locale("en"), R.string.for_studying, owner.getContext())),
                    new Pair<String, Object>("custom_purpose", "")
            );
            // setValue replaces what is stored at this reference, so each submission overwrites
            // the previous one at the same location.
            if (analytics != null) analytics.setValue(eventData);
            // Saved even when analytics is null, so the question counts as answered without any
            // write.
            prefs.setPurposeSent(true);
            Toast.makeText(owner.getContext(), owner.getContext().getString(R.string.feedback_sent), Toast.LENGTH_LONG).show();
            // Called last, after the confirmation toast, so the owner's completion handling runs
            // only once the submission is done.
            owner.listener.onFinished();
        } else if (FeedbackBtnId == 7) {
            // Trimmed so that input made only of whitespace counts as empty.
            String customPurpose = StringsKt.trim((CharSequence) customText.getText().toString()).toString();
            // True only for an empty string; empty input shows a toast and returns without calling
            // onFinished, so the user can try again.
            if (customPurpose.length() <= 0) {
                Toast.makeText(owner.getContext(), owner.getContext().getString(R.string.empty_feedback), Toast.LENGTH_LONG).show();
            } else {
                // Here purpose is empty and custom_purpose holds the text, the reverse of the
                // predefined branch, so the two cases differ by which key is non-empty.
                Map<String, Object> eventData = MapsKt.mapOf(
                        new Pair<String, Object>("time", System.currentTimeMillis()),
                        new Pair<String, Object>("language", owner.getContext().getResources().getConfiguration().locale.getLanguage()),
                        new Pair<String, Object>("purpose", ""),
                        new Pair<String, Object>("custom_purpose", customPurpose)
                );

                if (analytics != null) analytics.setValue(eventData);
                prefs.setPurposeSent(true);
                Toast.makeText(owner.getContext(), owner.getContext().getString(R.string.feedback_sent), Toast.LENGTH_LONG).show();
                owner.listener.onFinished();
            }
        } else {
            // Reached when FeedbackBtnId is 0; nothing is sent or saved.
            Toast.makeText(owner.getContext(), owner.getContext().getString(R.string.no_feedback_selected), Toast.LENGTH_LONG).show();
        }
    }
}
