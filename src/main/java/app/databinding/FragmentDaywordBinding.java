/*
 * Wraps the word-of-the-day layout: bind takes an already inflated root and builds a nested
 * ResultItemBinding for the word row, alongside the title, the word list and the footer.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garronex.estra.R;

public final class FragmentDaywordBinding {

    public final ResultItemBinding headerPanel;
    public final TextView titleText;
    public final RecyclerView itemList;
    public final LinearLayout footerLayout;

    /**
     * topLayout, the root cast from the bound view, is accepted but not kept, and the class has no
     * root field or getter.
     */
    public FragmentDaywordBinding(LinearLayout topLayout,
                            ResultItemBinding headerPanel,
                            TextView titleText,
                            RecyclerView itemList,
                            LinearLayout footerLayout) {
        this.headerPanel = headerPanel;
        this.titleText = titleText;
        this.itemList = itemList;
        this.footerLayout = footerLayout;
    }

    /** Binds R.layout.fragment_dayword, whose word_layout is an adapter_phrases row. */
    public static FragmentDaywordBinding bind(View view) {
        // The bound view must be a LinearLayout, or this cast throws ClassCastException.
        return new FragmentDaywordBinding((LinearLayout) view,
                ResultItemBinding.bind(view.findViewById(R.id.word_layout)),
                view.findViewById(R.id.title_text), view.findViewById(R.id.words_recyclerview),
                view.findViewById(R.id.footer_layout));
    }

}
