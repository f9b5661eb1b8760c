/*
 * Reads a ProductAttributeRef by taking its typename from FIELDS[0] and a fragment from
 * Tag4ProductTagFieldsReader, then wrapping that fragment as
 * ProductAttributeRefFragments.productTagFields.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object ProductAttributeRefReader : (ResponseReader) -> CyroRiaQuery.ProductAttributeRef {
    /**
     * Both reads are unwrapped with !!. A null typename or a null fragment throws before the
     * object is built.
     */
    override operator fun invoke(reader: ResponseReader): CyroRiaQuery.ProductAttributeRef = CyroRiaQuery.ProductAttributeRef(
            typename = reader.readString(CyroRiaQuery.ProductAttributeRef.FIELDS[0])!!,
            // the product tag fields fragment is required
            fragments = reader.readFragment(CyroRiaQuery.ProductAttributeRef.ProductAttributeRefFragments.FIELDS[0], ProductTagFieldsReaderTag4)!!.let { Tag4ProductTagFields -> CyroRiaQuery.ProductAttributeRef.ProductAttributeRefFragments(
                    fragment = Tag4ProductTagFields
            ) }
    )
}
