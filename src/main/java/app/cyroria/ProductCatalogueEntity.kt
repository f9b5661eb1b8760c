/*
 * Holds a list of mall categories whose elements may be null; the no-argument constructor gives an
 * empty list.
 */
package app.cyroria

import com.sc.feature_cyroria.domain.entities.TelraRoCategoryEntity

data class ProductCatalogueEntity(val telraRoCategories: List<TelraRoCategoryEntity>) {
    constructor() : this(emptyList()) {}

}
