/*
 * Describes a dialog as hidden, dismissed or visible; a visible dialog holds a title and subtitle,
 * one action callback, and content that is a placeholder, empty, or toggleable.
 */
package com.sc.feature_insights.ui.spendanalysis.state

sealed interface DialogState {
    object Hidden : DialogState

    object Dismissed : DialogState

    data class Visible(
        val labels: Labels,
        val content: Content,
        val onAction: () -> Unit,
    ) : DialogState {
        data class Labels(
            val title: String,
            val subtitle: String,
        )

        sealed interface Content {
            object Placeholder : Content

            object Empty : Content

            /**
             * Selected and expanded are var, so they can be changed in place on an existing
             * instance without making a copy.
             */
            data class Toggleable(
                var selected: Boolean,
                var expanded: Boolean,
                val onSelect: () -> Unit,
                val onLongClick: () -> Unit,
            ) : Content
        }
    }
}
