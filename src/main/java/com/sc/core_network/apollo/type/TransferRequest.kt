/*
 * Builds a transfer request input in which transferType and referenceNumber are required and
 * always written, while subTransferType is an Optional.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import graphql.GraphQLInput
import graphql.Optional
import apollo.reader.InputMarshaller

data class TransferRequest(
    val transferType: TransferType,
    val subTransferType: Optional<SubTransferType> = Optional(null, false),
    val referenceNumber: String
) : GraphQLInput  {
    // The optional sub type is written only when it was explicitly set.
    override fun marshaller(): InputMarshaller {
        return InputMarshaller { writer ->
            writer.writeString(StringLookup.decrypt(46521), this.transferType.rawValue)
            if(this.subTransferType.isPresent) {
                // The safe call hands writeString a null when the Optional was set to null,
                // instead of throwing.
                writer.writeString(StringLookup.decrypt(46522), this.subTransferType.value?.rawValue)
            }
            writer.writeString(StringLookup.decrypt(46523), this.referenceNumber)
        }
    }
}
