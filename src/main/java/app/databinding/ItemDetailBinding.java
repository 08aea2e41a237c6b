/*
 * Accepts the views of an item detail card but stores none of them; the class has no fields or
 * methods.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemDetailBinding {
    /**
     * Passing views here has no effect, so any code that needs one of them must find the view
     * itself.
     */
    public ItemDetailBinding(
            ConstraintLayout constraintLayout,
            ConstraintLayout constraintLayout2,
            LinearLayout linearLayout,
            TextView textView,
            Button button,
            ImageView imageView,
            ProgressBar progressBar,
            RatingBar ratingBar,
            TextView textView2,
            LinearLayout linearLayout2) {}
}
