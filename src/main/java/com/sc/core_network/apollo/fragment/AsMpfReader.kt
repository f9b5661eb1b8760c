/*
 * Maps a whole AsMPF fragment from a response into AsMPFFields.AsMPF. It reads the 22 fields by
 * their index in AsMPFFields.AsMPF.fields and passes them to the constructor by position, so the
 * field list and the constructor must stay in the same order. Scalars are read directly, nested
 * objects go through the AsMpf object readers, and the two lists go through the per-item readers.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object AsMpfReader:Function1<ResponseReader,AsMPFFields.AsMPF>{
    /**
     * Values marked with !! are required and throw when absent; fields 4, 7 to 9 and 15 to 21 may
     * be null. For alerts and roles, both the list and each item must be non-null. Field 1 is a
     * custom type read as String.
     */
    override fun invoke(reader: ResponseReader): AsMPFFields.AsMPF = AsMPFFields.AsMPF(
        reader.readString(AsMPFFields.AsMPF.fields[0])!!,
        reader.readCustomType<String>(AsMPFFields.AsMPF.fields[1] as ResponseField.CustomTypeField)!!,
        reader.readString(AsMPFFields.AsMPF.fields[2])!!,
        reader.readString(AsMPFFields.AsMPF.fields[3])!!,
        reader.readString(AsMPFFields.AsMPF.fields[4]) ,
        reader.readString(AsMPFFields.AsMPF.fields[5])!!,
        reader.readString(AsMPFFields.AsMPF.fields[6])!!,
        reader.readString(AsMPFFields.AsMPF.fields[7]),
        reader.readObject(AsMPFFields.AsMPF.fields[8],AsMpfMpfTotalReader),
        reader.readObject(AsMPFFields.AsMPF.fields[9],AsMpfVpfTotalReader),
        reader.readObject(AsMPFFields.AsMPF.fields[10],AsMpfDisplayBalanceReader)!!,
        reader.readString(AsMPFFields.AsMPF.fields[11])!!,
        reader.readList(AsMPFFields.AsMPF.fields[12],AsMpfAlertsReader)!!.map { it!! },
        reader.readList(AsMPFFields.AsMPF.fields[13],AsMpfRolesReader)!!.map { it!! },
        reader.readString(AsMPFFields.AsMPF.fields[14])!!,
        reader.readString(AsMPFFields.AsMPF.fields[15]),
        reader.readString(AsMPFFields.AsMPF.fields[16]),
        reader.readString(AsMPFFields.AsMPF.fields[17]),
        reader.readDouble(AsMPFFields.AsMPF.fields[18]),
        reader.readObject(AsMPFFields.AsMPF.fields[19],AsMpfPriceReader),
        reader.readObject(AsMPFFields.AsMPF.fields[20],AsMpfPositionDateReader),
        reader.readString(AsMPFFields.AsMPF.fields[21])
    )
}
