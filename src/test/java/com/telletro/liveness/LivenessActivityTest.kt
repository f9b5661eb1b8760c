/*
 * The blink liveness check as the card captures start it through IntegrateHKIDApi: on a
 * device with its position sensors and the camera allowed, the face detector (the Play services
 * stand-in) is not operational, so the check ends with result 7 while it is created; a refused
 * camera ends it with 4. (Only created: onResume asks Play services for their version, which the
 * manifest does not declare yet.)
 */
package com.telletro.liveness

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import com.telletro.utils.CaptureType
import com.telletro.utils.IntegrateHKIDApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LivenessActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The launch the captures' liveness step makes (path, no timer, language, LIVENESS). */
    private fun livenessIntent(): Intent {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        IntegrateHKIDApi.capture(host, "Temp/Images/", -1, "en", CaptureType.LIVENESS, null, 1)
        return shadowOf(host).nextStartedActivityForResult.intent
    }

    @Test
    fun withNoOperationalFaceDetectorTheCheckEndsWithResult7() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))

        val activity = Robolectric.buildActivity(LivenessActivity::class.java, livenessIntent()).create().get()

        assertTrue(activity.isFinishing)
        assertEquals(7, shadowOf(activity).resultCode)
    }

    @Test
    fun aRefusedCameraEndsTheCheckWithResult4() {
        val activity = Robolectric.buildActivity(LivenessActivity::class.java, livenessIntent()).create().get()

        activity.onRequestPermissionsResult(11, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))

        assertTrue(activity.isFinishing)
        assertEquals(4, shadowOf(activity).resultCode)
    }
}
