/*
 * Shows a crop view for the image URI given in the "data" argument and wires the back, rotate,
 * flip and next buttons to listener classes that each receive this fragment. When cropping
 * completes, a result URI is passed on to the language selection screen, and a missing one sends
 * the screen back. onCreateView must run before onViewCreated, because binding is only set there.
 */
package app.ui.crop

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import app.camera.capture.LanguageFragment
import app.databinding.CropBinding
import app.ui.BaseFragment
import app.util.UiUtils
import com.garronex.estra.R

class CropImageFragment : BaseFragment() {

    /**
     * Set in onCreateView; since it is lateinit, reading it before then throws.
     */
    lateinit var binding: CropBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CropBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An absent or empty "data" argument leaves the crop view without an image, while the
        // buttons are still wired.
        val imageUri: String = requireArguments().getString("data", "")
        if (imageUri.isNotEmpty()) binding.cropImageView.setImageUriAsync(Uri.parse(imageUri))

        binding.back.setOnClickListener(BackPressClickListener(this))
        binding.rotateImage.setOnClickListener(RotateClickListener(this))
        binding.flipImage.setOnClickListener(CropActionClickListener(this))
        // The next button plays a zoom-in animation as soon as the view is created.
        binding.nextLayout.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.zoom_in))
        binding.nextLayout.setOnClickListener(SaveCropClickListener(this))

        // Runs when cropping finishes; nothing happens unless the fragment is still added.
        binding.cropImageView.setOnCropImageCompleteListener { _, result ->
            if (!isAdded) return@setOnCropImageCompleteListener
            // A non-null result.uri opens the language selection screen with its string form;
            // otherwise the screen goes back.
            if (result.uri != null) {
                UiUtils.openFragment(requireActivity(), LanguageFragment::class.java, LanguageFragment::class.java.name, result.uri.toString())
            } else {
                requireActivity().onBackPressed()
            }
        }
    }

    override fun isHomeScreen(): Boolean = true
}
