/*
 * Turns a tap on a category row into a CategoryHeader action. The adapter position is mapped to an
 * index that removes one extra row for each group of groupSize rows past the leading ones.
 */
package app.list;

import android.view.View;

import java.util.Objects;

public final class PositionClickListener implements View.OnClickListener {
    public final CategoryViewHolder host;
    
    public PositionClickListener(final CategoryViewHolder host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        CategoryViewHolder host = this.host;
        int position = host.getAdapterPosition();
        final int leadingCount = host.leadingCount;
        final int groupSize = host.groupSize;
        // Convert the adapter position into a data index past the leading items
        if (position >= leadingCount) {
            // Example with leadingCount 1, groupSize 4 and position 6: (6 - 1) / 4 + 1 = 2, giving
            // index 4. Position 1 gives 0 / 4 + 1 = 1, so index 0. groupSize must be nonzero.
            position -= (position - leadingCount) / groupSize + 1;
        }
        final String message = "position " + position;
        // The computed index is printed before the action is sent.
        System.out.println(message);
        final CategoryAdapter.CategoryActionListener clickListener = host.adapter.clickListener;
        Objects.requireNonNull(clickListener);
        clickListener.onCategoryAction(new CategoryRow.CategoryHeader(position));
    }
}
