/*
 * Connects a Material SwipeableState to nested scrolling so that a swipeable container and a
 * scrolling child inside it can share drag and fling gestures. Drags go to performDrag and flings
 * go to performFling. The amounts returned tell the child how much of each gesture the swipeable
 * took.
 */
package com.sc.ui_components.extensions

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Lets the swipeable take upward scrolls before its scrolling child does,
 * and downward scrolls after the child has consumed what it can.
 */
@OptIn(ExperimentalMaterialApi::class)
fun PreUpPostDownNestedScrollConnection(
  swipeableState: SwipeableState<Any>,
): NestedScrollConnection = object : NestedScrollConnection {

  override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
    val delta = available.y
    // A negative y means an upward scroll. Only finger drags are taken here, so scroll events from
    // other sources pass to the child untouched.
    return if (delta < 0 && source == NestedScrollSource.Drag) {
      Offset(0f, swipeableState.performDrag(delta))
    } else {
      Offset.Zero
    }
  }

  override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
    return if (source == NestedScrollSource.Drag) {
      // Whatever the child left over, in either direction, goes to the swipeable, and the amount
      // performDrag reports is returned as consumed.
      Offset(0f, swipeableState.performDrag(available.y))
    } else {
      Offset.Zero
    }
  }

  override suspend fun onPreFling(available: Velocity): Velocity {
    val toFling = available.y
    return if (toFling < 0 && swipeableState.offset.value > Float.NEGATIVE_INFINITY) {
      swipeableState.performFling(velocity = toFling)
      // Returning all of available leaves the child no velocity for an upward fling.
      available
    } else {
      Velocity.Zero
    }
  }

  override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
    // Velocity the child did not use settles the swipeable, and all of it is reported as consumed
    // so nothing passes further up.
    swipeableState.performFling(velocity = available.y)
    return available
  }
}
