package app.images

import android.content.Context
import android.widget.ImageView
import com.google.firebase.storage.FirebaseStorage
import java.io.File

/**
 * Downloads images from Cloud Storage.
 */
class ImageDownloader {

    // Root reference of Cloud Storage
    private val storageRef = FirebaseStorage.getInstance().reference

    /**
     * Downloads an image to a temporary local file and hands it to [FileMover].
     *
     * @param context  the context passed on to the file mover
     * @param fileName the name of the image in the images folder
     */
    fun downloadImage(context: Context, fileName: String) {
        // Get a reference to the image to be downloaded
        val imageRef = storageRef.child("android_app_images/$fileName")

        // Create a temporary file to hold the downloaded data
        val localFile = File.createTempFile("image", "")

        // Download the image and hand it to the file mover
        imageRef.getFile(localFile)
                .addOnSuccessListener(FileMover(context, fileName, localFile))
    }

    /**
     * Downloads an image to a temporary local file and loads it into a given image view.
     *
     * @param imageView the image view in which to load the image
     * @param fileName  the name of the image in the images folder
     */
    fun loadImageInto(imageView: ImageView, fileName: String) {
        // Get a reference to the image to be downloaded
        val imageRef = storageRef.child("android_app_images/$fileName")

        // Create a temporary file to hold the downloaded data
        val localFile = File.createTempFile("image", "")

        // Download the image and load it into the view
        imageRef.getFile(localFile)
                .addOnSuccessListener(ImageViewSetter(imageView, fileName, localFile))
    }
}
