/*
 * Draws the bottom tab bar: BottomNavigationBar collects menu items and badge counts from
 * TabNavigationViewModel, renders one BottomNavigationItem per item, and sends each tap to
 * analytics and then to either a block dialog or selectTab. When there are at least two items,
 * GreenLine first paints a thin line above the bar with a circular bump centred on the selected
 * slot and a curve at the right end. calculateIntersections gives the x positions where that
 * circle crosses the canvas's bottom edge. GreenLine uses them to split the straight line and to
 * derive the arc angles, and the order of its draw calls matters because later background-colored
 * shapes paint over earlier strokes.
 */
package com.sc.core_navigation.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColor.ResourceColor
import com.sc.core_navigation.MenuIdTab
import com.sc.core_navigation.TabNavigationViewModel
import com.sc.ui.proton.R
import com.sc.ui.proton.navigation.BottomNavigationBarContainer
import com.sc.ui.proton.navigation.BottomNavigationItem
import com.sc.ui.proton.test.selectedColorSemantics
import com.sc.ui.proton.test.unSelectedColorSemantics
import com.sc.ui_resources.IconResolver
import com.sc.ui_resources.parseIconString
import dimension.dpToPx
import eqwhbtf.an_2
import org.koin.androidx.compose.get
import app.i18n.translate
import typography.AppTypography
import unnamed.trackAppsFlyerEvent
import unnamed.OperationAnalyticsID
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Composes the tab bar from the view model's state and recomposes whenever menuItemsFlow or the
 * badge counts emit; resourceProvider defaults to the Koin-provided IconResolver and is used only
 * to look up icon drawables by name.
 */
