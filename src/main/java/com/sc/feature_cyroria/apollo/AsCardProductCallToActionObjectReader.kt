/*
 * Reads a card call-to-action. It takes __typename, then the fragment through the same
 * CallToActionFieldsReader that account call-to-actions use, and builds a CallToAction2 rather
 * than a CallToAction1.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsCardProductCallToActionObjectReader : (ResponseReader) -> CyroRiaQuery.ProductLabelRef {

    override fun invoke(reader: ResponseReader): CyroRiaQuery.ProductLabelRef = reader.run {
        val __typename = readString(CyroRiaQuery.ProductLabelRef.FIELDS[0])!!

        val callToActionsFields = readFragment(CyroRiaQuery.ProductLabelRef.ProductLabelRefFragments.FIELDS[0]) {
            CallToAction2FieldsReader(it)
        }

        // Either !! throws NullPointerException when its value is null.
        CyroRiaQuery.ProductLabelRef(__typename, CyroRiaQuery.ProductLabelRef.ProductLabelRefFragments(callToActionsFields!!))
    }
}
