/*
 * Exposes the fields of a maintenance screen, read on demand from an untyped key-value map.
 */
package com.sc.core_model.entities

data class MaintenanceScreenData(
    val map: Map<String, Any?>,
)  {
    /**
     * Each property looks up its own name in map when read, so a missing key throws
     * NoSuchElementException and a value of another type throws ClassCastException.
     */
    val channel: String by map
    val country: String by map
    val endDate: Long by map
    val errorCode: String by map
    val errorDesc: String by map
    val featureEndpoint: String by map
    val footer: String by map
    val header: String by map
    val language: String by map
    val maintenanceUrl: String by map
    val responseType: String by map
    val startDate: Long by map
}
