/*
 * Builds a ProductFeatureCategoryEntity from one category reference by reading its
 * productFeatureCategories fragment, copying the title and slug and turning each feature into a
 * ProductFeatureEntity.
 */
package app.cyroria.mapping

import com.sc.feature_cyroria.apollo.CyroRiaQuery
import com.sc.feature_cyroria.domain.entities.ProductFeatureCategoryEntity
import com.sc.feature_cyroria.domain.entities.ProductFeatureEntity
import app.session3.Converter2

object ProductFeatureCategoryMapper : Converter2<ProductFeatureCategoryEntity, CyroRiaQuery.ProductCategoriesRef> {

    /**
     * TelraRoCategoryMapper calls this once for each entry of a search result's features list.
     */
    override fun convert(
        e: CyroRiaQuery.ProductCategoriesRef,
    ): ProductFeatureCategoryEntity {
        val productFeatureCategory = e.fragments.fragment
        // Only the second, third and fourth fourStringFields values are used. A null features list
        // stays null here, unlike the empty-list fallbacks in the other mappers.
        return ProductFeatureCategoryEntity(
            productFeatureCategory.title,
            productFeatureCategory.slug,
            productFeatureCategory.features?.map { feature ->
                ProductFeatureEntity(
                    feature.fragments.productFeature.second,
                    feature.fragments.productFeature.third,
                    feature.fragments.productFeature.fourth
                )
            }
        )
    }
}
