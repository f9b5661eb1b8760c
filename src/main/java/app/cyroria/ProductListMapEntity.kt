/*
 * Wraps a list of discovery products whose elements may be null, defaulting to empty.
 */
package app.cyroria

import com.sc.feature_cyroria.domain.entities.DiscoveryProductEntity

data class ProductListMapEntity(val products: List<DiscoveryProductEntity?>) {
    constructor() : this(emptyList()) {}

}
