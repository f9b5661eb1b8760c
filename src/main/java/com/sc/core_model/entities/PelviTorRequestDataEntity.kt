/*
 * Turns a request's context, type and payload into nested maps for two kinds of request body. Both
 * methods copy the same device and platform fields, plus user and API version, into a context map,
 * differing only in the key strings drawn from StringLookup and in the payload part. toMapForToken
 * carries the payload text, while toMapForUserInfo carries one key/value pair taken from the
 * payload's first meta field.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class PelviTorRequestDataEntity(
    val context: RequestData,
    val type: String,
    val payload: PayloadData
) {
    /**
     * The outer type entry uses the same looked-up key as the device type entry, but they sit at
     * different nesting levels, so they do not collide.
     */
    fun toMapForToken(): Map<String, Any?> {
        val contextData = mapOf(
            StringLookup.lookup(22327) to context.device.type,
            StringLookup.lookup(22328) to context.device.os,
            StringLookup.lookup(22329) to context.device.model,
            StringLookup.lookup(22330) to context.device.id
        )
        
        val platformData = mapOf(
            StringLookup.lookup(22332) to context.platform.name,
            StringLookup.lookup(22333) to context.platform.conversation_id,
            StringLookup.lookup(22334) to context.platform.session_id,
            StringLookup.lookup(22335) to context.platform.version
        )
        
        return mapOf(
            StringLookup.lookup(22339) to mapOf(
                StringLookup.lookup(22331) to contextData,
                StringLookup.lookup(22336) to platformData,
                StringLookup.lookup(22337) to context.user,
                StringLookup.lookup(22338) to context.api_version
            ),
            StringLookup.lookup(22327) to type,
            StringLookup.lookup(22341) to mapOf(
                StringLookup.lookup(22340) to payload.text
            )
        )
    }
    
    fun toMapForUserInfo(): Map<String, Any?> {
        val contextData = mapOf(
            StringLookup.lookup(22342) to context.device.type,
            StringLookup.lookup(22343) to context.device.os,
            StringLookup.lookup(22344) to context.device.model,
            StringLookup.lookup(22345) to context.device.id
        )
        
        val platformData = mapOf(
            StringLookup.lookup(22347) to context.platform.name,
            StringLookup.lookup(22348) to context.platform.conversation_id,
            StringLookup.lookup(22349) to context.platform.session_id,
            StringLookup.lookup(22350) to context.platform.version
        )
        
        // If meta_fields is null or empty, both values become null; with a single value, first()
        // and last() return the same element.
        val localeKey = payload.meta_fields?.firstOrNull()?.values?.firstOrNull()
        val localeValue = payload.meta_fields?.firstOrNull()?.values?.lastOrNull()

        // The pair is wrapped in a one-element ArrayList, so this part is always a list, though
        // only the first meta field is used.
        return mapOf(
            StringLookup.lookup(22354) to mapOf(
                StringLookup.lookup(22346) to contextData,
                StringLookup.lookup(22351) to platformData,
                StringLookup.lookup(22352) to context.user,
                StringLookup.lookup(22353) to context.api_version
            ),
            StringLookup.lookup(22342) to type,
            StringLookup.lookup(22358) to mapOf(
                StringLookup.lookup(22357) to arrayListOf(
                        mapOf(
                            StringLookup.lookup(22355) to localeKey,
                            StringLookup.lookup(22356) to localeValue
                        )
                    )
            )
        )
    }
    
    /**
     * Joins the nested toString results of context and payload with looked-up separators.
     */
    override fun toString(): String {
        return StringLookup.lookup(22359) + context + StringLookup.lookup(22360) + type + 
               StringLookup.lookup(22361) + payload + StringLookup.lookup(22362)
    }
}
