/*
 * Runs a camera2 back-camera preview on a TextureView, takes still JPEG pictures, and also lets
 * the user pick a gallery image, crop it and choose a source and destination language. onResume
 * starts a background HandlerThread and either opens the camera at once or waits for
 * surfaceTextureListener; stateCallback.onOpened then posts a RefreshRunnable, and
 * createCameraPreviewSession starts a repeating preview request whose results all pass through
 * captureCallback. A tap on camera_layout sets captureState to 1 and sends an autofocus trigger;
 * captureCallback then moves the state through 2 and 3 to 4 and calls captureStillPicture, which
 * sends a single request to imageReader. The callbacks, the capture code and unlockFocus share
 * captureState, previewRequestBuilder and captureSession under the cameraLock monitor, while
 * cameraOpenCloseLock keeps a camera open from overlapping another. onPause closes the session,
 * device and reader and then stops the background thread.
 */
package app.camera.capture

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageReader
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.garronex.estra.App
import com.garronex.estra.R
import com.theartofdev.edmodo.cropper.CropImage
import app.ui.BaseFragment
import app.databinding.CameraBinding
import app.speech.LocaleUtil
import app.ui.crop.CropImageFragment
import app.util.UiUtils
import java.io.File
import java.util.Locale
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.max

class CameraCaptureFragment : BaseFragment(), View.OnClickListener {
    companion object {
        private const val TAG = "Camera2BasicFragment"

        /**
         * Conversion from screen rotation to JPEG orientation.
         */
        val ORIENTATIONS = SparseIntArray().apply {
            // Base angles per display rotation; captureStillPicture adds sensorOrientation and 270
            // and takes the result modulo 360 to get the JPEG orientation.
            append(Surface.ROTATION_0, 90)
            append(Surface.ROTATION_90, 0)
            append(Surface.ROTATION_180, 270)
            append(Surface.ROTATION_270, 180)
        }
    }

    /**
     * One permit, so at most one openCamera call can be waiting on the camera service at a time;
     * closeCamera neither takes nor releases it.
     */
    val cameraOpenCloseLock = Semaphore(1)
    /**
     * JPEG reader created in openCamera for the chosen camera; its surface is both a session
     * output and the only target of the still request, and closeCamera closes and clears it.
     */
    var imageReader: ImageReader? = null
    /**
     * Installed by onResume only when the TextureView has no surface yet; otherwise onResume opens
     * the camera directly.
     */
    val surfaceTextureListener : TextureView.SurfaceTextureListener = object: TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(
            texture: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            // Handler() binds to the looper of the thread delivering this callback; the view size
            // is handed to DelayedActionRunnable, which runs 500 ms later instead of opening here.
            Handler().postDelayed(DelayedActionRunnable(this@CameraCaptureFragment, width, height), 500)

        }

        override fun onSurfaceTextureSizeChanged(
            texture: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            // Needs previewSize from openCamera; if it is still null, configureTransform throws
            // inside its own try and only prints the trace.
            configureTransform(width, height)
        }

