/*
 * Renders one article card for a list: a cover image on the left, with an optional play tag laid
 * over it, and a text column on the right. The column holds the title, description,
 * related-article chips, a publish date and a share button, and a simple error row is also
 * provided for the list. ArticleListItem owns the layout and a remembered flag that picks the
 * cover's aspect ratio. ArticleInfo receives a callback that sets that flag, so the text column
 * can make the cover taller after the first composition. Taps on the card and the share icon reach
 * the caller only when the entity has a non-empty articleUrl.
 */
package com.sc.invest.ui.article.list.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberImagePainter
import com.sc.invest.R
import com.sc.invest.domain.entities.ArticleItemEntity
import com.sc.invest.ui.common.FlowLayout
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize
import app.filter.ui.WealthStateHolder
import app.theme.ThemeColor.ResourceColor
import app.theme3.Typography
import eqwhbtf.an_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Built lazily on first use and then shared by every card that formats a date with the Chinese
 * locale.
 */
private val cnSimpleDateFormat by lazy {
    SimpleDateFormat(
        an_2.a(7388),
        Locale.CHINESE
    )
}

/**
 * English-locale counterpart, used whenever the language check in ArticleInfo fails, including
 * when WealthStateHolder.wealthNeeds is null.
 */
private val enSimpleDateFormat by lazy {
    SimpleDateFormat(an_2.a(15588), Locale.ENGLISH)
}

/**
 * Right-hand text column of a card; the caller supplies the constraint modifier, and
 * onChangeItemUi is handed to FlowLayout so the chip area can report back to ArticleListItem.
 */
