/*
 * Dialog button handler, whichever button or index is pressed: it shakes the dictionary fragment's
 * tab row, then posts VoiceResultsMessage for that fragment 350 ms later.
 */
package app.dashboard

import android.content.DialogInterface
import android.os.Handler
import android.view.animation.AnimationUtils
import com.garronex.estra.R

class ShakeOnClickListener(val fragment: DictionaryFragment) : DialogInterface.OnClickListener {
    override fun onClick(di_: DialogInterface, i_: Int) {
        val shakeAnimation_ = AnimationUtils.loadAnimation(fragment.context,
                R.anim.shake)
        // Start the shaking animation
        fragment.binding!!.tabRow.startAnimation(shakeAnimation_)
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // for dialog clicks.
        val handler_ = Handler()
        handler_.postDelayed(VoiceResultsMessage(fragment), 350)
    }
}
