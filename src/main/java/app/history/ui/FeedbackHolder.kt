package app.history.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HelpBinding
import app.list.HelpAdapter
import app.list.HelpEvent
import com.garronex.estra.App
import com.garronex.estra.R
import d.d.d.s.b_2
import d.d.d.s.c_2
import d.d.d.s.l
import d.d.d.s.t
import d.d.d.s.u
import d.d.d.s.z.z0.p.a

/**
 * A FAQ entry with four toggle areas and a yes/no vote.
 */
class FeedbackHolder(private val adapter: HelpAdapter, private val binding: HelpBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Sent as the title event and used as the vote key. It stays empty unless set elsewhere.
     */
    private var feedbackText = ""

    init {
        val listener = View.OnClickListener {
            // Uses bindingAdapterPosition at click time, so the position stays current after
            // inserts and removals. The adapter's listener must be set; !! throws if it is null.
            adapter.listener!!.onHelpEvent(HelpEvent.Toggled(bindingAdapterPosition))
        }

        binding.toggle1.setOnClickListener(listener)
        binding.toggle2.setOnClickListener(listener)
        binding.toggle3.setOnClickListener(listener)
        binding.toggle4.setOnClickListener(listener)

        val feedbackListener = View.OnClickListener {
            adapter.listener!!.onHelpEvent(HelpEvent.TitleSelected(feedbackText))
            // Any view other than yesButton counts as "no".
            val score = if (it == binding.yesButton) {
                "yes"
            } else {
                "no"
            }
            // Count the vote under the question text, with characters invalid in database keys replaced
            ((binding.toggle4.context.applicationContext as? App)?.databaseReference)
                ?.b("feedback_faq")
                ?.b(feedbackText
                        .trim()
                        .replace(".", ",")
                        .replace("#", "*")
                        .replace("$", "*")
                        .replace("[", "(")
                        .replace("]", ")"))
                ?.b(score)
                ?.e(object : t {
                    override fun b(mutableData: l): u {
                        // The count starts at 1 when no value exists yet, otherwise it goes up by
                        // one. For example, a stored 4 becomes 5.
                        val count = a.b(mutableData.a().getValue(), Long::class.java)
                        if (count == null) {
                            mutableData.b(1)
                        } else {
                            mutableData.b(count + 1)
                        }
                        return u(true, mutableData.a(), null)
                    }

                    // The result of the write is ignored, and the status text below is shown
                    // whether or not it succeeds.
                    override fun a(error: c_2?, committed: Boolean, snapshot: b_2?) {

                    }
                })

            binding.statusText.text = binding.statusText.context.getString(R.string.feedback_submited)
            // Hides both buttons after one vote.
            binding.noButton.visibility = View.GONE
            binding.yesButton.visibility = View.GONE
        }
        binding.yesButton.setOnClickListener(feedbackListener)
        binding.noButton.setOnClickListener(feedbackListener)

    }
}
