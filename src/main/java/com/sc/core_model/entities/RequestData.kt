/*
 * Groups device and platform data with an optional user map and API version.
 */
package com.sc.core_model.entities

data class RequestData(
	val device: DeviceData,
	val platform: PlatformData,
	val user: Map<String, Any?>?,
	val api_version: String
)