@Composable
private fun ArticleInfo(
    entity: ArticleItemEntity,
    modifier: Modifier,
    onClickShare: (ArticleItemEntity) -> Unit,
    onChangeItemUi: () -> Unit,
) {
    Column(
        modifier.padding(horizontal = 15.dp)
    ) {
        Text(
            text = entity.title,
            color = ResourceColor.BlackRes.composeColor(),
            style = Typography.bodyMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = Modifier.fillMaxWidth()
        )
        // An empty description produces no Text at all, so the chips or divider move up instead of
        // leaving a blank padded line.
        if (entity.description.isNotEmpty()) {
            Text(
                text = entity.description,
                color = ResourceColor.BlackLightestRes.composeColor(),
                style = Typography.labelMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxWidth()
            )
        }
        if (entity.relatedArticles.isNotEmpty()) {
            FlowLayout(
                Modifier.padding(top = 5.dp),
                onChangeItemUi,
            ) {
                // The range is inclusive, so it runs size + 1 times: each index below size renders
                // one chip, and the extra final pass at index == size appends a trailing grey text
                // after the chips. With three related articles, indexes 0, 1 and 2 are chips and 3
                // is the trailing text.
                for (index in 0..entity.relatedArticles.size) {
                    if (index == entity.relatedArticles.size) {
                        Text(
                            text = an_2.a(38376),
                            color = ResourceColor.GreyTextRes.composeColor(),
                            style = Typography.bodyMedium,
                        )
                    } else {
                        val it = entity.relatedArticles[index]
                        // Padding comes before background, so the 5dp end and bottom gaps sit
                        // outside the rounded fill and separate neighbouring chips as they wrap.
                        Column(
                            modifier = Modifier
                                .padding(end = 5.dp, bottom = 5.dp)
                                .background(
                                    ResourceColor.ThemeLightGreenLightest2Res.composeColor(),
                                    RoundedCornerShape(2.dp)
                                )
                        ) {
                            Text(
                                text = it,
                                color = ResourceColor.BlackLightestRes.composeColor(),
                                style = Typography.overline.copy(fontSize = FontSize.XS.sp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                            )
                        }
                    }
                }
            }
        }

        Divider(
            color = ResourceColor.WhiteLighterRes.composeColor(),
            modifier = Modifier
                .padding(top = 5.dp)
                .fillMaxWidth()
                .height(0.5.dp)
        )
        // SpaceBetween pushes the date to the start and the share icon to the end; when only one
        // of them is present it sits at the start.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
        ) {
            if (entity.published.isNotEmpty()) {
                val wealthNeeds = WealthStateHolder.wealthNeeds
                // The Chinese format is picked when the language equals either of two an_2.a
                // strings; a null wealthNeeds makes both comparisons false, so the English format
                // is used.
                val isChinese = wealthNeeds?.lang == an_2.a(12646) ||
                        wealthNeeds?.lang == an_2.a(12647)
                val fm = if (isChinese) cnSimpleDateFormat else enSimpleDateFormat
                // published is read as seconds and multiplied by 1000 for Date's milliseconds, so
                // "1000" becomes 1,000,000 ms; text that does not parse as a Long becomes 0L and
                // formats as the epoch instead of throwing.
                val timestamp = entity.published.toLongOrNull() ?: 0L
                Text(
                    text = fm.format(Date(timestamp * 1000)),
                    color = ResourceColor.ThemeLightGreyRes.composeColor(),
                    style = Typography.overline,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The share icon only appears when there is a URL, matching the card's own click rule.
            if (entity.articleUrl.isNotEmpty()) {
                IconButton(
                    onClick = { onClickShare(entity) },
                    modifier = Modifier
                        .height(16.dp)
                        .width(16.dp)
                ) {
                    Image(painterResource(id = R.drawable.share_click_icon), null)
                }
            }
        }
    }
}

/**
 * Centred error message row; the modifier goes on the outer Row, so callers control its size and
 * placement.
 */
@Composable
fun ArticleListErrorItem(
    modifier: Modifier = Modifier,
    errorMsg: String = an_2.a(12651)
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // Modifier order matters here: the first 15dp padding is an outer margin, clip and
        // background then paint a rounded box inside it, and the last padding insets the text 26dp
        // by 20dp within that box.
        Text(
            text = errorMsg,
            color = ResourceColor.BlackRes.composeColor(),
            style = Typography.labelMedium,
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(ResourceColor.WhiteLighterRes.composeColor())
                .padding(horizontal = 26.dp, vertical = 20.dp)
        )
    }
}

/**
 * One list card. The margin flags and the login state only change outer spacing, and the two
 * callbacks receive the same entity that was rendered.
 */
@Composable
fun ArticleListItem(
    isUserLogin: Boolean,
    entity: ArticleItemEntity,
    hideTopMargin: Boolean = false,
    hasBottomMargin: Boolean = false,
    onClickShare: (ArticleItemEntity) -> Unit = {},
    onClickArticleItem: (ArticleItemEntity) -> Unit,
) {
    val topMarginDp = if (hideTopMargin) {
        0f
    } else {
        20f
    }
    // The bottom margin applies only when hasBottomMargin is set and is larger for logged-out
    // users: set with a login gives 30dp, set without one gives 70dp, and unset gives 0dp whatever
    // the login state.
    val bottomMarginDp = if (hasBottomMargin) {
        if (isUserLogin) {
            30f
        } else {
            70f
        }
    } else {
        0f
    }
    // Horizontal padding is fixed at 15dp while top and bottom come from the values above; the
    // Surface shape gives the card 10dp rounded corners.
    Surface(
        modifier = Modifier
            .padding(
                start = 15.dp,
                top = topMarginDp.dp,
                end = 15.dp,
                bottom = bottomMarginDp.dp,
            )
            .fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ResourceColor.WhiteRes.composeColor())
                .clickable {
                    // A card without an articleUrl still receives the click, but
                    // onClickArticleItem is not called.
                    if (entity.articleUrl.isNotEmpty()) {
                        onClickArticleItem(entity)
                    }
                }
        ) {
            // Each card remembers this inside its ConstraintLayout. The shown code only ever sets
            // it to true, through ArticleInfo's onChangeItemUi, so once a card switches to the
            // taller ratio it stays there while that composition lives.
            var useMinImageRatio by remember {
                mutableStateOf(false)
            }
            // A guideline at 24% of the layout's width separates the cover from the text column.
            val rowGuideline = createGuidelineFromStart(0.24f)
            // The refs are remembered so the same references survive recomposition; share is the
            // ref used for the ArticleInfo column.
            val (articleCoverRef, playIcon, share) = remember { createRefs() }
            // The width is 24% of the screen width in dp, truncated to a whole number: a 360dp
            // screen gives 86.4, kept as 86.
            val coverWidth =
                (LocalConfiguration.current.screenWidthDp.times(0.24f).toInt()).toFloat()
            // The info column can ask for a taller cover through onChangeItemUi
            val coverHeight = coverWidth.div(
                if (useMinImageRatio) {
                    // Dividing by the smaller ratio gives the taller cover: with a width of 86,
                    // 0.56 yields about 153.6dp, while the default 0.67 yields about 128.4dp.
                    0.56f
                } else {
                    0.67f
                }
            )
            // The cover has a fixed box, and Crop fills it by cutting off whatever part of the
            // image overflows.
            Image(
                painter = rememberImagePainter(entity.bannerImage),
                contentDescription = an_2.a(10454),
                modifier = Modifier
                    .constrainAs(articleCoverRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(rowGuideline)
                    }
                    .width(coverWidth.dp)
                    .height(coverHeight.dp),
                contentScale = ContentScale.Crop,
            )
            // The play tag is drawn only for one entity type; linking all four sides to the cover
            // centres the 30dp icon over it.
            if (entity.type == an_2.a(10455)) {
                Image(
                    painter = painterResource(id = ProtonIcons.VideoPlayerTag.id),
                    contentDescription = an_2.a(10456),
                    modifier = Modifier
                        .constrainAs(playIcon) {
                            top.linkTo(articleCoverRef.top)
                            start.linkTo(articleCoverRef.start)
                            end.linkTo(articleCoverRef.end)
                            bottom.linkTo(articleCoverRef.bottom)
                        }
                        .width(30.dp)
                        .height(30.dp),
                    contentScale = ContentScale.Crop,
                )
            }

            // The text column stretches from the guideline to the parent end with
            // fillToConstraints and is centred vertically against the cover. Its callback flips
            // useMinImageRatio, which recomposes the card with the taller cover height.
            ArticleInfo(
                entity = entity,
                modifier = Modifier.constrainAs(share) {
                    start.linkTo(rowGuideline)
                    end.linkTo(parent.end)
                    top.linkTo(articleCoverRef.top)
                    bottom.linkTo(articleCoverRef.bottom)
                    width = Dimension.fillToConstraints
                },
                onClickShare = onClickShare,
                onChangeItemUi = {
                    useMinImageRatio = true
                }
            )
        }
    }
}
