/*
 * Supplies one fixed default contact section made of four service categories, and it keeps
 * ContactSection's default title and subtitle.
 */
package com.sc.feature_notifications.ui.contact

import com.sc.core_model.entities.digitalservices.ServiceCategoryEntity
import crypto.StringLookup

/**
 * As a Kotlin object this is a singleton, so the default section is built once on first access and
 * then shared by every caller.
 */
object ContactSections {
    /**
     * Each ServiceCategoryEntity receives its four strings by position, so their order must match
     * the entity's constructor parameters.
     */
    val DefaultServiceCategories: ContactSection = ContactSection(
        categories = listOf(
            ServiceCategoryEntity(
                StringLookup.lookup(20890),
                StringLookup.lookup(20891),
                StringLookup.lookup(20892),
                StringLookup.lookup(20893),
            ),
            ServiceCategoryEntity(
                StringLookup.lookup(20894),
                StringLookup.lookup(20895),
                StringLookup.lookup(20896),
                StringLookup.lookup(20897),
            ),
            ServiceCategoryEntity(
                StringLookup.lookup(20898),
                StringLookup.lookup(20899),
                StringLookup.lookup(20900),
                StringLookup.lookup(20901),
            ),
            ServiceCategoryEntity(
                StringLookup.lookup(20902),
                StringLookup.lookup(20903),
                StringLookup.lookup(20904),
                StringLookup.lookup(20905),
            ),
        )
    )
}
