/*
 * Maps a whole AsMPF fragment from a response into ProductSummaryFragment.ProductFields. It reads the 22 fields by
 * their index in ProductSummaryFragment.ProductFields.RESPONSE_FIELDS and passes them to the constructor by position, so the
 * field list and the constructor must stay in the same order. Scalars are read directly, nested
 * objects go through the AsMpf object readers, and the two lists go through the per-item readers.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object AsMpfReader:Function1<ResponseReader,ProductSummaryFragment.ProductFields>{
    /**
     * Values marked with !! are required and throw when absent; fields 4, 7 to 9 and 15 to 21 may
     * be null. For alerts and roles, both the list and each item must be non-null. Field 1 is a
     * custom type read as String.
     */
    override fun invoke(reader: ResponseReader): ProductSummaryFragment.ProductFields = ProductSummaryFragment.ProductFields(
        reader.readString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[2])!!,
        reader.readString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[3])!!,
        reader.readString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[4]) ,
        reader.readString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[5])!!,
        reader.readString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[6])!!,
        reader.readString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[7]),
        reader.readObject(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[8],AsMpfMpfTotalReader),
        reader.readObject(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[9],AsMpfVpfTotalReader),
        reader.readObject(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[10],AsMpfDisplayBalanceReader)!!,
        reader.readString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[11])!!,
        reader.readList(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[12],AsMpfAlertsReader)!!.map { it!! },
        reader.readList(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[13],AsMpfRolesReader)!!.map { it!! },
        reader.readString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[14])!!,
        reader.readString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[15]),
        reader.readString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[16]),
        reader.readString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[17]),
        reader.readDouble(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[18]),
        reader.readObject(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[19],AsMpfPriceReader),
        reader.readObject(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[20],AsMpfPositionDateReader),
        reader.readString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[21])
    )
}
