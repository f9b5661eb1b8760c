/*
 * Builds a transfer request input in which transferType and referenceNumber are required and
 * always written, while subTransferType is an Optional.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class TransferRequest(
    val transferType: TransferType,
    val subTransferType: Input<SubTransferType> = Input.absent(),
    val referenceNumber: String
) : InputType  {
    // The optional sub type is written only when it was explicitly set.
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            writer.writeString(StringLookup.decrypt(46521), this.transferType.rawValue)
            if(this.subTransferType.defined) {
                // The safe call hands writeString a null when the Optional was set to null,
                // instead of throwing.
                writer.writeString(StringLookup.decrypt(46522), this.subTransferType.value?.rawValue)
            }
            writer.writeString(StringLookup.decrypt(46523), this.referenceNumber)
        }
    }
}
