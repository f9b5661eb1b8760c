/*
 * The app's bottom bar: a material BottomNavigation row, and items that stack the caller's icon
 * content over its label with BottomNavigationLayoutPolicy, with an unread badge on the icon.
 */
package com.sc.ui.proton.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eqwhbtf.an_2

/** Distance from the bottom of an item to its label's baseline, as material's bottom navigation has it. */
internal val ItemTextBaselineOffset = 12.dp

@Composable
fun BottomNavigationBarContainer(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    elevation: Dp,
    content: @Composable RowScope.() -> Unit,
) = BottomNavigation(modifier = modifier, backgroundColor = backgroundColor, elevation = elevation, content = content)

/** A positive [unreadCount] shows a badge with the count on the icon. */
@Composable
fun RowScope.BottomNavigationItem(
    selected: Boolean,
    onClick: () -> Unit,
    frontCircle: @Composable () -> Unit,
    testSemantics: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    unreadCount: Int = 0,
) {
    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .selectable(selected = selected, onClick = onClick, role = Role.Tab)
            .then(testSemantics)
    ) {
        Layout(
            content = {
                Box(Modifier.layoutId(an_2.a(24285))) {
                    if (unreadCount > 0) {
                        BadgedBox(badge = { Badge { Text(unreadCount.toString()) } }) { frontCircle() }
                    } else {
                        frontCircle()
                    }
                }
                if (label != null) {
                    Box(Modifier.layoutId(an_2.a(24286))) { label() }
                }
            },
            measurePolicy = BottomNavigationLayoutPolicy(label, 1f)
        )
    }
}
