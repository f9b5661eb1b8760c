/*
 * Builds a CallToAction1 from a reader. It first takes the __typename for CallToAction1.FIELDS[0],
 * then reads the call-to-action fragment through CallToActionFieldsReader, and wraps both.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsAccountProductCallToActionObjectReader : (ResponseReader)-> CyroRiaQuery.ProductStockRef{

    override fun invoke(reader: ResponseReader): CyroRiaQuery.ProductStockRef = reader.run {
        val __typename = readString(CyroRiaQuery.ProductStockRef.FIELDS[0])!!
        val callToActionsFields = readFragment(CyroRiaQuery.ProductStockRef.ProductStockRefFragments.FIELDS[0]) {
            CallToAction1FieldsReader(it)
        }
        // Either !! throws NullPointerException when its value is null, so no CallToAction1 is
        // built without both parts.
        CyroRiaQuery.ProductStockRef(__typename, CyroRiaQuery.ProductStockRef.ProductStockRefFragments(callToActionsFields!!))
    }
}
