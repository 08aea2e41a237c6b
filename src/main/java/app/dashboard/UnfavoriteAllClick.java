/*
 * Clears both favorite marks on every entry in the favorites fragment's list and saves each change
 * to the local database. It then empties the list and refreshes the adapter, the empty-state text
 * and the toolbar.
 */
package app.dashboard;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import app.dict.db.LocalDatabase;
import app.model.HistoryModel;

public final class UnfavoriteAllClick
implements DialogInterface.OnClickListener {

	public final TranslationFavoritesFragment owner;

	public UnfavoriteAllClick(TranslationFavoritesFragment fragment) {
		this.owner = fragment;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Iterator<HistoryModel> historyList = this.owner.historyList.iterator();
		while (true) {
			// This exit runs only after every entry has been saved, so all database writes finish
			// before the in-memory list is cleared.
			if (!historyList.hasNext()) {
				this.owner.historyList.clear();
				RecyclerView.Adapter<?> adapter = this.owner.adapter;
				adapter.notifyDataSetChanged();
				// After the clear the list is empty, so the empty text shows.
				this.owner.binding.noFavoritesText.setVisibility(this.owner.historyList.isEmpty() ? View.VISIBLE : View.GONE);
				this.owner.updateToolbar();
				return;
			}
			HistoryModel historyModel = historyList.next();
			// Unmark the entry and store the change
			historyModel.setFav1(false);
			historyModel.setFav2(false);
			// Entries stay in the history store. updateHistory writes only their changed fav
			// flags, which is different from YesDeleteAllListener's clearHistory.
			LocalDatabase localDatabase = this.owner.localDatabase;
			localDatabase.updateHistory(historyModel);
		}
	}
}