        // The camera is closed before the surface goes away; returning true lets the TextureView
        // release the SurfaceTexture itself.
        override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
            closeCamera()
            return true
        }

        override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {

        }

    }
    /**
     * Set true in onOpened and false in closeCamera; createCameraPreviewSession does nothing while
     * it is false.
     */
    var cameraOpened = false
    /**
     * Assigned only in onConfigured, so it stays null until a session has been configured for the
     * current device.
     */
    var captureSession: CameraCaptureSession? = null
    /**
     * Chosen from the display size in openCamera, with the width capped at 1920; it sizes the
     * preview buffer and drives configureTransform.
     */
    var previewSize: Size? = null
    /**
     * Passed to CameraManager.openCamera with backgroundHandler, so these callbacks run on the
     * handler's thread.
     */
    val stateCallback = object : CameraDevice.StateCallback() {
            override fun onOpened(cameraDevice: CameraDevice) {
                synchronized(cameraLock) {
                    cameraOpened = true
                    // The permit taken in openCamera is returned here on success, which allows the
                    // next open.
                    cameraOpenCloseLock.release()
                    this@CameraCaptureFragment.cameraDevice = cameraDevice
                    // The device is stored before the RefreshRunnable is posted, so that anything
                    // run 500 ms later sees a non-null cameraDevice.
                    Handler().postDelayed(RefreshRunnable(this@CameraCaptureFragment), 500)
                }
            }

            override fun onDisconnected(cameraDevice: CameraDevice) {
                synchronized(cameraLock) {
                    // Failure path returns the permit too; the device is closed and the field
                    // cleared, so capture and session code return early.
                    cameraOpenCloseLock.release()
                    cameraDevice.close()
                    this@CameraCaptureFragment.cameraDevice = null
                }
            }

            override fun onError(cameraDevice: CameraDevice, error: Int) {
                synchronized(cameraLock) {
                    // Reuses the disconnect cleanup, then finishes the activity; the isAdded check
                    // avoids requireActivity throwing after the fragment is detached.
                    onDisconnected(cameraDevice)
                    if (isAdded) {
                        UiUtils.finishActivity(requireActivity())
                    }
                }
            }
        }
    /**
     * Drives the still-capture sequence. captureState 0 is plain preview, 1 waits for the focus
     * lock, 2 waits for precapture to start, 3 waits for it to finish and 4 means the picture was
     * requested. The same callback serves both the repeating preview and the one-shot trigger
     * requests.
     */
    val captureCallback: CameraCaptureSession.CaptureCallback =
        object : CameraCaptureSession.CaptureCallback() {
            // A null AF state means there is no autofocus, so the picture is taken at once. A
            // locked state, focused or not, goes on to exposure. Any other AF state does nothing,
            // so the next frame checks again.
            private fun handleAutoFocus(result: CaptureResult) {
                val afState = result.get(CaptureResult.CONTROL_AF_STATE)
                if (afState == null) {
                    captureStillPicture()
                } else if (
                    CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState ||
                    CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState
                ) {
                    val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                    // With exposure already converged, or with no AE state reported, precapture is
                    // skipped and the picture is taken straight from state 1.
                    if (aeState == null ||
                        aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED
                    ) {
                        captureState = 4
                        captureStillPicture()
                    }
                    else {
                        try {
                        // Starts the AE precapture metering on the preview builder, so the flash
                        // setting from applyFlashMode also applies to this request.
                        previewRequestBuilder!!.set(
                            CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                            CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START
                        )
                        applyFlashMode(previewRequestBuilder!!)

                        // State 2 is set before the request is queued, so its own results are read
                        // as the precapture wait.
                        captureState = 2

                        captureSession?.capture(
                        previewRequestBuilder!!.build(),
                        captureCallback,
                        backgroundHandler
                        )
                        } catch (e: CameraAccessException) {
                            Log.e(TAG, e.toString())
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }

                        // Posted to the UI thread whether or not the precapture request above
                        // threw.
                        requireActivity().runOnUiThread(EnableDelayedButtonRunnable(this@CameraCaptureFragment))
                    }
                }
            }

            // Runs under cameraLock, so state changes do not interleave with captureStillPicture,
            // unlockFocus or session setup. States 0 and 4 match no branch, so ordinary preview
            // frames change nothing.
            private fun processCaptureResult(result: CaptureResult) {
                synchronized(cameraLock) {
                    when (captureState) {
                        1 ->
                            // A focus lock was requested -- handle the result
                            handleAutoFocus(result)

                        2 -> {
                            // waiting for the exposure to be precapture state
                        val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                            // Precapture counts as started once AE reports PRECAPTURE or
                            // FLASH_REQUIRED, or reports nothing.
                            if (aeState == null ||
                                aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE ||
                                aeState == CaptureRequest.CONTROL_AE_STATE_FLASH_REQUIRED
                            ) {
                                captureState = 3
                            }
                        }

                        3 -> {
                            val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                            // Example: frames report PRECAPTURE, PRECAPTURE, then CONVERGED. The
                            // first moves state 2 to 3, the second keeps 3, and the third sets 4
                            // and takes the picture.
                            if (aeState == null ||
                                aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE
                            ) {
                                captureState = 4
                                captureStillPicture()
                            }
                        }
                    }
                }
            }

            override fun onCaptureProgressed(
                session: CameraCaptureSession,
                request: CaptureRequest,
                partialResult: CaptureResult
            ) {
                // Partial results are processed too, so the state can advance before a frame
                // completes; a key missing from a partial result reads as null.
                processCaptureResult(partialResult)
            }

            override fun onCaptureCompleted(
                session: CameraCaptureSession,
                request: CaptureRequest,
                result: TotalCaptureResult
            ) {
                processCaptureResult(result)
            }
        }
    /**
     * String used only as the monitor object for the synchronized blocks in this class.
     */
    val cameraLock = "camera_lock"

    @JvmField var captureTime: Long? = 0

    /**
     * Request code for the storage permission request; onRequestPermissionsResult only acts on
     * this value.
     */
    var permissionRequestCode = 45889

    /**
     * Builds a STILL_CAPTURE request aimed only at imageReader, with continuous-picture AF, the
     * current flash mode and a JPEG orientation. It stops the repeating preview before sending the
     * request, and the result goes to a PreviewCaptureCallback. It returns silently when the
     * device or reader is gone.
     */
    fun captureStillPicture() {
        synchronized(cameraLock) {
            try {
                if (null == cameraDevice) {
                    return
                }

                val rotation = requireActivity().windowManager.defaultDisplay.rotation

                if (null == imageReader) {
                    return
                }

                val captureBuilder = cameraDevice
                    ?.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
                captureBuilder?.addTarget(imageReader!!.surface)

                // Example: display ROTATION_0 (90) and sensor 90 give (90 + 90 + 270) % 360 = 90;
                // display ROTATION_90 (0) and sensor 90 give 360 % 360 = 0.
                captureBuilder?.set(
                    CaptureRequest.JPEG_ORIENTATION, (ORIENTATIONS[rotation] + sensorOrientation + 270) % 360
                )

                if (captureBuilder != null) {
                    captureBuilder.set(
                        CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
                    )
                }

                if (captureBuilder != null) {
                    applyFlashMode(captureBuilder)
                }

                val captureCallback: CameraCaptureSession.CaptureCallback =
                    PreviewCaptureCallback(this)
                if (captureSession != null) {
                    // The preview repeat is stopped and queued captures are aborted, so the still
                    // request is not queued behind preview frames. unlockFocus later restores the
                    // repeating request.
                    captureSession!!.stopRepeating()
                    captureSession!!.abortCaptures()
                    captureSession!!.capture(captureBuilder!!.build(), captureCallback, null)
                }
            } catch (e: CameraAccessException) {
                Log.e(TAG, e.toString())
                // Access and state errors each post a runnable to the UI thread; any other
                // exception is only printed.
                requireActivity().runOnUiThread(EnableButtonRunnable(this))
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                requireActivity().runOnUiThread(EnableButtonOnStateErrorRunnable(this))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Set in onViewCreated to a fixed file name inside the app's filesDir.
     */
    @JvmField var captureFile: File? = null

    var previewRequestBuilder: CaptureRequest.Builder? = null
    /**
     * Current capture-sequence state: 0 to 4, as described at captureCallback.
     */
    var captureState = 0
    /**
     * Last built repeating preview request; unlockFocus reuses it to resume the preview after a
     * capture.
     */
    var previewRequest: CaptureRequest? = null
    var flashSupported = false
    /**
     * Created in onResume from backgroundThread's looper and cleared in onPause only after the
     * thread has been joined.
     */
    @JvmField var backgroundHandler: Handler? = null
    /**
     * Degrees read from SENSOR_ORIENTATION in openCamera; used by shouldSwapDimensions and the
     * JPEG orientation.
     */
    var sensorOrientation = 0
    var backgroundThread: HandlerThread? = null
    @JvmField var binding: CameraBinding? = null
    /**
     * When true, the next onResume calls unlockFocus once and then clears the flag.
     */
    var reopenPending = false
    /**
     * Read by applyFlashMode every time a request is built, so a change takes effect on the next
     * request built.
     */
    @JvmField var flashEnabled = false
    var cameraDevice: CameraDevice? = null
    /**
     * Id of the non-front camera picked in openCamera; a null value after the search ends the
     * activity.
     */
    var cameraId: String? = null
    var imageAvailableListener: ImageReader.OnImageAvailableListener? = null
    @JvmField var startTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CameraBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Code 1010 is the gallery request sent by openGallery; the picked URI is passed as a string
     * to CropImageFragment while the progress view shows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1010 && data != null) {
            val selectedImage = data.data
            Log.d(TAG, "onActivityResult: $selectedImage")
            if (selectedImage != null) {
                binding!!.progress.visibility = View.VISIBLE
                UiUtils.openFragment(requireActivity(), CropImageFragment::class.java, CropImageFragment::class.java.name, selectedImage.toString())
            }
        }
        // Checked separately from the gallery branch. A successful crop opens LanguageFragment
        // with the cropped URI, and a crop error shows its message. result is assumed present in
        // both cases.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = data?.getParcelableExtra<CropImage.ActivityResult>(CropImage.CROP_IMAGE_EXTRA_RESULT)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result!!.uri
                binding!!.progress.visibility = View.GONE
                UiUtils.openFragment(requireActivity(), LanguageFragment::class.java, LanguageFragment::class.java.name, resultUri.toString())
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result!!.error
                Toast.makeText(requireContext().applicationContext, error.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Example: a portrait phone at ROTATION_0 with a sensor at 90 gives true, so openCamera swaps
     * the display's width and height to match the sensor.
     */
    fun shouldSwapDimensions(rotation: Int): Boolean {
        // True when the sensor is turned a quarter against the display rotation
        return when (rotation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> sensorOrientation == 90 || sensorOrientation == 270
            Surface.ROTATION_90, Surface.ROTATION_270 -> sensorOrientation == 0 || sensorOrientation == 180
            else -> {
                Log.e(TAG, "Display rotation is invalid: $rotation")
                return false
            }
        }
    }

    /**
     * The camera is closed before the thread quits. quitSafely lets messages that are already due
     * still run, and join waits for the thread to end; the handler fields are cleared only if the
     * join was not interrupted.
     */
    override fun onPause() {
        closeCamera()
        backgroundThread?.quitSafely()
        try {
            backgroundThread?.join()
            backgroundThread = null
            backgroundHandler = null
        } catch (e: InterruptedException) {
            Log.e(TAG, e.toString())
        }
        super.onPause()
    }

    /**
     * Clears cameraOpened first so createCameraPreviewSession stops, then closes the session, the
     * device and the reader in that order. It takes neither cameraLock nor the semaphore.
     */
    fun closeCamera() {
        cameraOpened = false
        try {
            captureSession?.close()
            captureSession = null
            cameraDevice?.close()
            cameraDevice = null
            imageReader?.close()
            imageReader = null
        } catch (e: InterruptedException) {
            Log.e(TAG, e.toString())
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Maps the preview buffer onto the view for the current display rotation. bufferRect uses
     * previewSize with width and height swapped, which is how the sensor delivers frames relative
     * to the view.
     */
    fun configureTransform(viewWidth: Int, viewHeight: Int) {
        try {
            val rotation = requireActivity().windowManager.defaultDisplay.rotation
            val matrix = Matrix()
            val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
            val bufferRect = RectF(0f, 0f, previewSize!!.height.toFloat(), previewSize!!.width.toFloat())
            val centerX = viewRect.centerX()
            val centerY = viewRect.centerY()
            // For 90 or 270 the buffer is centred on the view, mapped to fill it, scaled up to
            // cover it, and rotated by 90 * (rotation - 2): -90 for ROTATION_90 and 90 for
            // ROTATION_270. Example scale: a 1920x1080 view and a 1920x1080 preview give max(1, 1)
            // = 1.
            if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
                bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
                val scale = max(
                    viewHeight.toFloat() / previewSize!!.height,
                    viewWidth.toFloat() / previewSize!!.width
                )
                matrix.postScale(scale, scale, centerX, centerY)
                matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
            } else if (Surface.ROTATION_180 == rotation) {
                // ROTATION_180 needs only a half turn; ROTATION_0 keeps the identity matrix.
                matrix.postRotate(180f, centerX, centerY)
            }
            binding!!.textureView.setTransform(matrix)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates a new [CameraCaptureSession] for camera preview.
     */
    fun createCameraPreviewSession() {
        // Returns before touching the view if the fragment is detached or no device is open.
        if (!isAdded || !cameraOpened) return
        try {
            if (null == cameraDevice) {
                return
            }
            // No surface yet means no preview can be created; the method returns without an error.
            val texture = binding!!.textureView.surfaceTexture ?: return

            // No preview size was chosen in openCamera, so the activity is finished.
            if (previewSize == null) {
                UiUtils.finishActivity(requireActivity())
                return
            }

            // We configure the size of default buffer to be the size of camera preview we want.
            texture.setDefaultBufferSize(previewSize!!.width, previewSize!!.height)

            // This is the output Surface we need to start preview.
            val surface = Surface(texture)
            // Checked again because closeCamera can run between the first check and here.
            if (!cameraOpened) {
                return
            }
            previewRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            previewRequestBuilder!!.addTarget(surface)

            // Both the preview surface and the reader surface are declared as outputs here,
            // because camera2 only accepts request targets that belong to the session; this lets
            // captureStillPicture aim at the reader later.
            cameraDevice?.createCaptureSession(listOf(surface, imageReader?.surface),
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                        // Under cameraLock; a device cleared while the session was being
                        // configured means it was closed, so the new session is not used.
                        synchronized(cameraLock) {

                            // The camera is already closed
                            if (null == cameraDevice) {
                                return
                            }

                            // When the session is ready, we start displaying the preview.
                            captureSession = cameraCaptureSession
                            try {

                                // Auto focus should be continuous for camera preview.
                                previewRequestBuilder!!.set(
                                    CaptureRequest.CONTROL_AF_MODE,
                                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
                                )

                                applyFlashMode(previewRequestBuilder!!)

                                // Finally, we start displaying the camera preview.
                                previewRequest = previewRequestBuilder!!.build()
                                // The repeating request reports to captureCallback, so every
                                // preview frame reaches processCaptureResult, where state 0
                                // ignores it.
                                captureSession?.setRepeatingRequest(
                                    previewRequest!!,
                                    captureCallback,
                                    backgroundHandler
                                )
                            } catch (e: CameraAccessException) {
                                Log.e(TAG, e.toString())
                            } catch (e: IllegalStateException) {
                                e.printStackTrace()
                            } catch (e: NullPointerException){
                                e.printStackTrace()
                            } catch (e: TimeoutException) {
                                if (isAdded) {
                                    UiUtils.finishActivity(requireActivity())
                                }
                                e.printStackTrace()
                            }
                            return
                        }
                    }

                    // Only a toast; no retry is made and the preview stays blank.
                    override fun onConfigureFailed(session: CameraCaptureSession) {
                        if (isAdded) {
                            Toast.makeText(
                                requireContext(),
                                "Configuration Failed",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }, backgroundHandler)
        }
        catch (e: CameraAccessException) {
            Log.e(TAG, e.toString())
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e : UnsupportedOperationException){
            e.printStackTrace()
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only one permission is requested, so grantResults[0] is the storage permission; once it
        // is granted, openGallery runs again and now passes its check.
        if(requestCode == permissionRequestCode
            && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            openGallery()
        }
    }

    /**
     * Opens the gallery to pick an image, asking for the storage permission first.
     */
    fun openGallery() {
        // Set on every call, before the permission check, so it is set even when only the
        // permission dialog is shown.
        App.skipNextForeground = true

        // Without a context nothing is requested; without the permission it is requested and the
        // gallery opens later from onRequestPermissionsResult.
        if(context == null || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            // Check for storage permissions
            if(context != null){
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), permissionRequestCode)
            }
            return
        }


        val photoPickerIntent = Intent()
        try {
            photoPickerIntent.action = Intent.ACTION_PICK
            photoPickerIntent.type = "image/*"
            // ACTION_PICK is tried first; when no activity handles it, a GET_CONTENT chooser is
            // used instead. Both use request code 1010, which onActivityResult reads.
            startActivityForResult(photoPickerIntent, 1010)
        } catch (e: ActivityNotFoundException) {
            try {
                photoPickerIntent.type = "image/*"
                photoPickerIntent.action = Intent.ACTION_GET_CONTENT
                val destination = Intent.createChooser(photoPickerIntent, "Select Picture")
                startActivityForResult(destination, 1010)
            }
            catch(e: ActivityNotFoundException) {
                Toast.makeText(requireContext(), e.localizedMessage, Toast.LENGTH_SHORT).show()
            }
            catch(e: SecurityException) {
                Toast.makeText(requireContext(), e.localizedMessage, Toast.LENGTH_SHORT).show()
            }
        } catch (e : SecurityException) {
            Toast.makeText(requireContext(), "Security Exception, check permission", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        println("Camera onResume")
        val activity = requireActivity()
		App.analytics?.let {
            try {
                it.setCurrentScreen(activity, "CameraCaptureFragment", "CameraCaptureFragment")
			} catch(e: java.lang.NullPointerException) {
                e.printStackTrace()
			}
        }
        // Resumes the preview that was stopped for a still capture, before the camera setup below.
        if (reopenPending) {
            unlockFocus()

            reopenPending = false
        }

        // Hides the progress view that onActivityResult shows when a gallery image is picked.
        binding!!.progress.visibility = View.GONE

        // When the screen is turned off and turned back on, the SurfaceTexture is already
        // available, and "onSurfaceTextureAvailable" will not be called. In that case, we can open
        // a camera and start preview from here (otherwise, we wait until the surface is ready in
        // the SurfaceTextureListener).
        if (binding!!.textureView.isAvailable) {
            // The surface already exists, so the listener would never fire; the camera is opened
            // directly with the view's current size.
            openCamera(binding!!.textureView.width, binding!!.textureView.height)

        }
        else {
            binding!!.textureView.surfaceTextureListener = surfaceTextureListener
        }

        // A new background thread is created on each resume, since onPause quits and joins the
        // previous one.
        backgroundThread = HandlerThread("CameraBackground")
        backgroundThread!!.start()
        backgroundHandler = Handler(backgroundThread!!.looper)

        // Handler() here binds to the main looper; the runnable runs 1 second later.
        Handler().postDelayed(EnableCaptureButtonRunnable(this), 1000)

        super.onResume()

    }

    /**
     * Requires the CAMERA permission and finishes the activity without it. It picks the first
     * camera that is not front-facing, sets up the reader, preview size, view aspect ratio and
     * flash support, and then takes the open permit and opens that camera asynchronously.
     */
    @SuppressLint("MissingPermission")
    fun openCamera(width: Int, height: Int) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {
            UiUtils.finishActivity(requireActivity())
            return
        }
        val manager = requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            for (cameraId in manager.cameraIdList) {
                val characteristics = manager.getCameraCharacteristics(cameraId)

                // We don't use a front facing camera.
                val cameraDirection = characteristics.get(CameraCharacteristics.LENS_FACING)
                // A camera that reports no LENS_FACING is treated as usable.
                if (cameraDirection != null &&
                    cameraDirection == CameraCharacteristics.LENS_FACING_FRONT
                ) {
                    continue
                }
                imageAvailableListener = ImageAvailableListener(this)
                // Holds at most two JPEG images; the listener must close them before more than two
                // can be acquired.
                imageReader = ImageReader.newInstance(
                    1920, 1080, ImageFormat.JPEG, 2
                )
                imageReader!!.setOnImageAvailableListener(imageAvailableListener, backgroundHandler)
                val displayRotation = requireActivity().windowManager.defaultDisplay.rotation

                sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
                val swappedDimensions = shouldSwapDimensions(displayRotation)
                val displaySize = Point()
                requireActivity().windowManager.defaultDisplay.getSize(displaySize)
                // Example: a 1080x2400 portrait display with a swap gives 2400x1080. Since 2400 >
                // 1920, scale is 1.25, the width becomes 1920 and the height becomes 1080 / 1.25 =
                // 864, plus 1, which is 865.
                var maxPreviewWidth = if (swappedDimensions) displaySize.y else displaySize.x
                var maxPreviewHeight = if (swappedDimensions) displaySize.x else displaySize.y

                if (maxPreviewWidth > 1920) {
                    val scale = maxPreviewWidth / 1920f
                    maxPreviewWidth = 1920
                    if (scale != 1f) {
                        maxPreviewHeight = (maxPreviewHeight / scale).toInt() + 1
                    }
                }

                previewSize = Size(maxPreviewWidth, maxPreviewHeight)

                // We fit the aspect ratio of TextureView to the size of preview we picked.
                if (resources.configuration.orientation ==
                    Configuration.ORIENTATION_LANDSCAPE
                ) {
                    binding!!.textureView.setAspectRatio(previewSize!!.width, previewSize!!.height)
                } else {
                    binding!!.textureView.setAspectRatio(previewSize!!.height, previewSize!!.width)
                }

                // Check if the flash is supported.
                flashSupported =
                    characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
                if (!flashSupported) {
                    binding!!.flashSwitch.visibility = View.GONE
                }

                // Only the first matching camera is used; the loop stops here.
                this@CameraCaptureFragment.cameraId = cameraId
                // We've found a viable camera and finished setting up member variables,
                // so we don't need to iterate through other available cameras.
                break
            }

            // Still null when every camera is front-facing or the list is empty.
            if (cameraId == null) {
                UiUtils.finishActivity(requireActivity())
            }
        } catch (e: CameraAccessException) {
            Log.e(TAG, e.toString())
        } catch (e: NullPointerException) {
        } catch (e: IllegalStateException){
            e.printStackTrace()
        } catch (e: RuntimeException){
            e.printStackTrace()
        }

        // Without a preview size the transform is skipped; configureTransform would throw on
        // previewSize.
        if (previewSize != null) {
            configureTransform(width, height)
        }
        val cameraManager = requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            // The lock is taken here and released in onOpened or onDisconnected, so a second open
            // cannot start while one is pending. With no camera, or when opening throws, it is
            // released here.
            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                Toast.makeText(
                    requireContext(),
                    "Time out waiting to lock camera opening.",
                    Toast.LENGTH_SHORT
                ).show()
                UiUtils.finishActivity(requireActivity())
                return
            }

            if (cameraId != null) {
                // Opening is asynchronous; the permit stays held until onOpened or onDisconnected
                // returns it.
                cameraManager.openCamera(cameraId!!, stateCallback, backgroundHandler)
            } else cameraOpenCloseLock.release()

        } catch (e: CameraAccessException) {
            cameraOpenCloseLock.release()
            Log.e(TAG, e.toString())
        } catch (e: InterruptedException) {
            // An interruption is rethrown; the other failures return the permit and are only
            // logged.
            throw RuntimeException("Interrupted while trying to lock camera opening.", e)
        } catch (e: RuntimeException){
            cameraOpenCloseLock.release()
            e.printStackTrace()
        }

    }

    /**
     * Swaps the stored source and destination locales and moves each spinner to its new language,
     * using position 0 when languageToIndex returns -1.
     */
    fun swapLanguages() {
        println("reverse")
        val sourceLanguage = App.preferences.sourceLocaleCamera2
        val destLanguage = App.preferences.destLocaleCamera2
        App.preferences.sourceLocaleCamera2 = destLanguage
        App.preferences.destLocaleCamera2 = sourceLanguage
        println("setting spSpinner")
        var index = LocaleUtil.languageToIndex(destLanguage)
        binding!!.spSource.setSelection(if(index > -1) index else 0)
        println("setting destSpinner")
        index = LocaleUtil.languageToIndex(sourceLanguage)
        binding!!.spDest.setSelection(if(index > -1) index else 0)
    }

    /**
     * Does nothing when the camera has no flash. Otherwise it sets TORCH while the switch is on,
     * which keeps the LED lit for preview and still frames, and OFF when it is off.
     */
    fun applyFlashMode(previewRequest: CaptureRequest.Builder) {
        if (!flashSupported) {
            return
        }
        if (flashEnabled) {
            previewRequest.set(
                CaptureRequest.FLASH_MODE,
                CaptureRequest.FLASH_MODE_TORCH
            )
        } else {
            previewRequest.set(
                CaptureRequest.FLASH_MODE,
                CameraCharacteristics.FLASH_MODE_OFF
            )
        }
    }

    /**
     * Applies the flash switch to the running preview: the repeating request is rebuilt with the
     * new flash mode.
     */
    fun applyFlashMode() {
        // Before the first preview session there is no builder; flashEnabled is read anyway when
        // the session is configured.
        val builder = previewRequestBuilder ?: return
        applyFlashMode(builder)
        try {
            previewRequest = builder.build()
            // Rebuilding and replacing the repeating request is what makes the new flash mode
            // visible in the running preview.
            captureSession?.setRepeatingRequest(previewRequest!!, captureCallback, backgroundHandler)
        } catch (e: CameraAccessException) {
            Log.e(TAG, e.toString())
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun goBack() {
        UiUtils.finishActivity(requireActivity())
    }

    /**
     * statusText shows the source language and languageLabel the destination; a null name falls
     * back to the English string.
     */
    fun updateLanguageLabels() {
        val sourceLanguage = LocaleUtil.getLanguageName(requireContext(), App.preferences.sourceLocaleCamera2)
        binding!!.statusText.text = sourceLanguage ?: getString(R.string.english)

        val destLanguage = LocaleUtil.getLanguageName(requireContext(), App.preferences.destLocaleCamera2)
        binding!!.languageLabel.text = destLanguage ?: getString(R.string.english)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        println("Camera onCreate: ${savedInstanceState == null}")

        // The activity is allowed to rotate with the device, which is why configureTransform and
        // openCamera read the display rotation.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // The capture button starts disabled; onClick also disables it while a capture sequence is
        // running.
        binding!!.bottomBar.isEnabled = false

        binding!!.bottomBar.setOnClickListener(this)
        binding!!.controlsRow.setOnClickListener(this)
        binding!!.settingsLayout.setOnClickListener(this)


        val animation = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.fall_down
        )
        // Staggered drops: the camera area after 350 ms, then the bottom bar and controls together
        // after 500 ms, using one animation instance.
        animation.startOffset = 350
        binding!!.cameraLayout.startAnimation(animation)
        val animation2 = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.fall_down
        )
        animation2.startOffset = 500
        binding!!.bottomBar.startAnimation(animation2)
        binding!!.controlsRow.startAnimation(animation2)


        binding!!.flashSwitch.setOnCheckedChangeListener(ToggleCheckedChangeListener(this))

        captureFile = File(requireContext().filesDir?.absolutePath,
            "traductor-camera-captured.jpg")
        // First-run defaults. For a ja, ko, fr, es or de device language, the source is "en" and
        // the destination is that language; for any other, the source is "es" and the destination
        // is "en". Example: German gives en to de, Italian gives es to en.
        if(App.preferences.sourceLocaleCamera2.isEmpty()) {
            val locale = requireContext().resources.configuration.locales[0]
            val language = locale.language
            App.preferences.sourceLocaleCamera2 = if(language == Locale.JAPANESE.language ||
                    language == Locale.KOREAN.language ||
                    language == Locale.FRENCH.language ||
                    language == Locale("es").language ||
                    language == Locale.GERMAN.language) "en"
                else "es"
            App.preferences.destLocaleCamera2 = if(language == Locale.JAPANESE.language) "ja"
                else if(language == Locale.KOREAN.language) "ko"
                else if(language == Locale.FRENCH.language) "fr"
                else if(language == Locale("es").language) "es"
                else if(language == Locale.GERMAN.language) "de"
                else "en"
        }
        updateLanguageLabels()


        // Each spinner gets its own adapter over the same language array.
        val languages = resources.getStringArray(R.array.languages)
        val staticAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, languages)
        staticAdapter.setDropDownViewResource(R.layout.simple_spinner_item)

        binding!!.spSource.adapter = staticAdapter

        // A stored locale not found in the list (-1) shows position 0.
        var index: Int = LocaleUtil.languageToIndex(App.preferences.sourceLocaleCamera2)
        binding!!.spSource.setSelection(if(index > -1) index else 0)

        UiUtils.setSpinnerListener(binding!!.spSource, SourceLanguageListener(this))

        val staticAdapter2 = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, languages)

        staticAdapter2.setDropDownViewResource(R.layout.simple_spinner_item)
        binding!!.spDest.adapter = staticAdapter2

        index = LocaleUtil.languageToIndex(App.preferences.destLocaleCamera2)
        binding!!.spDest.setSelection(if(index > -1) index else 0)

        UiUtils.setSpinnerListener(binding!!.spDest, TargetLanguageListener(this))

        binding!!.optionsRow.setOnClickListener(SecondaryForwardClickListener(this))
        binding!!.languageRow.setOnClickListener(ForwardPerformClickListener(this))
        binding!!.capturePreview.setOnClickListener(BackPressClickListener(this))

    }

    /**
     * Posted on the UI thread through activity?, so nothing happens once the fragment is detached.
     */
    fun showCameraError() {
        activity?.runOnUiThread(ShowCropImageRunnable(this))
    }

    /**
     * Cancels the AF trigger with a single request, resets captureState to 0 so later frames are
     * ignored, and restarts the repeating preview from the saved previewRequest.
     */
    fun unlockFocus() {
        synchronized(cameraLock) {
            try {
                // Reset the auto-focus trigger
                previewRequestBuilder!!.set(
                    CaptureRequest.CONTROL_AF_TRIGGER,
                    CameraMetadata.CONTROL_AF_TRIGGER_CANCEL
                )
                applyFlashMode(previewRequestBuilder!!)
                captureSession?.capture(
                    previewRequestBuilder!!.build(), captureCallback,
                    backgroundHandler
                )
                // After this, the camera will go back to the normal state of preview.
                captureState = 0

                captureSession?.setRepeatingRequest(
                    previewRequest!!,
                    captureCallback, backgroundHandler
                )
            } catch (e: CameraAccessException) {
                Log.e(TAG, e.toString())
            }
        }
    }

    /**
     * For camera_layout it starts the still sequence: AF trigger START, captureState 1, one
     * request, and then captureCallback takes over. A failure to send re-enables the capture
     * button.
     */
    override fun onClick(view: View) {
        when(view.id) {
            R.id.camera_layout -> {
                // With no preview builder yet, a tap does nothing.
                if(previewRequestBuilder != null){

                    binding!!.bottomBar.isEnabled = false

                    try {
                        // This is how to tell the camera to lock focus.
                        previewRequestBuilder!!.set(
                            CaptureRequest.CONTROL_AF_TRIGGER,
                            CameraMetadata.CONTROL_AF_TRIGGER_START
                        )

                        // Tell #captureCallback to wait for the lock.
                        captureState = 1

                        captureSession?.capture(
                            previewRequestBuilder!!.build(), captureCallback,
                            backgroundHandler
                        )

                    } catch (e: CameraAccessException) {
                        Log.e(TAG, e.toString())
                        binding!!.bottomBar.isEnabled = true
                    }catch (e: IllegalStateException){
                        e.printStackTrace()
                        binding!!.bottomBar.isEnabled = true
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                        // A rejected argument here is reported as an unsupported device, and the
                        // button is enabled again.
                        UiUtils.showMessage(requireActivity(), "Error: Old devices are not supported by Camera API", false)
                        binding!!.bottomBar.isEnabled = true
                    }
                }

            }
            R.id.close -> {
                UiUtils.finishActivity(requireActivity())
            }

            R.id.gallery_layout -> {
                openGallery()
            }
        }
    }

    override fun isHomeScreen(): Boolean {
        return true
    }
}
