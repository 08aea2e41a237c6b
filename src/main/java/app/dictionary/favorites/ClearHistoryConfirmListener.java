package app.dictionary.favorites;

import android.content.DialogInterface;
import android.view.View;

// Deletes the stored history and empties the list shown on screen.
public final class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {

	public final TranslateFragment fragment;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		final TranslateFragment fragment = this.fragment;
		// The stored history goes first; the on-screen list is then emptied and the undo bar
		// hidden.
		fragment.localDatabase.clearHistory();
		fragment.historyList.clear();
		fragment.historyAdapter.notifyDataSetChanged();
		fragment.binding.undoBar.setVisibility(View.GONE);
		// Marks the history list as collapsed again.
		fragment.historyExpanded = false;
		fragment.updateHistoryVisibility();
	}

	public ClearHistoryConfirmListener(TranslateFragment fragment) {
		this.fragment = fragment;
	}

}
