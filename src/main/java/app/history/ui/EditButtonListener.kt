/*
 * Switches a conversation row between reading and editing. The first tap replaces the texts with
 * an edit field and opens the keyboard. A tap while editing asks the adapter's listener, which
 * must be set, to delete the row.
 */
package app.history.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.garronex.estra.R

class EditButtonListener(private val holder: InputHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!holder.editing) {
            holder.editing = true
            holder.editImage.setImageResource(R.drawable.ic_trash)
            holder.editImage.visibility = View.VISIBLE
            holder.inputText.visibility = View.GONE
            holder.outputText.visibility = View.INVISIBLE
            holder.inputField.visibility = View.VISIBLE
            holder.speakerImage.setImageResource(R.mipmap.ic_send)
            // Focus must come first, because the input method only shows the keyboard for a
            // focused view.
            holder.inputField.requestFocus()
            (holder.inputField.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(holder.inputField, InputMethodManager.SHOW_IMPLICIT)
        } else {
            holder.adapter.listener!!.onDelete(holder.bindingAdapterPosition)
        }
    }
}
