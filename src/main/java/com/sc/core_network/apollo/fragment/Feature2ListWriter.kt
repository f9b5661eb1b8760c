/*
 * Writes a nullable list of Feature2 items: each feature is wrapped in a
 * ProductFeatureCategoriesWriter and handed to the list item writer's b method.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.ProductFeatureCategoriesWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes each feature of the list as an object item
 */
internal object Feature2ListWriter :
	(List<ProductFeatureCategories.Feature2>?, ResponseWriter.ListItemWriter) -> Unit {
	override fun invoke(
		features: List<ProductFeatureCategories.Feature2>?,
		listItemWriter: ResponseWriter.ListItemWriter
	) {
		// A null list writes no items.
		features?.forEach { item: ProductFeatureCategories.Feature2 ->
			listItemWriter.writeObject(ProductFeatureCategoriesWriter(item))
		}
	}
}
