/*
 * The shimmer popup frame in the form the profile nickname screen calls it
 * (title, isLoading, onNavigationIconClick, isCloseIcon, shimmerContent, content):
 * PopupScreenWithShimmerEffect, whose header shows the close icon when isCloseIcon is set and a
 * back icon otherwise, both running onNavigationIconClick.
 */
package com.sc.ui_components.popupscreen

import androidx.compose.runtime.Composable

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
