/*
 * Shows help entries as expandable rows, built from a flat list where each entry takes two
 * strings, a title and a subtitle. engDataList holds English strings at matching indices, and the
 * English title becomes the holder's feedback key. selectedFlags keeps one flag per entry, where 1
 * means expanded. setData replaces the flags with an all-collapsed array sized to the new data.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterHelpBinding
import app.history.ui.FeedbackHolder
import com.garronex.estra.R

class HelpAdapter (
  selectedArray: Array<Int>,
  answeredArray: ArrayList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var selectedFlags = selectedArray
  var answeredList = answeredArray
  private val dataList = arrayListOf<String>()
  private val engDataList = arrayListOf<String>()

  var listener: HelpListener? = null

  /**
   * Two strings per row, so a list of 7 strings gives 3 rows and the odd string is ignored.
   */
  override fun getItemCount() = dataList.size / 2

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // selectedFlags must have at least getItemCount entries; setData guarantees this, but direct
    // assignment to selectedFlags does not.
    val expanded: Boolean = selectedFlags[position] == 1
    // engDataList must be at least as long as dataList, because titles are read from the same even
    // indices.
    val engTitle = engDataList[position * 2]
    val answered = answeredList.contains(engTitle)
    with (holder as FeedbackHolder) {
      feedback = engTitle
      binding.root.visibility = View.VISIBLE
      binding.titleText.text = dataList[position * 2]
      binding.subtitleText.text = dataList[position * 2 + 1]
      // Numbering is one-based, so row 0 shows "1. ".
      binding.positionText.text = "${position + 1}. "
      if (expanded) {
        // An expanded row shows up to 50 subtitle lines and a collapsed row shows one.
        binding.subtitleText.maxLines = 50
        binding.arrowImage.setImageResource(R.drawable.ic_arrow_up)
      } else {
        binding.subtitleText.maxLines = 1
        binding.arrowImage.setImageResource(R.drawable.ic_arrow_down)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, position: Int) = FeedbackHolder(
    this, AdapterHelpBinding.bind(
      LayoutInflater.from(parent.context).inflate(R.layout.adapter_help, parent, false)
    )
  )

  fun setData (data: ArrayList<String>, engData: ArrayList<String>) {
    dataList.clear()
    engDataList.clear()
    dataList.addAll(data)
    engDataList.addAll(engData)
    selectedFlags = Array(dataList.size / 2) { 0 }
    notifyDataSetChanged()
  }

  interface HelpListener {
    fun onHelpEvent (event: HelpEvent)
  }
}
