/*
 * Flattens the request's country, deviceId and deviceIdMac into a three-level nested map for
 * sending.
 */
package com.sc.binding.entity

import eqwhbtf.an_2

data class AnonymousKeysRequestEntity(val data: AnonymousKeysRequestData) {


    fun toAnonymousKeysRequestMap(): Map<String, Any> {
        val country = this.data.attributes.country
        val deviceId = this.data.attributes.deviceId
        val deviceIdMac = this.data.attributes.deviceIdMac
        val attribution = mapOf(Pair(an_2.a(14225), country), Pair(an_2.a(14226), deviceId), Pair(an_2.a(14227), deviceIdMac))
        // The middle level pairs the attribute map with a constant value; every key and that value
        // come from an_2.a.
        val itemData = mapOf(Pair(an_2.a(14228), attribution), Pair(an_2.a(14229), an_2.a(14230)))
        return mapOf(Pair(an_2.a(14231), itemData))
    }

}
