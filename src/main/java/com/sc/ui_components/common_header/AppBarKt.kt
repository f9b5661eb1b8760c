/*
 * Renders a screen's top bar, choosing its form from the runtime type of the AppBarConfig passed
 * to AppBar. Popup configs go to the popup bar or header, wired to the click of their first
 * element. Form configs go to FormHeader, which stacks a CommonHeader over a description text.
 * Every other config goes straight to CommonHeader. CommonHeader fills a CustomTopBar's title,
 * navigation and action slots from the config, and it shows a text navigation element as an
 * InitialText badge of up to two uppercased letters inside a circular border.
 */
package com.sc.ui_components.common_header

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import appbarconfig.AppBarConfig
import appbarconfig.FormAppBarConfig
import appbarconfig.PopupScreenAppBarConfig
import appbarconfig.PopupScreenHeaderConfig
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.topbar.CustomTopBar
import com.sc.ui.proton.topbar.DefaultAppBarHeight
import com.sc.ui.proton.topbar.RowTitle
import com.sc.ui.proton.topbar.TopBarIconButton
import com.sc.ui_components.popupscreen.NormalHeader
import com.sc.ui_components.popupscreen.PopupHeader
import app.appbar.ComposableAppBarElement
import app.appbar.IconElement
import app.appbar.ProtonAppBarElement
import app.appbar.TextElement
import strings.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * iconColor does three jobs here: it colours the title text, it tints the icon buttons, and it
 * draws the InitialText border and letters.
 */
@Composable
public fun CommonHeader(
    modifier: Modifier = Modifier,
    appBarConfig: AppBarConfig,
    title: String,
    backgroundColor: Color,
    iconColor: ThemeColor,
    appBarHeight: Float = DefaultAppBarHeight.value
) {
    // These vals are declared without values, and each branch below assigns all three exactly
    // once, which satisfies Kotlin's definite-assignment rule. With a null navigation the else
    // branch runs, so the title is centered.
    val textStyle: TextStyle
    val arrangement: Arrangement.Horizontal
    val alignment: Alignment
    // An icon navigation element puts the title at the start, otherwise it is centered
    if (appBarConfig.helpElement()?.element is IconElement) {
        textStyle = Typography.titleStart
        arrangement = Arrangement.Start
        alignment = Alignment.TopStart
    } else {
        textStyle = Typography.title
        arrangement = Arrangement.Center
        alignment = Alignment.Center
    }
    CustomTopBar(
        title = {
            RowTitle(
                title = title,
                color = iconColor.composeColor(),
                arrangement = arrangement,
                alignment = alignment,
                textStyle = textStyle
            )
        },
        modifier = modifier,
        navigationIcon = {
            if (appBarConfig.helpElement()?.enabled == true) {
                // A TextElement's value is cast to String and shown as an initials badge. Any
                // other element kind falls through to an icon button whose icon may be null.
                if (appBarConfig.helpElement()?.element is TextElement) {
                    InitialText(
                        text = appBarConfig.helpElement()?.element?.get() as String,
                        action = appBarConfig.helpElement()?.action,
                        borderColor = iconColor.composeColor()
                    )
                } else {
                    // Because the check above needs enabled == true, navigation is non-null
                    // here. The let only unwraps it for the button's click, icon, size and test
                    // tag.
                    appBarConfig.helpElement()?.let { navigation ->
                        TopBarIconButton(
                            navigation.action,
                            navigation.element?.get() as ProtonIcons?,
                            navigation.size.value,
                            Modifier.testTag(navigation.TestTag),
                            iconColor
                        )
                    }
                }
            }
        },
        actions = {
            appBarConfig.elements().forEach { item ->
                if (item.enabled) {
                    // Elements whose enabled is false are already skipped. Of the rest, only
                    // these two kinds render, in list order, and any other element type draws
                    // nothing.
                    when (item) {
                        is ProtonAppBarElement -> {
                            TopBarIconButton(
                                item.action,
                                item.element?.get() as ProtonIcons,
                                item.size.value,
                                Modifier.testTag(item.TestTag),
                                iconColor
                            )
                        }

                        is ComposableAppBarElement -> {
                            // A composable element draws its own content, so iconColor, iconSize
                            // and testTag are not applied to it.
                            item.element.get()()
                        }

                        else -> {}
                    }
                }
            }
        },
        backgroundColor = backgroundColor,
        appBarHeight = appBarHeight.dp
    )
}


