package app.dashboard;

import android.view.MotionEvent;
import android.view.View;

import app.databinding.FragmentTypingTranslatorBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Touch listener that controls whether the parent may intercept touches while the text input has
 * focus.
 */
public final class FieldTouchListener implements View.OnTouchListener {
    public final TypingTranslatorFragment fragment;

    public FieldTouchListener(TypingTranslatorFragment typingTranslatorFragment) {
        this.fragment = typingTranslatorFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TypingTranslatorFragment typingTranslatorFragment = this.fragment;
        boolean z = false;
        Intrinsics.checkNotNullParameter(typingTranslatorFragment, "this$0");
        FragmentTypingTranslatorBinding editFormBinding = typingTranslatorFragment.binding;
        Intrinsics.checkNotNull(editFormBinding);
        // While the input has focus, keep the parent from taking over its scroll gestures.
        if (editFormBinding.nameInput.hasFocus()) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // Other actions return false so the view still handles them. A scroll hands
            // interception back and is consumed.
            if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_SCROLL) {
                return z;
            }
            view.getParent().requestDisallowInterceptTouchEvent(false);
            z = true;
        }
        return z;
    }
}
