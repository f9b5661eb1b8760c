/*
 * Writes a nullable list of Feature2 items: each feature is wrapped in a
 * ProductFeatureCategoriesWriter and handed to the list item writer's b method.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.k_2
import apollo.reader.p_2
import app.graphql.writers.ProductFeatureCategoriesWriter

/**
 * Writes each feature of the list as an object item
 */
internal object ProductFeatureCategoriesMarshaller :
	(List<ProductFeatureCategories.Feature2>?, p_2.a_2) -> Unit {
	override fun invoke(
		features: List<ProductFeatureCategories.Feature2>?,
		listItemWriter: p_2.a_2
	) {
		// A null list writes no items.
		features?.forEach { item: ProductFeatureCategories.Feature2 ->
			k_2.a
			listItemWriter.b(ProductFeatureCategoriesWriter(item))
		}
	}
}
