/*
 * Clears the DictionaryFragment's search field when the attached view is clicked. The click always
 * empties the field, whatever it held before.
 */
package app.dashboard;

import android.view.View;

import app.databinding.ToolbarBinding2;

import kotlin.jvm.internal.Intrinsics;

public final class ClearTextClickListener implements View.OnClickListener {
    public final DictionaryFragment fragment;

    public ClearTextClickListener(DictionaryFragment dictionaryFragment) {
        this.fragment = dictionaryFragment;
    }

    @Override
    public final void onClick(View view) {
        DictionaryFragment dictionaryFragment = this.fragment;
        Intrinsics.checkNotNullParameter(dictionaryFragment, "this$0");
        // binding is read at click time, so the listener only works while the fragment holds a
        // view binding. A null binding makes Intrinsics.checkNotNull throw NullPointerException.
        ToolbarBinding2 toolbarBinding = dictionaryFragment.binding;
        Intrinsics.checkNotNull(toolbarBinding);
        toolbarBinding.searchInput.setText("");
    }
}
