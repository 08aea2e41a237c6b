/*
 * Blinks the fragment's footer once per period while isFirstLoad stays true, by polling the clock
 * in a loop and starting each animation on the main thread.
 */
package app.camera.capture

import android.view.animation.AnimationUtils
import com.garronex.estra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ButtonAnimationJob(private val fragment: LanguageFragment) {

    suspend fun run() {
        val blink = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.alpha)
        while (fragment.isFirstLoad) {
            // The period is maxAttempts seconds after createdAtMillis; for example, 3 gives 3000
            // ms.
            if (fragment.createdAtMillis + (fragment.maxAttempts * 1000) < System.currentTimeMillis()) {
                fragment.createdAtMillis += (fragment.maxAttempts * 1000).toLong()
                withContext(Dispatchers.Main) {
                    fragment.binding!!.footer.startAnimation(blink)
                }
            }
        }
    }
}
