/*
 * Reads a Material bottom sheet scaffold state and gives the caller's content two things: a lambda
 * that returns the sheet's current offset, and a flag for showing a search bar. Both are
 * remembered per scaffold state. The flag is a derived state, so it only triggers recomposition
 * when the boolean flips.
 */
package com.sc.feature_payments.dashboard.ui.component

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.sc.core_utils.NoCoverageGenerated

@OptIn(ExperimentalMaterialApi::class)
@NoCoverageGenerated
@Composable
internal fun BottomSheetScaffoldScrollStateContainer(
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    content: @Composable (
        offsetProvider: () -> Float,
        showSearchBar: Boolean
    ) -> Unit
) {
    // Search bar shows while the sheet moves near the top or rests expanded
    val isShowSearchBar by remember(bottomSheetScaffoldState) {
        derivedStateOf {
            when {
                // With direction 1f the offset must be under 100, and with direction -1f under
                // 200. For example, offset 150 gives true only when direction is -1f.
                bottomSheetScaffoldState.bottomSheetState.direction == 1f && bottomSheetScaffoldState.bottomSheetState.currentOffset < 100 -> true
                bottomSheetScaffoldState.bottomSheetState.direction == -1f && bottomSheetScaffoldState.bottomSheetState.currentOffset < 200 -> true
                // When direction is zero, offset is ignored and only the settled Expanded value
                // yields true.
                bottomSheetScaffoldState.bottomSheetState.direction == 0f
                        && bottomSheetScaffoldState.bottomSheetState.currentValue == BottomSheetValue.Expanded -> true

                else -> false
            }
        }
    }

    // Passing a lambda instead of the Float defers the offset read to wherever content calls it,
    // so offset changes don't recompose this function.
    val offsetProvider: () -> Float = remember(bottomSheetScaffoldState) {
        { bottomSheetScaffoldState.bottomSheetState.currentOffset }
    }

    content.invoke(offsetProvider, isShowSearchBar)
}

/*
 * The Material in the build drives the sheet with an AnchoredDraggableState, which has no
 * SwipeableState direction: the sheet moves up (-1f) while it heads for Expanded, down (1f) while
 * it heads for Collapsed, and rests (0f) when it heads nowhere.
 */
@OptIn(ExperimentalMaterialApi::class)
private val BottomSheetState.direction: Float
    get() = when (targetValue) {
        currentValue -> 0f
        BottomSheetValue.Expanded -> -1f
        else -> 1f
    }

/*
 * The sheet's offset as the dashboard reads it during composition: the Material in the build only
 * has requireOffset(), which throws until the sheet is first laid out; until then it is 0, as the
 * swipeable offset the pages were written against was.
 */
@OptIn(ExperimentalMaterialApi::class)
internal val BottomSheetState.currentOffset: Float
    get() = try {
        requireOffset()
    } catch (e: IllegalStateException) {
        0f
    }
