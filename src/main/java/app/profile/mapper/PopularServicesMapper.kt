/*
 * Turns the popular-services part of a profile response into a PopularServicesSectionEntity, and
 * convert simply delegates to toPopularServicesEntity. Each category fragment becomes a
 * ServiceCategoryEntity. Regular categories get empty strings for missing params and descriptions,
 * while featured ones keep a null description.
 */
package app.profile.mapper

import com.sc.core_model.entities.digitalservices.ServiceCategoryEntity
import com.sc.feature_profile.apollo.ProfileOperations
import com.sc.feature_profile.domain.entities.PopularServicesSectionEntity
import app.session3.Converter2

object PopularServicesMapper : Converter2<
        PopularServicesSectionEntity?,
        ProfileOperations.PopularServicesData?
        > {
    override fun convert(
        value: ProfileOperations.PopularServicesData?
    ): PopularServicesSectionEntity? {
        return this.toPopularServicesEntity(value)
    }

    fun toPopularServicesEntity(data: ProfileOperations.PopularServicesData?): PopularServicesSectionEntity? {
        // A null response gives a null section, so callers such as ProfileResponseMapper must
        // accept a missing section.
        if(data == null) return null
        val c = data.serviceCategories.map{ c ->
            val s = c.fragments.serviceCategory
            ServiceCategoryEntity(
                s.title,
                s.icon,
                s.link,
                s.params ?: "",
                s.description ?: ""
            )
        }
        // Featured categories keep a missing description as it is
        val featuredCategories = data.featuredCategories?.map { c ->
            val s = c.fragments.serviceCategory
            ServiceCategoryEntity(
                s.title,
                s.icon,
                s.link,
                s.params ?: "",
                s.description
            )
        }
        return PopularServicesSectionEntity(
            serviceCategories = c,
            title = data.title,
            featuredCategories = featuredCategories,
            subtitle = data.subtitle
        )
    }
}
