/*
 * Shows the About screen: it inflates its view binding, fills four section images from files in
 * the app's images folder, falling back to a download, and sets click listeners on the back button
 * and the four section title rows. toggleSection expands a hidden section with an animation whose
 * length follows its height, or collapses a shown one, and swaps the arrow icon to match. The
 * binding is assigned in onCreateView, so onViewCreated and any later call depend on that order.
 */
package app.dashboard

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.CollapseAnimation
import app.ui.ExpandAnimation
import app.databinding.FragmentAboutBinding
import app.images.ImageDownloader
import app.ui.BaseFragment
import com.garronex.estra.App
import com.garronex.estra.R
import java.io.File
import java.io.FileNotFoundException

class AboutFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAboutBinding
    /**
     * One downloader instance serves every fallback load made by loadImage.
     */
    val imageLoader = ImageDownloader()

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, saved: Bundle?): View {
        binding = FragmentAboutBinding.inflate(inflater, group, false)
        return binding.root
    }

    /**
     * Load image from the app's images folder, or download it when missing.
     *
     * @param imageView the image view
     * @param fileName  the file name
     */
    fun loadImage(imageView: ImageView, fileName: String) {
        // Local copies live under filesDir/images, and the same fileName is passed to the
        // downloader when the local copy can't be used.
        val file = File(imageView.context.filesDir.toString() + File.separator + "images", fileName)
        if (file.exists()) {
            try {
                val absolutePath = file.absolutePath
                val options = BitmapFactory.Options()
                // RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888,
                // and inJustDecodeBounds false asks for the pixels, not only the size.
                options.inPreferredConfig = Bitmap.Config.RGB_565
                options.inJustDecodeBounds = false
                val bm = BitmapFactory.decodeFile(absolutePath, options)
                // A corrupt or partly written file decodes to null, and the image is downloaded again.
                if (bm != null) imageView.setImageBitmap(bm) else imageLoader.loadImageInto(imageView, fileName)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                imageLoader.loadImageInto(imageView, fileName)
            }
        } else {
            // No local copy exists yet, so the image comes from the downloader.
            imageLoader.loadImageInto(imageView, fileName)
        }
    }

    /**
     * Toggle section.
     *
     * @param layout the layout
     * @param image  the image
     */
    fun toggleSection(layout: LinearLayout, image: ImageView) {
        if (layout.visibility == View.GONE) {
            image.setImageResource(R.drawable.ic_arrow_up)
            if (layout.visibility != View.VISIBLE) {
                layout.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val initialHeight = layout.measuredHeight
                // The height starts at 1 px so the section doesn't appear at full size before the
                // expand animation grows it to initialHeight.
                layout.layoutParams.height = 1
                layout.visibility = View.VISIBLE
                val animation: Animation = ExpandAnimation(layout, initialHeight)
                // The duration in ms equals the height in dp: 480 px at density 3.0 gives 160 ms,
                // and toLong truncates any fraction.
                animation.duration = (initialHeight / layout.context.resources.displayMetrics.density).toLong()
                layout.startAnimation(animation)
            }
        } else {
            image.setImageResource(R.drawable.ic_arrow_down)
            val initialHeight = layout.measuredHeight
            // The collapse runs only for a section at least 10 px tall that isn't already gone;
            // otherwise only the arrow icon changes.
            if (initialHeight >= 10 && layout.visibility != View.GONE) {
                val animation: Animation = CollapseAnimation(layout, initialHeight)
                animation.duration = (initialHeight / layout.context.resources.displayMetrics.density).toLong()
                layout.startAnimation(animation)
            }
        }
    }

    override fun isHomeScreen(): Boolean =
        true

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        val analytics = App.analytics
        if (analytics != null) {
            try {
                // The screen is reported only when App.analytics is set, and a
                // NullPointerException from the call is printed and then ignored.
                analytics.setCurrentScreen(activity, "AboutFragment", "AboutFragment")
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs after onCreateView, so the binding is already assigned, and each title row
        // gets its own listener object that holds this fragment.
        binding.back.setOnClickListener(ActivityOpenClickListener(this))
        loadImage(binding.cameraImage, "howto_camera_1.jpg")
        loadImage(binding.voiceImage, "about_voice.jpg")
        loadImage(binding.shareImage, "about_share.jpg")
        loadImage(binding.ttsImage, "about_tts.jpg")
        binding.cameraTitleLayout.setOnClickListener(CameraSectionClickListener(this))
        binding.voiceTitleLayout.setOnClickListener(VoiceSectionClickListener(this))
        binding.shareTitleLayout.setOnClickListener(ShareSectionClickListener(this))
        binding.ttsTitleLayout.setOnClickListener(TtsSectionClickListener(this))
    }
}
