/*
 * Shows one help entry and records a yes or no vote on it in the app's realtime database, at
 * feedback_faq, then the sanitized title, then the answer. Toggle taps and votes both report to
 * the adapter's listener, which must be set before any click.
 */
package app.history.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterHelpBinding
import app.list.HelpAdapter
import app.list.HelpEvent
import com.garronex.estra.App
import com.garronex.estra.R
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

class FeedbackHolder(private val adapter: HelpAdapter, val binding: AdapterHelpBinding) : RecyclerView.ViewHolder(binding.root) {
    private var feedbackText = ""
    // The adapter sets it under this name, to the entry's English title.
    var feedback by this::feedbackText

    init {
        // All four toggles share this listener, so the event carries only the row's current
        // adapter position and not which toggle was pressed.
        val listener = View.OnClickListener {
            adapter.listener!!.onHelpEvent(HelpEvent.Toggled(bindingAdapterPosition))
        }

        binding.toggle1.setOnClickListener(listener)
        binding.toggle2.setOnClickListener(listener)
        binding.toggle3.setOnClickListener(listener)
        binding.toggle4.setOnClickListener(listener)

        val feedbackListener = View.OnClickListener {
            adapter.listener!!.onHelpEvent(HelpEvent.TitleSelected(feedbackText))
            // The vote goes under the trimmed, sanitized title, so " v1.2 [beta]" is stored under
            // the key "v1,2 (beta)".
            val score = if (it == binding.yesButton) {
                "yes"
            } else {
                "no"
            }
            // Count the vote under the question text, with characters invalid in database keys replaced
            ((binding.toggle4.context.applicationContext as? App)?.databaseReference)
                ?.child("feedback_faq")
                ?.child(feedbackText
                        .trim()
                        .replace(".", ",")
                        .replace("#", "*")
                        .replace("$", "*")
                        .replace("[", "(")
                        .replace("]", ")"))
                ?.child(score)
                ?.runTransaction(object : Transaction.Handler {
                    // Firebase may run this more than once under contention, so it only derives
                    // the new count from the current value: an absent node gives 1, and a stored 4
                    // gives 5.
                    override fun doTransaction(mutableData: MutableData): Transaction.Result {
                        val count = mutableData.getValue(Long::class.java)
                        if (count == null) {
                            mutableData.value = 1
                        } else {
                            mutableData.value = count + 1
                        }
                        return Transaction.success(mutableData)
                    }

                    override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {

                    }
                })

            // The buttons are hidden whether or not the transaction commits. This also happens
            // when there is no App database reference and nothing is sent.
            binding.statusText.text = binding.statusText.context.getString(R.string.feedback_submited)
            binding.noButton.visibility = View.GONE
            binding.yesButton.visibility = View.GONE
        }
        binding.yesButton.setOnClickListener(feedbackListener)
        binding.noButton.setOnClickListener(feedbackListener)

    }
}