@Composable
fun BottomNavigationBar(
    tabNavigationViewModel: TabNavigationViewModel,
    resourceProvider: IconResolver = get()
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // The width GreenLine divides into one equal slot per menu item.
    val screenWidthDp = dpToPx(configuration.screenWidthDp)
    val menuItems by tabNavigationViewModel.menuItemsFlow.collectAsState(tabNavigationViewModel.tabs)
    // Elvis binds tighter than the comparison, so this reads (size ?: 1) > 1: a null list, an
    // empty one or a single item all give 1, and four items give 4.
    val navigationItemsSize = if (menuItems?.size ?: 1 > 1) menuItems?.size?: 1 else 1
    val selectedTab = tabNavigationViewModel.selectedTab.get()
    Column(modifier = Modifier.background(ResourceColor.WhiteRes.composeColor())) {
        if(navigationItemsSize > 1){
            // Only drawn for two or more items, so GreenLine never divides the width by 1 for a
            // lone tab.
            GreenLine(screenWidthDp, navigationItemsSize, selectedTab);
        }
        BottomNavigationBarContainer(
            modifier = Modifier
                .padding(bottom = 12.dp)
            ,
            backgroundColor = ResourceColor.WhiteRes.composeColor(),
            elevation = 0.dp
        ) {
            // Collected inside the container so that badge changes recompose only the items, not
            // the green line.
            val badgeCounts = tabNavigationViewModel.selectionState.counts.collectAsState()
            menuItems?.forEach { navItem ->
                val selected = navItem.id == tabNavigationViewModel.selectedTab.get()
                val showAnimation = navItem.enabled
                // Remembered per item by its call position in the loop, so each title keeps its
                // own shrinking letter spacing across recompositions.
                val titleLetterSpacing = remember { mutableStateOf(0.0) }
                // showAnimation chooses the whole color scheme: white icon on the blue circle and
                // a black label when true, the lighter white for both cases otherwise.
                val selectedIconColor = if (showAnimation) ResourceColor.WhiteRes else ResourceColor.WhiteLightestRes
                val unSelectedColor = if (showAnimation) ResourceColor.BlackRes else ResourceColor.WhiteLightestRes
                // Both test semantics carry the label color rather than the selected icon color.
                val testSemantics = selectedColorSemantics(unSelectedColor)
                    .unSelectedColorSemantics(unSelectedColor)
                // Falls back to 0 when the counts map is null or has no entry for this menuId,
                // which BottomNavigationItem receives as no unread items.
                val unreadCount = badgeCounts.value?.get(navItem.tabId) ?: 0
                BottomNavigationItem(
                    selected = selected,
                    onClick = {
                        val screenName = an_2.a(43945) + navItem.tabId
                        if (screenName == an_2.a(43947)) {
                            // The AppsFlyer event fires only for the one screen name matched
                            // above; every tap still reaches the generic trackEvent call below.
                            trackAppsFlyerEvent(OperationAnalyticsID.AppsFlyerMenuServices)
                        }
                        tabNavigationViewModel.analytics.value.sendPageWithData(
                            OperationAnalyticsID.BottomNavTabs.value,
                            linkedMapOf(an_2.a(43948) to translate(screenName))
                        )
                        if (tabNavigationViewModel.session.isBlocked() && navItem.tabId == MenuIdTab.Discover.menuId) {
                            // A blocked session cannot open the Discover tab: the dialog is shown
                            // and the selected tab stays unchanged, while other tabs still switch
                            // normally.
                            tabNavigationViewModel.session.showDefaultBlockDialog()
                        } else {
                            // Selection goes through the view model; the selected flag and the
                            // green circle update when it recomposes this composable.
                            tabNavigationViewModel.selectTab(navItem.path)
                        }
                    },
                    frontCircle = {
                        Box(
                            modifier = Modifier
                                .size(if (selected) 58.dp else 24.dp)
                                .clip(if (selected) CircleShape else RectangleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            // The selected item grows from a 24dp square to a 58dp clipped circle
                            // with the blue background image behind the icon.
                            if (selected) {
                                val circleBackground = R.drawable.backgroud_bottom_tab_cicle_blue
                                Image(
                                    painter = painterResource(circleBackground),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .matchParentSize()
                                        .padding(end = 1.dp)
                                )
                            }
                            // Holdings uses a different icon name only while selected; all other
                            // items keep navItem.icon in both states.
                            val iconName =
                                if (selected && navItem.tabId == MenuIdTab.Holdings.menuId) an_2.a(43937) else navItem.icon
                            // The drawable is found at runtime by name through getIdentifier, so
                            // the icon string from the menu item must match a resource in the app
                            // package after parseIconString.
                            Icon(
                                painter = painterResource(
                                    resourceProvider.context.resources.getIdentifier(
                                        iconName.parseIconString(),
                                        an_2.a(43939),
                                        resourceProvider.context.packageName
                                    )
                                ),
                                contentDescription = an_2.a(43940),
                                modifier = Modifier
                                    .size(if (selected) 30.dp else 24.dp)
                                    .offset(y = if (selected) (-2).dp else 0.dp),
                                tint = if (selected) selectedIconColor.composeColor() else unSelectedColor.composeColor()
                            )
                        }
                    },
                    testSemantics = testSemantics,
                    label = {
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            text = navItem.title,
                            color = unSelectedColor.composeColor(),
                            letterSpacing = titleLetterSpacing.value.sp,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            onTextLayout = { textLayoutResult ->
                                // Tighten the letter spacing while the title does not fit.
                                if (textLayoutResult.hasVisualOverflow) {
                                    // Each overflowing layout lowers the spacing by 0.5sp, which
                                    // triggers another layout; this repeats (0, -0.5, -1.0, ...)
                                    // until the single-line title fits.
                                    titleLetterSpacing.value = titleLetterSpacing.value - 0.5
                                }
                            },
                            style = AppTypography.bottomNavLabel.copy(
                                fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
                            )
                        )
                    },
                    unreadCount = unreadCount
                )
            }
        }
    }
}

/**
 * Draws the green line with a semicircular bump over slot selectedIndex, whose centre lies just
 * below the canvas's bottom edge. The straight line stops at the circle, the circle outline is
 * drawn above that edge, and the right end ends in a curve. Where the circle reaches into that
 * curve, the arc and the curve are trimmed to meet where the curve leaves the circle.
 */
