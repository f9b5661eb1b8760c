/*
 * Reads a card call-to-action. It takes __typename, then the fragment through the same
 * CallToActionFieldsReader that account call-to-actions use, and builds a CallToAction2 rather
 * than a CallToAction1.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

internal object AsCardProductCallToActionObjectReader : (l_2) -> GetProductCatalogueQuery.CallToAction2 {

    override fun invoke(reader: l_2): GetProductCatalogueQuery.CallToAction2 = reader.run {
        val __typename = f(GetProductCatalogueQuery.CallToAction2.FIELDS[0])!!

        val callToActionsFields = a(GetProductCatalogueQuery.CallToAction2.Fragments.FIELDS[0]) {
            CallToActionFieldsReader(it)
        }

        // Either !! throws NullPointerException when its value is null.
        GetProductCatalogueQuery.CallToAction2(__typename, GetProductCatalogueQuery.CallToAction2.Fragments(callToActionsFields!!))
    }
}
