/*
 * Stand-in for the Vasco device-binding SDK's exception (vendor SDK, served by no registry): a
 * device fingerprint that could not be made, with a numeric reason the caller can read.
 */
package com.vasco.digipass.sdk.utils.devicebinding

class DeviceBindingSDKException(val errorCode: Int, message: String? = null) : Exception(message)
