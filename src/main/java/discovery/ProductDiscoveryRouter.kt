/*
 * Opens product discovery: the discover screen for a product sub-type, or one product's page named
 * by two keys. The holdings ghost tiles call it (AccountGhostTileSection's cyroRiaRouter).
 */
package discovery

interface ProductDiscoveryRouter {
    fun openCyroRia(subType: String)

    fun openProductPage(category: String, product: String)
}
