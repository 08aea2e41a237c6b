/*
 * Reacts to a finished camera capture: with a non-empty capture file path it flags a pending
 * reopen and records the sensor timestamp, otherwise it unlocks focus; the file is logged either
 * way.
 */
package app.camera.capture

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.util.Log

class PreviewCaptureCallback(private val fragment: CameraCaptureFragment) : CameraCaptureSession.CaptureCallback() {
    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        if (fragment.captureFile!!.absolutePath.isNotEmpty()) {
            fragment.reopenPending = true
            fragment.captureTime = result.get(CaptureResult.SENSOR_TIMESTAMP)

            // A timestamp equal to startTime is reported as a camera error.
            if (fragment.captureTime == fragment.startTime) {
                fragment.showCameraError()
            }
        } else {
            fragment.unlockFocus()
        }

        Log.d("Camera2BasicFragment", "${fragment.captureFile!!}")
    }
}
