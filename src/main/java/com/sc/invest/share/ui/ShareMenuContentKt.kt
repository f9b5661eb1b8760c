/*
 * Builds the content of a share menu: a small centred handle bar, a translated title, and a row of
 * two tappable icon-and-label targets whose taps go straight to the two callbacks passed in. It
 * keeps no state of its own, and every label is resolved through the translation provider read
 * from the composition. It emits three sibling elements rather than one container, so how they
 * stack depends on the layout the caller places it in.
 */
package com.sc.invest.share.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sc.invest.R
import com.sc.ui_components.compose.LocalTranslations
import strings.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Each callback runs on every tap with no debounce, so the caller decides what a repeated tap
 * does.
 */
@Composable
fun ShareMenuContent(onClickShareWeChat: () -> Unit, onClickShareWeChatMoment: () -> Unit) {
    // Read once and reused for all three labels, so a change in the provided translations
    // recomposes every label together.
    val localeManager = LocalTranslations.current
    // This column holds only the handle bar, which it centres across the full padded width.
    Column(
        modifier = Modifier
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 0.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Rounded drag handle bar
        Spacer(
            modifier = Modifier
                .height(5.dp)
                .width(50.dp)
                .clip(RoundedCornerShape(26))
                .background(ThemeColor.ResourceColor.HandleBarRes.composeColor())
        )
    }
    // The title sits 30dp below the handle block and spans the full width, so it is start-aligned
    // rather than centred.
    Text(
        text = localeManager.translate(
            StringLookup.lookup(9954), null
        ),
        modifier = Modifier
            .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 0.dp)
            .fillMaxWidth(),
        color = ThemeColor.ResourceColor.BlackRes.composeColor(),
        style = Typography.cardTitle
    )
    // The 40dp bottom padding is the only spacing below the share targets.
    Row(
        modifier = Modifier
            .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 40.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The click handler is on the column, so both the icon and its label respond to a tap.
        Column(
            modifier = Modifier.clickable(onClick = onClickShareWeChat),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With no content description, accessibility services skip the image, and the label
            // text below it names the target.
            Image(
                painter = painterResource(id = R.drawable.icon_share_btn_wechat),
                contentDescription = null,
                modifier = Modifier
                    .width(50.dp)
                    .height(50.dp)
            )
            Text(
                text = localeManager.translate(
                    StringLookup.lookup(9955), null
                ),
                modifier = Modifier.padding(start = 0.dp, top = 7.dp, end = 0.dp, bottom = 0.dp),
                color = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
                style = Typography.badgeLarge
            )
        }
        // The 30dp start padding is applied before clickable, so the gap between the two targets
        // does not respond to taps.
        Column(
            modifier = Modifier
                .padding(start = 30.dp)
                .clickable(onClick = onClickShareWeChatMoment),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_share_btn_wechat_moment),
                contentDescription = null,
                modifier = Modifier
                    .width(50.dp)
                    .height(50.dp)
            )
            Text(
                text = localeManager.translate(
                    StringLookup.lookup(9956), null
                ),
                modifier = Modifier.padding(start = 0.dp, top = 7.dp, end = 0.dp, bottom = 0.dp),
                color = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
                style = Typography.labelMedium
            )
        }
    }
}

/**
 * The form the house-views page calls: a WeChat chat and a WeChat timeline (Moments) target.
 */
@Composable
fun shareMenuContent(onClickWechat: () -> Unit, onClickWechatTimeline: () -> Unit) {
    ShareMenuContent(onClickShareWeChat = onClickWechat, onClickShareWeChatMoment = onClickWechatTimeline)
}
