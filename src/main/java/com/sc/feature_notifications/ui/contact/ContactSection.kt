/*
 * Describes one contact section: a title and a nullable subtitle, both defaulting to looked-up
 * strings, plus nullable categories.
 */
package com.sc.feature_notifications.ui.contact

import com.sc.core_model.entities.digitalservices.ServiceCategoryEntity
import crypto.StringLookup

data class ContactSection(
    val title: String = StringLookup.lookup(20879),
    val subtitle: String? = StringLookup.lookup(20880),
    val categories: List<ServiceCategoryEntity>?,
)