@Composable
private fun GreenLine(screenWidth: Float, itemsSize: Int, selectedIndex: Int) {

    // Stroke color shared by the straight segments, the arc and the right-hand curve.
    val lineColor = ResourceColor.BottomTabLineGreenRes.composeColor()
    // Fill color used to hide strokes under the circle and beside the right-hand curve; it matches
    // the Column background.
    val backgroundColor = ResourceColor.WhiteRes.composeColor()
    // The radius of the circle.
    val r = 32
    val pixels = 60
    val lineWidth = 1.5.dp

    Canvas(Modifier
        .fillMaxWidth()
        .background(Color.Transparent)) {

        // Calculate the width of the screen and divide it into equal parts.
        val slotWidth = screenWidth / itemsSize
        val canvasHeight = size.height

        // Convert the radius of the circle to pixels.
        val circleRadius = r.dp.toPx()

        // Calculate the position of the circle.
        val circleStartY = canvasHeight + 1.dp.toPx()
        // Centre of the selected slot, e.g. screen width 360, 4 items, index 1: slotWidth 90, so x
        // = 90 + 45 = 135.
        val circleStartX = selectedIndex * slotWidth + (slotWidth / 2)

        // Calculate the intersection points of the circle with the canvas.
        val intersections = calculateIntersections(
            circleStartX,
            circleStartY,
            circleRadius,
            canvasHeight)

        // Rejects the (0,0) no-hit result and a tangent hit (equal x values), and skips drawing
        // when the circle is wider than its slot. Example at 1px per dp: centre 135, radius 32, 1
        // below the edge gives about 103.0 and 167.0, a chord of 64 ≤ 90, so it is valid.
        val isValidIntersection = intersections.first != intersections.second &&
                circleStartX > intersections.first && circleStartX < intersections.second &&
                (intersections.second - intersections.first) <= slotWidth

        // Calculate the start and sweep angles of the circle's arc (radians to degrees).
        val startAngle = -atan2(
            y = circleStartY - canvasHeight,
            x = intersections.first - circleStartX) * 57.29578f
        // Continuing the example: atan2(1, -31.98) is about 178.2°, so startAngle is about -178.2;
        // atan2(1, 31.98) is about 1.8°, so the sweep is -1.8 + 178.2 = 176.4. Compose measures
        // positive angles clockwise from 3 o'clock, so the arc runs over the top between the two
        // crossings.
        var sweepAngle = -atan2(
            y = circleStartY - canvasHeight,
            x = intersections.second - circleStartX) * 57.29578f - startAngle

        // The curve begins this far left of the right edge, e.g. 300 on a 360-wide screen at 1px
        // per dp.
        val greenLineOffsetX = pixels.dp.toPx()
        val whiteSpaceStartX = screenWidth - greenLineOffsetX

        // When the check fails nothing is drawn, not even the straight line.
        if (isValidIntersection){
            //start Line
            drawLine(
                color = lineColor,
                start = Offset(0f, size.height),
                end = Offset(intersections.first, size.height),
                strokeWidth = lineWidth.toPx(),
                cap = StrokeCap.Round,
            )

            //EndLine
            if (whiteSpaceStartX > intersections.second){
                // Skipped when the circle's right crossing already lies inside the curve region,
                // so no straight segment overlaps the curve.
                drawLine(
                    color = lineColor,
                    start = Offset(intersections.second, size.height),
                    end = Offset(whiteSpaceStartX, size.height),
                    strokeWidth = lineWidth.toPx(),
                    cap = StrokeCap.Round,
                    )
            }
            //Draw WhiteSpace in right side
            if(screenWidth > intersections.second){
                // Fills the area between the bottom edge and the curve, which rises 30dp over the
                // last greenLineOffsetX, in the background color.
                val path = Path().apply {

                    moveTo(screenWidth - greenLineOffsetX, size.height)

                    quadraticBezierTo(
                        screenWidth - greenLineOffsetX / 4,
                        size.height,
                        screenWidth,
                        size.height - 30.dp.toPx()
                    )
                    lineTo(screenWidth, size.height)
                    lineTo(screenWidth - greenLineOffsetX, size.height)
                    close()
                }
                drawPath(
                    path = path,
                    color = backgroundColor
                )

                // The circle reaches past the start of the curve, so the curve has to start where
                // it leaves the circle rather than at its own start point.
                if (whiteSpaceStartX < intersections.second) {
                    val curveStart = Offset(screenWidth - greenLineOffsetX, size.height)
                    val controlPoint = Offset(screenWidth - greenLineOffsetX / 4, size.height)
                    val curveEnd = Offset(screenWidth, size.height - 30.dp.toPx())

                    // Point of the quadratic curve at position t in 0..1.
                    fun curvePoint(t: Float): Offset {
                        // Standard quadratic Bézier: (1-t)²·start + 2(1-t)t·control + t²·end. The
                        // control point's x lies between the endpoints' x, so x grows steadily
                        // with t.
                        val u = 1 - t
                        return Offset(
                            curveStart.x * u.pow(2) + controlPoint.x * (u * 2 * t) + curveEnd.x * t.pow(2),
                            curveStart.y * u.pow(2) + controlPoint.y * (u * 2 * t) + curveEnd.y * t.pow(2)
                        )
                    }

                    // Find the first point of the curve right of the circle center that lies outside the circle.
                    var exitPoint: Offset? = null
                    var exitIndex = 0
                    // Samples t in 101 steps of 0.01. If no sample is both right of the centre and
                    // on or outside the circle, exitPoint stays null and neither the curve nor a
                    // shorter arc is drawn.
                    for (i in 0..100) {
                        val point = curvePoint(i / 100f)
                        if (point.x > circleStartX &&
                            (point.x - circleStartX).pow(2) + (point.y - circleStartY).pow(2) >= circleRadius.pow(2)
                        ) {
                            exitPoint = point
                            exitIndex = i
                            break
                        }
                    }

                    // The sweep is recomputed from the same startAngle to the angle of exitPoint,
                    // so the outline ends exactly where the drawn curve begins.
                    if (exitPoint != null) {
                        // End the arc where the curve leaves the circle.
                        sweepAngle = -atan2(
                            y = circleStartY - exitPoint.y,
                            x = exitPoint.x - circleStartX) * 57.29578f - startAngle

                        // Draw the rest of the curve in small segments.
                        var previousX = Float.NaN
                        var previousY = Float.NaN
                        // Because x grows with t, every sample from exitIndex on passes the x
                        // check below. The first one only seeds previousX/previousY, so its
                        // segment has zero length, and each later sample joins the one before it.
                        for (i in exitIndex..100) {
                            val point = curvePoint(i / 100f)
                            if (point.x >= exitPoint.x) {
                                if (previousX.isNaN() || previousY.isNaN()) {
                                    previousX = point.x
                                    previousY = point.y
                                }
                                drawLine(
                                    color = lineColor,
                                    start = Offset(previousX, previousY),
                                    end = Offset(point.x, point.y),
                                    strokeWidth = 2.dp.toPx(),
                                )
                                previousY = point.y
                                previousX = point.x
                            }
                        }
                    }
                } else {
                    // No overlap with the circle, so the whole curve is stroked directly.
                    val curvePath = Path().apply {
                        moveTo(screenWidth - greenLineOffsetX, size.height)
                        quadraticBezierTo(
                            screenWidth - greenLineOffsetX / 4,
                            size.height,
                            screenWidth,
                            size.height - 30.dp.toPx()
                        )
                    }
                    drawPath(
                        path = curvePath,
                        color = lineColor,
                        style = Stroke(width = lineWidth.toPx(), cap = StrokeCap.Round)
                    )
                }
            }

            // Cover the line under the circle with the background color.
            drawArc(
                color = backgroundColor,
                startAngle = 0f,
                sweepAngle = -180f,
                useCenter = true,
                topLeft = Offset(circleStartX - circleRadius, circleStartY - circleRadius),
                size = androidx.compose.ui.geometry.Size(circleRadius * 2, circleRadius * 2),
            )

            // Draw the visible part of the circle outline.
            drawArc(
                color = lineColor,
                startAngle = startAngle,
                sweepAngle = sweepAngle,
                useCenter = false,
                topLeft = Offset(circleStartX - circleRadius, circleStartY - circleRadius),
                size = androidx.compose.ui.geometry.Size(circleRadius * 2, circleRadius * 2),
                style = Stroke(width = lineWidth.toPx()),
            )
        }
    }
}

/**
 * Finds where the horizontal line y = canvasHeight meets the circle: x = circleX ± sqrt(radius² -
 * (circleY - canvasHeight)²). Returns (0, 0) when the line misses the circle and two equal values
 * when it only touches; GreenLine's validity check rejects both cases. Example: radius 32, centre
 * 1 below the line, centre x 135 gives sqrt(1023), about 31.98, so the pair is about 103.02 and
 * 166.98.
 */
fun calculateIntersections(circleX: Float, circleY: Float, radius: Float, canvasHeight: Float): Pair<Float, Float> {
    val y = canvasHeight
    val e = (circleY - y).pow(2)
    val r = radius.pow(2)
    // The squared vertical distance exceeds the squared radius only when the line lies outside the
    // circle.
    if (e > r) {
        // The circle does not intersect the axis.
        return Pair(0f, 0f)
    } else {
        val deltaX = sqrt(r - e)
        return Pair(circleX - deltaX, circleX + deltaX)
    }
}
