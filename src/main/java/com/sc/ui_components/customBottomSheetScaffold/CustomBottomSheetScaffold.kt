/*
 * Material's BottomSheetScaffold with the extras the app's sheets pass: a fixed sheet height, a
 * header drawn behind the sheet, a nested scroll connection for the sheet content, and an
 * interaction source that receives a DragInteraction.Start whenever a touch moves the sheet.
 * Material 1.7's scaffold has no drawer, so drawerElevation and scrimColor are accepted but
 * draw nothing.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.sc.ui_components.customBottomSheetScaffold

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldDefaults
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.DrawerDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp

@Composable
fun CustomBottomSheetScaffold(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    bottomSheetState: BottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed),
    sheetGesturesEnabled: Boolean = true,
    sheetShape: Shape = MaterialTheme.shapes.large,
    sheetElevation: Dp = BottomSheetScaffoldDefaults.SheetElevation,
    sheetBackgroundColor: Color = MaterialTheme.colors.surface,
    sheetPeekHeight: Dp = BottomSheetScaffoldDefaults.SheetPeekHeight,
    sheetHeight: Dp = Dp.Unspecified,
    drawerElevation: Dp = DrawerDefaults.Elevation,
    scrimColor: Color = DrawerDefaults.scrimColor,
    interactionSource: MutableInteractionSource? = null,
    nestedScrollConnection: NestedScrollConnection? = null,
    headerContent: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    var sheetModifier = Modifier.fillMaxWidth()
    if (sheetHeight != Dp.Unspecified) sheetModifier = sheetModifier.height(sheetHeight)
    if (nestedScrollConnection != null) sheetModifier = sheetModifier.nestedScroll(nestedScrollConnection)
    if (interactionSource != null) {
        // Watches the touches on the sheet without consuming them: once a gesture has moved the
        // sheet, a drag start is reported (and its stop when the finger lifts).
        sheetModifier = sheetModifier.pointerInput(bottomSheetState, interactionSource) {
            awaitEachGesture {
                awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                val startOffset = bottomSheetState.requireOffset()
                var start: DragInteraction.Start? = null
                do {
                    val event = awaitPointerEvent(PointerEventPass.Final)
                    if (start == null && bottomSheetState.requireOffset() != startOffset) {
                        start = DragInteraction.Start().also { interactionSource.tryEmit(it) }
                    }
                } while (event.changes.any { it.pressed })
                start?.let { interactionSource.tryEmit(DragInteraction.Stop(it)) }
            }
        }
    }
    BottomSheetScaffold(
        sheetContent = { Column(sheetModifier) { sheetContent() } },
        modifier = modifier,
        scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = bottomSheetState),
        sheetGesturesEnabled = sheetGesturesEnabled,
        sheetShape = sheetShape,
        sheetElevation = sheetElevation,
        sheetBackgroundColor = sheetBackgroundColor,
        sheetPeekHeight = sheetPeekHeight,
    ) {
        Box {
            headerContent()
            content()
        }
    }
}
