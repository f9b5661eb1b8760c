/*
 * Turns a product-details query result into an Outcome of AssetClassDetailsEntity, handing the
 * product to AssetProductMapper and each holding to HoldingDetailMapper.
 */
package norbetra

import com.sc.core_model.entities.AssetClassDetailsEntity
import com.sc.core_model.entities.NGError
import com.sc.feature_wealth.apollo.ProductDetailsQuery
import app.network.response.Outcome
import app.session3.Converter2

object AssetClassDetailsMapper : Converter2<Outcome<AssetClassDetailsEntity>, ProductDetailsQuery.ProductDetails2> {
    override fun convert(source: ProductDetailsQuery.ProductDetails2) = toAssetClassDetailsEntity(source)

    fun toAssetClassDetailsEntity(e: ProductDetailsQuery.ProductDetails2): Outcome<AssetClassDetailsEntity> {
        // An asset-class fragment gives Success even when an error fragment is also present;
        // failing that, an error fragment gives Failure carrying its name and title; with neither,
        // the result is Empty. A null product or holdings list stays null rather than becoming
        // empty.
        return e.fragments.assetClassDetails?.let { fragment ->
            Outcome.Success(
                data = AssetClassDetailsEntity(
                    productId = fragment.id,
                    product = fragment.product?.let { product -> AssetProductMapper.toAssetProduct(product) },
                    holdings = fragment.holdings?.map { holdingDetailFragment ->
                        HoldingDetailMapper.toHoldingEntity(holdingDetailFragment.fragments.holdingDetail)
                    }
                )
            )
        } ?: e.fragments.fragment?.let { errorFields ->
            Outcome.Failure(
                error = NGError(
                    errorCode = errorFields.name,
                    errorMsgKey = errorFields.title
                )
            )
        } ?: Outcome.Empty
    }
}

fun ProductDetailsQuery.ProductDetails2.toAssetClassDetailsEntity() =
    AssetClassDetailsMapper.toAssetClassDetailsEntity(this)
