/*
 * Deletes all stored history through the local database, then empties the history fragment's list
 * and refreshes the adapter, the empty-state text and the toolbar.
 */
package app.dashboard;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dict.db.LocalDatabase;

public final class YesDeleteAllListener
implements DialogInterface.OnClickListener {

	public final TranslationHistoryFragment owner;

	public YesDeleteAllListener(TranslationHistoryFragment fragment) {
		this.owner = fragment;
	}

	public final void onClick(DialogInterface dialog, int which) {
		LocalDatabase localDatabase = this.owner.localDatabase;
		// The database is cleared before the in-memory list. After both, the adapter shows no rows
		// and noFavoritesText becomes visible.
		localDatabase.clearHistory();
		this.owner.historyList.clear();
		RecyclerView.Adapter<?> adapter = this.owner.adapter;
		adapter.notifyDataSetChanged();
		this.owner.binding.noFavoritesText.setVisibility(this.owner.historyList.isEmpty() ? View.VISIBLE : View.GONE);
		this.owner.updateToolbar();
	}
}
