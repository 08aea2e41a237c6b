package app.dashboard;

import android.util.TypedValue;
import android.widget.TextView;

import app.databinding.ToolbarBinding2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted runnable that copies emptyText's text size to titleText, only when isAdded() returns true.
 */
public final class TextSizeSyncRunnable implements Runnable {
    public final DictionaryFragment fragment;

    public TextSizeSyncRunnable(DictionaryFragment dictionaryFragment) {
        this.fragment = dictionaryFragment;
    }

    @Override
    public final void run() {
        DictionaryFragment dictionaryFragment = this.fragment;
        Intrinsics.checkNotNullParameter(dictionaryFragment, "this$0");
        if (dictionaryFragment.isAdded()) {
            ToolbarBinding2 toolbarBinding = dictionaryFragment.binding;
            Intrinsics.checkNotNull(toolbarBinding);
            TextView titleText = toolbarBinding.titleText;
            ToolbarBinding2 toolbarBinding2 = dictionaryFragment.binding;
            Intrinsics.checkNotNull(toolbarBinding2);
            // COMPLEX_UNIT_PX matches getTextSize(), which returns pixels.
            // For example 42px stays 42px instead of being scaled again as sp.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, toolbarBinding2.emptyText.getTextSize());
        }
    }
}
