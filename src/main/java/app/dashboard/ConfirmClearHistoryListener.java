/*
 * Carries out the history wipe once the user confirms it. The stored history is cleared through
 * LocalDatabase, the in-memory list is emptied and the adapter refreshed, the show-all button is
 * hidden and the empty state updated. The fragment's localDatabase, historyList, adapter and
 * binding must all be set first; a missing one throws.
 */
package app.dashboard;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dict.db.LocalDatabase;
import app.databinding.FragmentTypingTranslatorBinding;
import app.model.HistoryModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClearHistoryListener implements DialogInterface.OnClickListener {
    public final TypingTranslatorFragment fragment;

    public ConfirmClearHistoryListener(TypingTranslatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        LocalDatabase database = fragment.localDatabase;
        // An unset property throws UninitializedPropertyAccessException here, so the method never
        // continues with a null database.
        if (database == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localDatabase");
            throw null;
        }
        database.clearHistory();
        ArrayList<HistoryModel> list = fragment.historyList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyList");
            throw null;
        }
        // The in-memory list is emptied in step with the database, so both end up with zero
        // entries.
        list.clear();
        RecyclerView.Adapter<?> adapter = fragment.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.notifyDataSetChanged();
        FragmentTypingTranslatorBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        binding.showAllButton.setVisibility(View.GONE);
        // historyExpanded goes back to false, the flag RestoreHistoryClickListener sets to true,
        // and updateHistoryEmptyState is called last so it runs after the list is already empty.
        fragment.historyExpanded = false;
        fragment.updateHistoryEmptyState();
    }
}
