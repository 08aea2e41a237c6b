/*
 * Holds one conversation row that can switch between its shown texts and an edit field.
 * EditButtonListener enters edit mode, and showTextMode restores the text views and icons. Every
 * listener receives this holder and reads its views and fields.
 */
package app.history.ui

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.list.ConversationAdapter
import com.garronex.estra.R

class InputHolder(view: View, @JvmField val adapter: ConversationAdapter) : RecyclerView.ViewHolder(view) {
    @JvmField val inputText: TextView = view.findViewById(R.id.input_text)
    @JvmField val outputText: TextView = view.findViewById(R.id.output_text)
    @JvmField val editImage: ImageView = view.findViewById(R.id.edit_image)
    val textLayout: ConstraintLayout = view.findViewById(R.id.text_layout)
    @JvmField val inputField: EditText = view.findViewById(R.id.input)
    @JvmField val speakerImage: ImageView = view.findViewById(R.id.speaker_image)
    /**
     * Read by EditButtonListener: false means the next edit tap enters edit mode, and true means
     * it deletes the row.
     */
    @JvmField var editing = false
    @JvmField var sourceText = ""
    @JvmField var translatedText = ""

    init {
        view.setOnLongClickListener(LongPressListener(this, view))
        speakerImage.setOnClickListener(SpeakerToggleClickListener(this))
        inputField.setOnEditorActionListener(SearchEditorActionListener(this))
        editImage.setOnClickListener(EditButtonListener(this))
    }

    /**
     * Undoes EditButtonListener's layout changes and puts the edit icon back in place of the trash
     * icon; it leaves editing unchanged.
     */
    fun showTextMode() {
        editImage.visibility = View.GONE
        editImage.setImageResource(R.drawable.ic_edit)
        inputField.visibility = View.GONE
        inputText.visibility = View.VISIBLE
        outputText.visibility = View.VISIBLE
        speakerImage.setImageResource(R.mipmap.ic_speaker)
    }
}
