/*
 * Builds a CallToAction1 from a reader. It first takes the __typename for CallToAction1.FIELDS[0],
 * then reads the call-to-action fragment through CallToActionFieldsReader, and wraps both.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

internal object AsAccountProductCallToActionObjectReader : (l_2)-> GetProductCatalogueQuery.CallToAction1{

    override fun invoke(reader: l_2): GetProductCatalogueQuery.CallToAction1 = reader.run {
        val __typename = f(GetProductCatalogueQuery.CallToAction1.FIELDS[0])!!
        val callToActionsFields = a(GetProductCatalogueQuery.CallToAction1.Fragments.FIELDS[0]) {
            CallToActionFieldsReader(it)
        }
        // Either !! throws NullPointerException when its value is null, so no CallToAction1 is
        // built without both parts.
        GetProductCatalogueQuery.CallToAction1(__typename, GetProductCatalogueQuery.CallToAction1.Fragments(callToActionsFields!!))
    }
}
