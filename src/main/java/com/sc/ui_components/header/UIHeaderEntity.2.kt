/*
 * Carries what UIHeader renders: texts, step numbers, close action and background colours.
 */
package com.sc.ui_components.header

import colors.AppColors

data class UIHeaderEntity(
    val title: String,
    val subtitle: String,
    val maxLines: Int,
    val minLines: Int,
    val showHeaderButtons: Boolean,
    val backButtonAction: () -> Unit,
    val style: AppColors,
)
