/*
 * Groups a device's type, operating system, model and id as plain strings.
 */
package com.sc.core_model.entities

data class DeviceData(
    val type: String,
    val os: String,
    val model: String,
    val id: String
)