/**
 * Only the fallback branch passes on modifier, iconColor and appBarHeight. The popup and form
 * branches ignore them, and the popup header and form branches also ignore backgroundColor.
 */
@Composable
public fun AppBar(
    modifier: Modifier = Modifier,
    appBarConfig: AppBarConfig,
    title: String = StringLookup.get(25110),
    backgroundColor: Color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(),
    iconColor: ThemeColor = ThemeColor.ThemeAttrColor.GlobalTextColorAttr,
    appBarHeight: Float = DefaultAppBarHeight.value
) {
    when (appBarConfig) {
        is PopupScreenAppBarConfig -> {
            // Only the first element is used, and it is expected to be a ProtonAppBarElement. A
            // missing action becomes a no-op, and an absent navigation (helpElement) means the navigation
            // button is hidden.
            val firstElement = appBarConfig.elements().first() as ProtonAppBarElement
            PopupHeader(
                title = title,
                onCloseClick = firstElement.action ?: {},
                isBackButtonEnabled = appBarConfig.helpElement()?.enabled ?: false,
                onBackButtonClick = appBarConfig.helpElement()?.action ?: {},
                backgroundColor = backgroundColor
            )
        }

        is PopupScreenHeaderConfig -> {
            val firstElement = appBarConfig.elements().first() as ProtonAppBarElement
            NormalHeader(
                title = title,
                onCloseClick = firstElement.action ?: {},
                isBackButtonEnabled = appBarConfig.helpElement()?.enabled ?: false,
                onBackButtonClick = appBarConfig.helpElement()?.action ?: {}
            )
        }

        is FormAppBarConfig -> {
            // FormHeader builds its own CommonHeader with fixed theme colours and the default bar
            // height, so the caller's styling arguments do not reach it.
            FormHeader(title, appBarConfig)
        }

        else -> {
            CommonHeader(modifier, appBarConfig, title, backgroundColor, iconColor, appBarHeight)
        }
    }
}


/**
 * The outer Box always takes the full width at a fixed 204dp height. The white Column inside holds
 * the bar, a 16dp gap and the full-width description.
 */
@Composable
public fun FormHeader(title: String, appBarConfig: FormAppBarConfig) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(204.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            // appBarHeight is omitted here, so the bar uses DefaultAppBarHeight.
            CommonHeader(
                appBarConfig = appBarConfig,
                title = title,
                backgroundColor = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(),
                iconColor = ThemeColor.ThemeAttrColor.GlobalTextColorAttr
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = appBarConfig.description,
                modifier = Modifier.fillMaxWidth(),
                style = Typography.body
            )
        }
    }
}

@Composable
public fun InitialText(
    text: String,
    action: (() -> Unit)?,
    borderColor: Color
) {
    // An empty Spacer with 8dp padding on every side measures 16dp by 16dp, which leaves a gap
    // before the badge.
    Spacer(modifier = Modifier.padding(8.dp))
    Box(
        modifier = Modifier
            .size(24.dp)
            .then(if (action != null) Modifier.clickable(onClick = action) else Modifier)
            .border(2.dp, borderColor, CircleShape)
            // Square the node on its larger side and center the content vertically
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Worked example: a placeable 40px wide and 30px tall gives heightCircle 40, so
                // the node is 40 by 40 and the content is placed at y = (40 - 30) / 2 = 5.
                val currentHeight = placeable.height
                var heightCircle = currentHeight
                if (placeable.width > heightCircle) {
                    heightCircle = placeable.width
                }
                layout(heightCircle, heightCircle) {
                    placeable.place(0, (heightCircle - currentHeight) / 2)
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // At most the first two characters are kept before uppercasing, so "john" becomes "JO",
        // "ab" stays "AB", "x" becomes "X", and an empty string stays empty.
        val properText = if (text.length > 2) {
            text.substring(startIndex = 0, endIndex = 2)
        } else {
            text
        }.uppercase()
        // The 4dp padding plus a 24dp minimum width keeps one or two letters centered in a slot at
        // least 24dp wide, drawn in the border colour.
        Text(
            text = properText,
            modifier = Modifier
                .padding(4.dp)
                .defaultMinSize(minWidth = 24.dp),
            color = borderColor,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}
