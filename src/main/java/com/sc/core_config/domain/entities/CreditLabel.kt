/*
 * Serializable credit label with title, subtitle and caption, rendered by toString with looked-up
 * fragments between fields.
 */
package com.sc.core_config.domain.entities

import binderSdk.StringConcatHelper

import crypto.StringLookup

import kotlinx.serialization.Serializable

import builders.StringBuilderFactory

@Serializable
data class CreditLabel(
    val title: String,
    val subtitle: String,
    val caption: String
) {
    /**
     * Built in two stages: the factory joins title and subtitle with three fragments, then the
     * helper appends caption and a closing fragment.
     */
    override fun toString(): String = StringConcatHelper.concat(
        StringBuilderFactory.create(
            StringLookup.get(30886), title, StringLookup.get(30887), subtitle, StringLookup.get(30888)
        ),
        caption,
        StringLookup.get(30889)
    )
}
