/*
 * Builds a PositionDate from its first string field and a nested fragment that
 * PositionDateFragmentsDateReader reads as a LongValueNote; a null in either throws.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AsMpfPositionDateReader:Function1<ResponseReader,AsMPFFields.PositionDate>{
    override fun invoke(reader: ResponseReader): AsMPFFields.PositionDate = AsMPFFields.PositionDate(
        reader.readString(AsMPFFields.PositionDate.fields[0])!!,
        reader.readFragment(AsMPFFields.PositionDate.Fragments.fields[0],PositionDateFragmentsDateReader)!!.let { AsMPFFields.PositionDate.Fragments(
            it
        ) }
    )
}
