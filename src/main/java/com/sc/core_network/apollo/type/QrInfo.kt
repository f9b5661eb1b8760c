/*
 * Holds seven string fields, each wrapped in o7.h_2, and turns them into key/value writes for a
 * q7.f_2 writer. marshaller() returns an object whose a() checks each wrapper's b flag. When the
 * flag is set, it passes a key looked up by number and the wrapper's a value to writer.h, in
 * declaration order. equals, hashCode and toString are written out over the same seven wrappers,
 * so adding a field means changing the constructor and all four methods.
 */
package com.sc.core_network.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class QrInfo(val code: Input<String> = Input.absent(), val crc: Input<String> = Input.absent(),
    val keyIndex: Input<String> = Input.absent(), val pmtEncData: Input<String> = Input.absent(),
    val deviceType: Input<String> = Input.absent(), val deviceId: Input<String> = Input.absent(), val cdtProxyId:
    Input<String> = Input.absent()) : InputType {
    /**
     * A new FieldMarshaller is built on every call. It reads the wrappers only when a() runs, not
     * when it is created, and since every property is a val both moments see the same values.
     */
    override fun marshaller(): InputFieldMarshaller {
        // Only fields whose flag is set are written.
        class FieldMarshaller : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // A field whose flag is unset is skipped entirely rather than written as null,
                // while a set flag with a null a still reaches writer.h with that null.
                if (code.defined) {
                    val value = code.value
                    writer.writeString(crypto.StringLookup.lookup(22222), value) }
                if (crc.defined) {
                    val value = crc.value
                    writer.writeString(crypto.StringLookup.lookup(22223), value) }
                if (keyIndex.defined) {
                    val value = keyIndex.value
                    writer.writeString(crypto.StringLookup.lookup(22224), value) }
                if (pmtEncData.defined) {
                    val value = pmtEncData.value
                    writer.writeString(crypto.StringLookup.lookup(22225), value) }
                if (deviceType.defined) {
                    val value = deviceType.value
                    writer.writeString(crypto.StringLookup.lookup(22226), value) }
                if (deviceId.defined) {
                    val value = deviceId.value
                    writer.writeString(crypto.StringLookup.lookup(22227), value) }
                if (cdtProxyId.defined) {
                    val value = cdtProxyId.value
                    writer.writeString(crypto.StringLookup.lookup(22228), value) }
            }
        }
        return FieldMarshaller()
    }
    /**
     * Alternates fixed strings fetched by number with each wrapper's own toString, so how each
     * field looks in the output depends on o7.h_2's rendering.
     */
    override fun toString() = StringBuilder().append(crypto.StringLookup.lookup(41078))
        .append(code).append(crypto.StringLookup.lookup(41079)).append(crc)
        .append(crypto.StringLookup.lookup(41080)).append(keyIndex).append(crypto.StringLookup.lookup(41081)).append(pmtEncData)
        .append(crypto.StringLookup.lookup(41082)).append(deviceType).append(crypto.StringLookup.lookup(41083)).append(deviceId)
        .append(crypto.StringLookup.lookup(41084)).append(cdtProxyId).append(crypto.StringLookup.lookup(41085)).toString()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QrInfo) return false
        if (code != other.code) return false
        if (crc != other.crc) return false
        if (keyIndex != other.keyIndex) return false
        if (pmtEncData != other.pmtEncData) return false
        if (deviceType != other.deviceType) return false
        if (deviceId != other.deviceId) return false
        if (cdtProxyId != other.cdtProxyId) return false
        return true
    }
    /**
     * Folds the wrappers' hashes in declaration order with the usual 31 multiplier, for example
     * code hashing to 2 and crc to 3 gives 31*2+3 = 65 before keyIndex is folded in. Int overflow
     * wraps silently.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + crc.hashCode()
        result = 31 * result + keyIndex.hashCode()
        result = 31 * result + pmtEncData.hashCode()
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + cdtProxyId.hashCode()
        return result
    }
}
