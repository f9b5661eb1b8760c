/*
 * Tells its listener when the device is shaken (VccBaseActivity opens the on-screen debug then): the
 * accelerometer's force, in units of gravity, past a shake's strength. start listens on the given
 * sensor manager, stop ends it.
 */
package com.zennotor.vcc.android.helpers

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class DeviceShakeDetector(private val listener: DeviceShakeListener) : SensorEventListener {

    interface DeviceShakeListener {
        fun onDeviceShaked()
    }

    private var sensorManager: SensorManager? = null
    private var lastShakeTimestamp = 0L

    fun start(sensorManager: SensorManager) {
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        this.sensorManager = sensorManager
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
        sensorManager = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0] / SensorManager.GRAVITY_EARTH
        val y = event.values[1] / SensorManager.GRAVITY_EARTH
        val z = event.values[2] / SensorManager.GRAVITY_EARTH
        val gForce = sqrt(x * x + y * y + z * z)
        val now = System.currentTimeMillis()
        if (gForce > SHAKE_THRESHOLD_GRAVITY && now - lastShakeTimestamp > SHAKE_SLOP_TIME_MS) {
            lastShakeTimestamp = now
            listener.onDeviceShaked()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    private companion object {
        const val SHAKE_THRESHOLD_GRAVITY = 2.7f
        const val SHAKE_SLOP_TIME_MS = 500L
    }
}
