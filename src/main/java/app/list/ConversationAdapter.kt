/*
 * Adapts a list of ConversationModel entries into chat rows that use one of two layouts, depending
 * on whether the entry is in the primary selected language. getItemViewType gives each row a view
 * type, and onCreateViewHolder turns that type into a layout. Binding first resets each
 * InputHolder to a non-editing text mode. It then puts a primary-language entry with empty output
 * into an editable state with a red bubble and a trash icon. The listener is a public field that
 * the adapter itself never calls.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.history.ui.InputHolder
import app.model.ConversationModel
import com.garronex.estra.R

class ConversationAdapter (
  private val conversations: ArrayList<ConversationModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  @JvmField var listener: ConversationListener? = null

  /**
   * Entries outside the primary language get view type 1 and all others get 0; onCreateViewHolder
   * maps 1 to adapter_conversation_1 and 0 to adapter_conversation_2.
   */
  override fun getItemViewType(position: Int) =
    if (!conversations[position].isPrimarySelectedLanguage)
      1
    else
      0

  override fun getItemCount() = conversations.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only creates InputHolder instances.
    with (holder as InputHolder) {
      val item = conversations[position]
      // A recycled row may still be in edit mode from its last entry, and the branch below can
      // only set editing to true, so it is cleared here first.
      editing = false
      showTextMode()
      sourceText = item.outputText
      translatedText = item.speakLang
      inputText.text = item.inputText
      inputField.setText(item.inputText)
      outputText.text = item.outputText
      if (item.outputText.isEmpty() && item.isPrimarySelectedLanguage) {
        textLayout.setBackgroundResource(R.drawable.bubble_red_2)
        editing = true
        editImage.setImageResource(R.drawable.ic_trash)
        editImage.visibility = View.VISIBLE
      }
    }
  }

  /**
   * The parameter named position is the view type from getItemViewType, not a row index.
   */
  override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int) =
    InputHolder(
      LayoutInflater.from(viewGroup.context)
        .inflate(if (position == 1) R.layout.adapter_conversation_1 else R.layout.adapter_conversation_2, viewGroup, false), this
    )

  interface ConversationListener {
    fun onSpeak (position: Int, speakLang: String)
    fun onDelete (position: Int)
    fun onOpen (position: Int, view: View)
  }
}
