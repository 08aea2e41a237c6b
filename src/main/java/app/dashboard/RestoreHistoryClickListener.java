/*
 * Shows the full history when show-all is clicked. It marks history as expanded, replaces the
 * displayed list with the contents of historyBackupList, restores the recycler's recorded height
 * if there is one, refreshes the adapter and hides the show-all button.
 */
package app.dashboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentTypingTranslatorBinding;
import app.model.HistoryModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RestoreHistoryClickListener implements View.OnClickListener {
    public final TypingTranslatorFragment fragment;

    public RestoreHistoryClickListener(TypingTranslatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.historyExpanded = true;
        ArrayList<HistoryModel> list = fragment.historyList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyList");
            throw null;
        }
        // Clearing before adding the backup leaves the list with exactly the backup's items, with
        // no second copy of rows already shown.
        list.clear();
        // A height of 0 or less means none was recorded, and the recycler keeps its current
        // height; with 600 recorded, the layout height is set to 600 pixels.
        if (fragment.historyListHeight > 0) {
            FragmentTypingTranslatorBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.historyRecyclerView.getLayoutParams().height = fragment.historyListHeight;
        }
        ArrayList<HistoryModel> history = fragment.historyList;
        if (history == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyList");
            throw null;
        }
        ArrayList<HistoryModel> backup = fragment.historyBackupList;
        if (backup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyBackupList");
            throw null;
        }
        // addAll puts the backup's entries into historyList, so both lists then hold the same
        // entries while remaining separate list objects.
        history.addAll(backup);
        RecyclerView.Adapter<?> adapter = fragment.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.notifyDataSetChanged();
        FragmentTypingTranslatorBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        // Hidden because every entry from the backup is now on screen.
        binding.showAllButton.setVisibility(View.GONE);
    }
}
