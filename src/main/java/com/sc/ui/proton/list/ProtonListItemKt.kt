/*
 * Draws a tappable list row with a title and subtitle stacked on the left and an optional
 * right-pointing caret on the right. The row pads 15 dp on every side, fills the width and is
 * always clickable, even when onClick is null, in which case a tap does nothing. The title and
 * subtitle each wrap to at most two lines before being cut with an ellipsis.
 */
package com.sc.ui.proton.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import dimens.ProtonDimens
import eqwhbtf.an_2
import app.theme.ThemeColor.ResourceColor
import typography.ProtonTypography

@Composable
fun ListItemView(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    showArrow: Boolean = true,
    onClick: (() -> Unit)? = null,
    ) {
    //设置padding间距
    Row(
        modifier = modifier
            .padding(15.dp)
            .fillMaxWidth()
            .clickable(onClick = { onClick?.invoke() }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 2 is the only weight in the row, so this column takes all the width left after
        // the unweighted caret box, and it keeps a 10 dp gap before the caret.
        Column(
            modifier = Modifier.padding(end = 10.dp).weight(2f)
        ) {
            //标题
            Text(
                text = title,
                color = ResourceColor.BlackRes.composeColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                //样式
                style = ProtonTypography.titleStyle
            )
            Text(
                text = subTitle,
                color = ResourceColor.ThemeLightGreyRes.composeColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                //样式
                style = ProtonTypography.subtitleStyle
            )
        }
        if (showArrow) {
            // Aligned to the top of the row rather than centered, so a multi-line title keeps the
            // caret near its first line; the test tag lets UI tests find the caret.
            Box(
                modifier = Modifier
                    .align(Alignment.Top)
                    .testTag(an_2.a(20817))

            ) {
                ProtonIcon(
                    icon = ProtonIcons.CaretRight,
                    modifier = Modifier.wrapContentSize().padding(top = 2.dp),
                    size = ProtonDimens.iconSize
                )
            }
        }
    }
}
