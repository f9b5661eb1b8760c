/*
 * The shimmer popup frame in the form the profile nickname screen calls it
 * (title, isLoading, onNavigationIconClick, isCloseIcon, shimmerContent, content):
 * PopupScreenWithShimmerEffect, whose header shows the close icon when isCloseIcon is set and a
 * back icon otherwise, both running onNavigationIconClick. Then PopupScreen in the form the account
 * nickname screen calls it (title, showLoading, onClose, scrollable, loadingContent, content): the
 * same frame with loadingContent as its placeholder while showLoading, the close button running
 * onClose, and the content box scrolling vertically when scrollable.
 */
package com.sc.ui_components.popupscreen

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun popupScreenWithShimmerEffect(
    title: String,
    isLoading: Boolean,
    onNavigationIconClick: () -> Unit,
    isCloseIcon: Boolean = true,
    shimmerContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) = PopupScreenWithShimmerEffect(
    title = title,
    loading = isLoading,
    onCloseClick = onNavigationIconClick,
    shimmerLoadingComposableItem = shimmerContent,
    isCloseIcon = isCloseIcon,
    content = content,
)

@Composable
fun PopupScreen(
    title: String,
    showLoading: Boolean,
    onClose: () -> Unit,
    scrollable: Boolean,
    loadingContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) = PopupScreenWithShimmerEffect(
    title = title,
    loading = showLoading,
    onCloseClick = onClose,
    modifier = if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier,
    shimmerLoadingComposableItem = loadingContent,
    content = content,
)
