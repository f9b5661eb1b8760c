/*
 * Turns the screen off through a proximity wake lock and forwards proximity readings to
 * sensorListener. The constructor only checks feature support and looks up the system services.
 * newWakelock must run before acquireWakeLock, because until then the sensor and wake lock are
 * null and acquiring does nothing. acquireWakeLock holds the lock and registers this object for
 * sensor events, and releaseWakeLock undoes both.
 */
package com.zennotor.vcc.android.helpers

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.PowerManager
import timber.log.Timber
import java.lang.reflect.Method

class ProximityWakelockHelper(context: Context) : SensorEventListener {

  private var powerManager: PowerManager? = null
  private var sensorManager: SensorManager? = null
  private var isSupported: Boolean = false
  private var proximitySensor: Sensor? = null
  private var proximityWakeLock: PowerManager.WakeLock? = null

  var sensorListener: ProximitySensorListener? = null

  init {
    // Without the feature, newWakelock creates nothing, so every later call on the wake lock is
    // skipped.
    isSupported = context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY)
    powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
  }

  // WakeLock.release(int) looked up by reflection; null when it is not available
  private val wakelockParameterizedRelease: Method?
    get() {
      // The reflective lookup runs again on every access of this property.
      try {
        return PowerManager.WakeLock::class.java.getDeclaredMethod(
            "release",
            Integer.TYPE
        )
      } catch (e: NoSuchMethodException) {
        Timber.e(e)
      }
      return null

    }

  private val isProximityLockHeld: Boolean
    get() = proximityWakeLock?.isHeld ?: false

  fun acquireWakeLock() {
    Timber.d("acquireWakeLock" + ", isHeld: " + isProximityLockHeld + ", wakeLock: " + proximityWakeLock)
    proximityWakeLock?.run {
      // The isHeld check stops a second acquire from stacking on a lock that is already held.
      if (!isHeld) acquire()
    }
    sensorManager?.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL)
  }

  fun newWakelock() {
    if (isSupported) {
      try {
        proximitySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        proximityWakeLock = powerManager?.newWakeLock(
            PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
            "PelviTor:ProximityWakeLock"
        )
        // With reference counting off, one release ends the lock no matter how many acquires came
        // before it.
        proximityWakeLock?.setReferenceCounted(false)
      } catch (e: Exception) {
        Timber.w(e)
        // Both fields are reset together, so a partial setup cannot leave a sensor without a lock.
        proximitySensor = null
        proximityWakeLock = null
      }
    }
  }

  override fun onSensorChanged(event: SensorEvent) {
    Timber.d("onSensorChanged $event")
    sensorListener?.run {
      // Only a reading of exactly 0 counts as near: 0f calls onScreenTurnedOff, and any other
      // value, such as 5f, calls onScreenTurnedOn.
      if (event.values[0] == 0f) onScreenTurnedOff() else onScreenTurnedOn()
    }
  }

  override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

  }

  fun releaseWakeLock() {
    Timber.d(
        "release proximity wakelock. State at beginning: proximityWakeLock is null?:"
            + (proximityWakeLock == null) + "|is " + "held:" + isProximityLockHeld
    )
    proximityWakeLock?.run {
      try {
        // Any failure of the reflective call is only logged, and the plain release below still
        // runs.
        wakelockParameterizedRelease?.invoke(this, 1)
      } catch (e: Exception) {
        Timber.w(e, "Unable to release wakelock")
      }
      // The plain release runs only if the lock is still held after the reflective call.
      if (isHeld) release()
      Timber.d("release proximity wakelock. State after: proximityWakeLock is held:" + isProximityLockHeld)
      // Unregistering happens only inside this block, so it is skipped when no wake lock was ever
      // created.
      sensorManager?.unregisterListener(this@ProximityWakelockHelper)
    }
  }

  interface ProximitySensorListener {
    fun onScreenTurnedOn()
    fun onScreenTurnedOff()
  }
}
