/*
 * Delegates the callback that a on the a_2 reader takes to AsCardProductBenefitObjectReader, and
 * returns the Benefit it builds.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsCardProductBenefitItemReader : (ResponseReader.ListItemReader) -> CyroRiaQuery.CategoryFeatureRef {
    override fun invoke(reader: ResponseReader.ListItemReader): CyroRiaQuery.CategoryFeatureRef {
        return reader.readObject {
            AsCardProductBenefitObjectReader(it)
        }
    }
}
