package app.dictionary.favorites;

import android.view.View;

// Restores the whole history list from its backup and hides the view-all row.
public final class RestoreHistoryClickListener implements View.OnClickListener {

	public final TranslateFragment fragment;

	@Override
	public final void onClick(View view) {
		final TranslateFragment fragment = this.fragment;
		// Flags the list as restored from the backup; the cleared contents are replaced by the
		// backup in place.
		fragment.historyExpanded = true;
		// Clearing before addAll leaves historyList an exact copy of the backup, with no rows
		// shown twice.
		fragment.historyList.clear();
		fragment.historyList.addAll(fragment.historyBackupList);
		fragment.historyAdapter.notifyDataSetChanged();
		// The bar is hidden last, after the adapter already shows the full list.
		fragment.binding.undoBar.setVisibility(View.GONE);
	}

	public RestoreHistoryClickListener(TranslateFragment fragment) {
		this.fragment = fragment;
	}

}
