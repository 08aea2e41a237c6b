/*
 * Submits the rating dialog's feedback form. The checked radio button is mapped to a choice from 1
 * to 6, and a map with time, UI language, suggested languages and feedback text is written to the
 * given DatabaseReference. Choices 1 to 4 send a fixed answer, 5 sends languages the user typed
 * and 6 sends free text, with blank input for 5 and 6 rejected by a toast. After the write, the
 * dialog is told through onFeedbackSent and closed; with nothing checked, only a toast appears.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.garronex.estra.R;

import app.util.UiUtils;
import com.google.firebase.database.DatabaseReference;

import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RateFeedbackSubmitListener implements View.OnClickListener {
    public final RateDialog dialog;
    /**
     * May be null; each send checks it and skips setValue when it is null, yet still runs
     * onFeedbackSent and closes the dialog.
     */
    public final DatabaseReference logger;

    public RateFeedbackSubmitListener(RateDialog dialog, DatabaseReference logger) {
        this.dialog = dialog;
        this.logger = logger;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RadioGroup group = dialog.radioGroup;
        if (group == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioGroup");
            throw null;
        }
        int choice;
        // getCheckedRadioButtonId returns -1 when nothing is checked, which falls to the default
        // case and gives choice 0.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.feedback1:
                choice = 1;
                break;
            case R.id.feedback2:
                choice = 2;
                break;
            case R.id.feedback3:
                choice = 3;
                break;
            case R.id.feedback4:
                choice = 4;
                break;
            case R.id.feedback5:
                choice = 5;
                break;
            case R.id.feedback6: {
                EditText text = dialog.editFeedback;
                if (text == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editFeedback");
                    throw null;
                }
                text.getText().toString();
                choice = 6;
                break;
            }
            default:
                choice = 0;
                break;
        }
        // 1 <= choice < 5 covers the answers 1 to 4; choices 5 and 6 are handled in the branches
        // below.
        if (1 <= choice && choice < 5) {
            // One of the predefined answers, always sent in English
            Pair[] pairs = new Pair[4];
            Long time = System.currentTimeMillis();
            pairs[0] = new Pair<>("time", time);
            // Configuration.locale is the current UI locale, and getLanguage gives its language
            // code, for example "en" for an English UI.
            String language = dialog.getContext().getResources().getConfiguration().locale.getLanguage();
            pairs[1] = new Pair<>("language", language);
            // The key is still written, as an empty string, so records from all three sending
            // paths carry the same four keys.
            pairs[2] = new Pair<>("suggested_language", "");
            // The nested ternaries map 1 to feedback_text1, 2 to feedback_text2, 3 to
            // feedback_text3 and 4, the only value left, to feedback_text4.
            String feedback = choice != 1
                    ? choice != 2
                    ? choice != 3 ? UiUtils.getLocalizedString(new Locale("en"), R.string.feedback_text4, dialog.getContext())
                    : UiUtils.getLocalizedString(new Locale("en"), R.string.feedback_text3, dialog.getContext())
                    : UiUtils.getLocalizedString(new Locale("en"), R.string.feedback_text2, dialog.getContext())
                    : UiUtils.getLocalizedString(new Locale("en"), R.string.feedback_text1, dialog.getContext());
            pairs[3] = new Pair<>("feedback", feedback);
            // setValue writes the map as the node's children, replacing whatever the referenced
            // node held before.
            Map map = MapsKt.mapOf(pairs);
            if (logger != null) {
                logger.setValue(map);
            }
            dialog.onFeedbackSent();
            Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.feedback_sent), Toast.LENGTH_LONG).show();
            dialog.dismissIfShowing();
        } else if (choice == 5) {
            EditText text = dialog.editLanguages;
            if (text == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editLanguages");
                throw null;
            }
            // Trimmed so input made only of spaces counts as empty.
            String languages = StringsKt.trim(text.getText().toString()).toString();
            if (languages.length() == 0) {
                // Warn about empty input at most once every 10 seconds
                if (dialog.lastEmptyWarningTime + 10000 < System.currentTimeMillis()) {
                    dialog.lastEmptyWarningTime = System.currentTimeMillis();
                    dialog.showToast(dialog.getContext().getString(R.string.empty_feedback));
                }
            } else {
                Pair[] pairs = new Pair[4];
                Long time = System.currentTimeMillis();
                pairs[0] = new Pair<>("time", time);
                String language = dialog.getContext().getResources().getConfiguration().locale.getLanguage();
                pairs[1] = new Pair<>("language", language);
                // Unlike choices 1 to 4, suggested_language carries the trimmed input.
                pairs[2] = new Pair<>("suggested_language", languages);
                String feedback = UiUtils.getLocalizedString(new Locale("en"), R.string.feedback_text5, dialog.getContext());
                pairs[3] = new Pair<>("feedback", feedback);
                Map map = MapsKt.mapOf(pairs);
                if (logger != null) {
                    logger.setValue(map);
                }
                dialog.onFeedbackSent();
                // This path confirms through dialog.showToast, while the other two sending paths
                // build a long Toast directly.
                dialog.showToast(dialog.getContext().getString(R.string.feedback_sent));
                dialog.dismissIfShowing();
            }
        } else if (choice == 6) {
            EditText text = dialog.editFeedback;
            if (text == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editFeedback");
                throw null;
            }
            String feedback = StringsKt.trim(text.getText().toString()).toString();
            // Empty free text warns on every press, with none of the 10-second limit used for
            // choice 5.
            if (feedback.length() == 0) {
                dialog.showToast(dialog.getContext().getString(R.string.empty_feedback));
            } else {
                Pair[] pairs = new Pair[4];
                Long time = System.currentTimeMillis();
                pairs[0] = new Pair<>("time", time);
                String language = dialog.getContext().getResources().getConfiguration().locale.getLanguage();
                pairs[1] = new Pair<>("language", language);
                // Here the user's trimmed text is the feedback value itself, and
                // suggested_language is empty; the pairs' order does not change the resulting map.
                pairs[2] = new Pair<>("feedback", feedback);
                pairs[3] = new Pair<>("suggested_language", "");
                Map map = MapsKt.mapOf(pairs);
                if (logger != null) {
                    logger.setValue(map);
                }
                dialog.onFeedbackSent();
                Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.feedback_sent), Toast.LENGTH_LONG).show();
                dialog.dismissIfShowing();
            }
        } else {
            // Reached for choice 0, that is, when no button is checked or the checked id matches
            // none of the six cases.
            dialog.showToast(dialog.getContext().getString(R.string.no_feedback_selected));
        }
    }
}
