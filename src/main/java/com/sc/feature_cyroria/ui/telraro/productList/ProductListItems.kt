/*
 * Renders the product-mall list rows as Compose cards for account, card, loan and mortgage-style
 * products. Each row is a clickable rounded Surface inside a Box, followed by a Row holding
 * TagView; because that Row comes after the Surface, the tags paint over the card's top edge.
 * TagView keeps at most three tags, sorted low, medium, then high. It lays their labels out once
 * invisibly, using a shared MutableState that TextComposable fills from text layout. It then
 * recomposes them into colored TagComposable chips that fit the offered width. Card rows split up
 * to three CardBenefit columns using width fractions chosen from the benefit count.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.sc.feature_cyroria.ui.telraro.productList

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.sc.feature_cyroria.domain.entities.AccountProductEntity
import com.sc.feature_cyroria.domain.entities.CardProductEntity
import com.sc.feature_cyroria.domain.entities.GenericProductEntity
import com.sc.feature_cyroria.domain.entities.ImageOrientation
import com.sc.feature_cyroria.domain.entities.LoanProductEntity
import com.sc.feature_cyroria.domain.entities.ProductBenefitEntity
import com.sc.feature_cyroria.domain.entities.ProductTagEntity
import com.sc.feature_cyroria.domain.entities.ProductTagType
import com.sc.ui.proton.R
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import eqwhbtf.an_2
import kotlin.math.max
import previews.AccountProductPreviewProvider
import previews.CardProductPreviewProvider
import previews.GenericProductPreviewProvider
import previews.LoanProductPreviewProvider
import previews.ProductTagsPreviewProvider
import app.theme.ThemeColor.ThemeAttrColor
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Shows one benefit as a grey description line above a semibold value line. itemWidth is passed to
 * fillMaxWidth, so it is a fraction of the width the parent Row still has left when this column is
 * measured, not a share of the whole row.
 */
@Composable
fun CardBenefit(entity: ProductBenefitEntity, itemWidth: Float) {
  Column(
    modifier = Modifier
      .wrapContentHeight()
      .fillMaxWidth(itemWidth)
  ) {
    // The fixed 19dp height on both lines keeps every benefit column the same height, so sibling
    // columns line up; the description is also capped at one ellipsized line.
    Text(
      text = entity.description,
      modifier = Modifier
        .wrapContentWidth()
        .testTag(an_2.a(30616))
        .height(19.dp),
      color = colorResource(id = R.color.theme_light_color_grey),
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = Typography.captionLarge
    )
    Spacer(modifier = Modifier.height(6.dp))
    Text(
      text = entity.value,
      modifier = Modifier
        .wrapContentWidth()
        .testTag(an_2.a(30617))
        .height(19.dp),
      color = ThemeColor.BlackRes.composeColor(),
      fontWeight = FontWeight.SemiBold,
      style = Typography.bodyMedium
    )
  }

}

/**
 * Picks one of two layouts from product.interest. With no interest, it shows title and description
 * with a caret column. With an interest, it shows title and description on the left 56% and a
 * large interest figure on the right 44%. openProduct runs when the card is tapped.
 */
@Preview
@Composable
fun AccountItemProductComposable(
  @PreviewParameter(AccountProductPreviewProvider::class) product: AccountProductEntity,
  openProduct: () -> Unit = {}
) {
  Box {
    // The top padding grows from 8dp to 12dp when tags exist, leaving room for the tag row that
    // TagView draws over the card's upper edge.
    Surface(
      onClick = openProduct,
      modifier = Modifier
        .padding(
          start = 15.dp,
          top = if (product.tags.isNotEmpty()) 12.dp else 8.dp,
          end = 15.dp,
          bottom = 2.dp
        )
        .fillMaxWidth()
        .wrapContentHeight()
        .testTag(an_2.a(30603)),
      shape = RoundedCornerShape(6.dp)
    ) {
      // Copying to a local val lets Kotlin smart-cast it to non-null in the else branch, where
      // interest.label and interest.value are read directly.
      val interest = product.interest
      if (interest == null) {
        Column(
          modifier = Modifier
            .padding(horizontal = 13.dp, vertical = 15.dp)
            .fillMaxWidth()
        ) {
          // Title and caret split the row 0.87 to 0.13. The description row below repeats that
          // split with a Spacer, so the description stays under the title and clear of the caret
          // column.
          Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
          ) {
            // With a null title the caret column is the only weighted child, so it takes the whole
            // row; its End alignment still keeps the caret at the right.
            product.title?.let {
              Text(
                text = it,
                modifier = Modifier
                  .weight(0.87f)
                  .testTag(an_2.a(17571))
                  .align(Alignment.CenterVertically),
                color = ThemeColor.BlackRes.composeColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = Typography.bodyMedium
              )
            }
            Column(
              modifier = Modifier
                .wrapContentHeight()
                .weight(0.13f),
              horizontalAlignment = Alignment.End
            ) {
              ProtonIcon(
                modifier = Modifier.testTag(an_2.a(17572)),
                icon = ProtonIcons.CaretRight,
                size = 24
              )
            }
          }
          Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
          ) {
            // A null description falls back to a fixed string, so this row is always present and
            // the card height does not depend on the description.
            Text(
              text = product.description ?: an_2.a(17570),
              modifier = Modifier
                .padding(top = 10.dp)
                .testTag(an_2.a(17569))
                .align(Alignment.CenterVertically)
                .weight(0.87f),
              color = colorResource(id = R.color.theme_light_color_grey),
              overflow = TextOverflow.Ellipsis,
              maxLines = 2,
              style = Typography.bodyMedium
            )
            Spacer(
              modifier = Modifier
                .width(39.dp)
                .weight(0.13f)
            )
          }
        }

      } else {
        // Interest layout: the text column takes weight 0.56 with 20dp end padding, and the
        // interest column takes 0.44, aligned to the end.
        Row(
          modifier = Modifier
            .padding(horizontal = 13.dp, vertical = 15.dp)
            .fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceBetween
        ) {
          Column(
            modifier = Modifier
              .weight(0.56f)
              .padding(end = 20.dp)
          ) {
            product.title?.let {
              Text(
                text = it,
                modifier = Modifier.testTag(an_2.a(17571)),
                color = ThemeColor.BlackRes.composeColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = Typography.bodyMedium
              )
            }
            // Unlike the no-interest layout, this description has no weight of its own and simply
            // fills the left column.
            Text(
              text = product.description ?: an_2.a(17570),
              modifier = Modifier.padding(top = 10.dp),
              color = colorResource(id = R.color.theme_light_color_grey),
              overflow = TextOverflow.Ellipsis,
              maxLines = 2,
              style = Typography.bodyMedium
            )
          }
          Column(
            modifier = Modifier.weight(0.44f),
            horizontalAlignment = Alignment.End
          ) {
            Text(
              text = interest.label,
              modifier = Modifier.testTag(an_2.a(17569)),
              color = colorResource(id = R.color.theme_light_color_grey),
              textAlign = TextAlign.End,
              overflow = TextOverflow.Ellipsis,
              maxLines = 1,
              style = Typography.bodyMedium
            )
            // If the value contains the separator, only the piece before its first occurrence is
            // shown at 38sp, followed by a fixed smaller suffix text. Otherwise the whole value is
            // shown at 38sp. For a value A<sep>B, the card shows A and the suffix, and B is not
            // displayed.
            val interestValue = interest.value
            val separator = an_2.a(17573)
            if (interestValue.contains(separator)) {
              val listString = interestValue.split(separator)
              Row(
                horizontalArrangement = Arrangement.End
              ) {
                // Both texts align to the Row's bottom. The suffix's 10dp bottom padding lifts it
                // off that edge, so the small text sits higher against the tall figure.
                Text(
                  text = listString[0],
                  modifier = Modifier
                    .align(Alignment.Bottom)
                    .testTag(an_2.a(17574)),
                  color = colorResource(id = R.color.theme_light_color_blue_dark),
                  fontSize = 38.sp,
                  overflow = TextOverflow.Ellipsis,
                  maxLines = 1,
                  style = Typography.displayLarge
                )
                Text(
                  text = an_2.a(17576),
                  modifier = Modifier
                    .padding(bottom = 10.dp)
                    .align(Alignment.Bottom)
                    .testTag(an_2.a(17575)),
                  color = colorResource(id = R.color.theme_light_color_blue_dark),
                  style = Typography.displaySmall
                )
              }

            } else {
              // The explicit 38.sp fontSize takes precedence over the size in
              // Typography.displayLarge.
              Text(
                text = interestValue,
                color = colorResource(id = R.color.theme_light_color_blue_dark),
                fontSize = 38.sp,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Typography.displayLarge
              )
            }
          }
        }
      }
    }
    // The 5dp top padding followed by a -5dp offset places the tags at the Box's very top. The
    // Surface starts 12dp lower, so a 22dp-tall tag hangs about 10dp onto the card. The 22dp side
    // inset keeps tags inside the card's 15dp margin.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 22.dp, top = 5.dp, end = 22.dp)
        .align(Alignment.TopStart)
        .offset(0.dp, (-5).dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      TagView(product.tags)
    }
  }
}

/**
 * Draws one tag chip: a 6dp triangular notch followed by a label box whose fill is chosen from
 * entity.type. Medium is red-lightest, Low is blue-lightest, and High or any other type is green.
 * textSize is passed down so this label's layout keeps updating the size TagView measures with.
 */
@Composable
fun TagComposable(
  triangleShape: GenericShape,
  textSize: MutableState<IntSize?>,
  entity: ProductTagEntity
) {
  Row(
    modifier = Modifier.testTag(an_2.a(30618))
  ) {
    // The Surface clips the 6dp square Spacer to triangleShape, so only its lower-right half
    // shows. The triangle uses the same type-to-color mapping as the label box, so notch and body
    // match.
    Surface(shape = triangleShape) {
      Spacer(
        modifier = Modifier
          .size(6.dp)
          .background(
            when (entity.type) {
              ProductTagType.Medium -> ThemeColor.ThemeLightRedLightestRes.composeColor()
              ProductTagType.Low -> ThemeColor.ThemeLightBlueLightest4Res.composeColor()
              else -> ThemeColor.ThemeLightGreenLightest2Res.composeColor()
            }
          )
      )
    }
    val color = when (entity.type) {
      ProductTagType.High -> ThemeColor.ThemeLightGreenLightest2Res.composeColor()
      ProductTagType.Medium -> ThemeColor.ThemeLightRedLightestRes.composeColor()
      ProductTagType.Low -> ThemeColor.ThemeLightBlueLightest4Res.composeColor()
      else -> ThemeColor.ThemeLightGreenLightest2Res.composeColor()
    }
    // Only the bottom corners are rounded, at 12dp, so the chip looks attached to the edge above
    // it. Its height is fixed at 22dp, and the label is centered inside.
    Box(
      modifier = Modifier
        .background(color, RoundedCornerShape(0.dp, 0.dp, 12.dp, 12.dp))
        .height(22.dp),
      contentAlignment = Alignment.Center
    ) {
      TextComposable(textSize, entity.label)
    }

  }
}

/**
 * Card row: the product image on the left, then the title and up to three benefit columns on the
 * right. Padding, click handling and the tag overlay match the account row.
 */
@Preview
@Composable
fun CardItemProductComposable(
  @PreviewParameter(CardProductPreviewProvider::class) product: CardProductEntity,
  openProduct: () -> Unit = {}
) {
  Box {
    Surface(
      onClick = openProduct,
      modifier = Modifier
        .padding(
          start = 15.dp,
          top = if (product.tags.isNotEmpty()) 12.dp else 8.dp,
          end = 15.dp,
          bottom = 2.dp
        )
        .fillMaxWidth()
        .wrapContentHeight()
        .testTag(an_2.a(30606)),
      shape = RoundedCornerShape(6.dp)
    ) {
      Column(
        Modifier
          .fillMaxWidth()
          .padding(start = 12.dp, top = 12.dp, bottom = 12.dp)
      ) {
        Row {

          // Coil loads product.image into the painter; remember keeps the same painter across
          // recompositions of this row.
          val imgPainter = rememberImagePainter(data = product.image)

          // imageOrientation is compared with ImageOrientation.Portrait.value, a raw value rather
          // than the enum. Only an exact match gives the 50x80dp portrait frame with 14dp side
          // padding. Any other value gets the 85x57dp landscape frame.
          when (product.imageOrientation) {

            ImageOrientation.Portrait.value ->
              Image(
                painter = imgPainter,
                contentDescription = an_2.a(5770),
                modifier = Modifier
                  .testTag(an_2.a(5769))
                  .padding(start = 14.dp, top = 10.dp, end = 14.dp)
                  .size(50.dp, 80.dp)
                  .background(ThemeColor.CardImageBackgroundRes.composeColor()),
                contentScale = ContentScale.FillBounds
              )

            else ->
              Image(
                painter = imgPainter,
                contentDescription = an_2.a(5771),
                modifier = Modifier
                  .testTag(an_2.a(5769))
                  .padding(top = 10.dp)
                  .size(85.dp, 57.dp)
                  .background(ThemeColor.CardImageBackgroundRes.composeColor()),
                contentScale = ContentScale.FillBounds
              )

          }

          Column(
            modifier = Modifier
              .padding(start = 12.dp, top = 8.dp)
              .fillMaxWidth()
          ) {
            Row(
              modifier = Modifier.fillMaxWidth(),
              horizontalArrangement = Arrangement.SpaceBetween
            ) {
              product.title?.let {
                Text(
                  text = it,
                  modifier = Modifier
                    .testTag(an_2.a(5772))
                    .padding(bottom = 12.dp)
                    .weight(0.8f),
                  color = ThemeColor.BlackRes.composeColor(),
                  overflow = TextOverflow.Ellipsis,
                  maxLines = 2,
                  style = Typography.heroTitle
                )
              }
            }
            Row(
              modifier = Modifier
                .fillMaxWidth()
                .testTag(an_2.a(5774))
                .padding(end = 4.dp),
              horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
              val benefits = product.benefits
              // Since each benefit's fraction applies to the width left after earlier columns,
              // these factors give near-equal columns. With three benefits, the first takes 0.3W.
              // The second takes 0.51 of the remaining 0.7W, about 0.357W. The third takes 0.99 of
              // the remaining 0.343W, about 0.34W. With two benefits, the widths are 0.5W then
              // 0.85 × 0.5W. Benefits past the third are not shown, and an empty list draws
              // nothing.
              val factor: Float = when (benefits.size) {
                1 -> 1f
                2 -> .5f
                else -> .3f
              }
              benefits.getOrNull(0)?.let { CardBenefit(it, factor) }
              benefits.getOrNull(1)?.let { CardBenefit(it, 1.7f * factor) }
              benefits.getOrNull(2)?.let { CardBenefit(it, factor * 3.3f) }
            }
          }
        }

      }
    }
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 22.dp, top = 5.dp, end = 22.dp)
        .align(Alignment.TopStart)
        .offset(0.dp, (-5).dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      TagView(product.tags)
    }
  }
}

/**
 * Draws one tag label and writes its laid-out pixel size into textSize on every text layout. All
 * labels of one TagView share that state, so it holds the size of the label laid out most
 * recently.
 */
@Composable
fun TextComposable(textSize: MutableState<IntSize?>, text: String) {
  Text(
    text = text,
    modifier = Modifier
      .padding(horizontal = 5.dp)
      // Stays invisible until its size has been measured
      .drawWithContent {
        // While textSize is still null the text is measured and placed but not drawn. This lets
        // TagView learn label sizes without showing an unstyled label first.
        if (textSize.value != null) drawContent()
      },
    color = ThemeAttrColor.GlobalTextColorAttr.composeColor(),
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    onTextLayout = { textSize.value = it.size },
    style = Typography.overline
  )
}

@Preview(name = "ProductTagEntity")
@Composable
fun TagView(
  @PreviewParameter(ProductTagsPreviewProvider::class) productTags: List<ProductTagEntity>
) {
  // Starts as null, so the first composition only measures labels. The first onTextLayout then
  // fills the state, which triggers the recomposition into real chips.
  val textSize = remember { mutableStateOf<IntSize?>(null) }
  val density = LocalDensity.current
  // Recomputed only when textSize changes, using the larger of the label's pixel width and height,
  // converted with the current density. For example, 120x30 px at density 3 becomes 40dp.
  val maxDimensionDp = remember(textSize.value) {
    textSize.value?.let { with(density) { max(it.width, it.height).toDp() } }
  }
  // Tags whose type is none of High, Medium or Low are dropped here. The remaining tags are
  // ordered low, then medium, then high, keeping their original order within each type.
  val high = productTags.filter { it.type == ProductTagType.High }
  val medium = productTags.filter { it.type == ProductTagType.Medium }
  val low = productTags.filter { it.type == ProductTagType.Low }
  val tags = low + medium + high
  // Keeps at most the first three tags after ordering. With three high tags and two low ones, the
  // two low tags and one high tag remain.
  val validTags = if (tags.size > 3) tags.subList(0, 3) else tags
  // Path from top-right to bottom-right to bottom-left: a right triangle filling the lower-right
  // half of whatever size it is clipped to.
  val triangleShape = GenericShape { size, _ ->
    moveTo(size.width, 0f)
    lineTo(size.width, size.height)
    lineTo(0f, size.height)
    close()
  }
  // These are plain locals, reset to their starting values on every composition of TagView.
  var shouldDisplayNextTag = true
  val defaultPadding = 18.dp
  val tagPadding = 8.dp
  validTags.forEachIndexed { index, productTag ->
    if (shouldDisplayNextTag) {
      // BoxWithConstraints exposes maxWidth, the width the enclosing tag Row offers this tag when
      // it is measured. The fit test below compares against that width.
      BoxWithConstraints {
        // Before any size is known, only the bare TextComposable is emitted, and it stays
        // invisible until its layout reports a size.
        if (maxDimensionDp == null)
          TextComposable(textSize, productTag.label)
        else {
          // A tag is drawn when 8dp × (index + 1) plus the measured dimension plus 18dp is less
          // than maxWidth. For example, at index 1 with a 40dp label, the test is 16 + 58 = 74dp,
          // so the tag needs more than 74dp of offered width.
          if (tagPadding * (index + 1) + (maxDimensionDp + defaultPadding) < maxWidth) {
            TagComposable(triangleShape, textSize, productTag)
          } else {
            shouldDisplayNextTag = false
            // The first tag is drawn even when it fails the fit test, so a row with tags never
            // shows none of them.
            if (index == 0)
              TagComposable(triangleShape, textSize, productTag)
          }
        }
      }
    }
  }

}

/**
 * Loan row: same clickable frame and tag overlay as the other rows. The column has no top padding,
 * so the title's own 8dp top padding spaces it from the card edge, with 12dp below before the
 * horizontal row.
 */
@Preview
@Composable
fun LoanItemProductComposable(
  @PreviewParameter(LoanProductPreviewProvider::class) product: LoanProductEntity,
  openProduct: () -> Unit = {}
) {
  Box {
    Surface(
      onClick = openProduct,
      modifier = Modifier
        .padding(
          start = 15.dp,
          top = if (product.tags.isNotEmpty()) 12.dp else 8.dp,
          end = 15.dp,
          bottom = 2.dp
        )
        .fillMaxWidth()
        .wrapContentHeight()
        .testTag(an_2.a(30609)),
      shape = RoundedCornerShape(6.dp)
    ) {
      Column(
        modifier = Modifier
          .padding(
            start = 12.dp,
            end = 10.dp,
            bottom = 12.dp
          )
          .fillMaxWidth()
      ) {
        product.title?.let {
          Text(
            text = it,
            modifier = Modifier.padding(top = 8.dp, bottom = 12.dp),
            color = ThemeColor.BlackRes.composeColor(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = Typography.heroTitle
          )
        }

        LazyRow(
          horizontalArrangement = Arrangement.spacedBy(9.dp)
        ) {

          item {
          }

        }

      }
    }
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 22.dp, top = 5.dp, end = 22.dp)
        .align(Alignment.TopStart)
        .offset(0.dp, (-5).dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      TagView(product.tags)
    }
  }
}

/**
 * Generic-product row: title with a caret column, then a grey description. Its tag Row carries a
 * test tag of its own.
 */
@Preview
@Composable
fun MortgageItemProductComposable(
  @PreviewParameter(GenericProductPreviewProvider::class) product: GenericProductEntity,
  openProduct: () -> Unit = {}
) {
  Box {
    Surface(
      onClick = openProduct,
      modifier = Modifier
        .padding(
          start = 15.dp,
          top = if (product.tags.isNotEmpty()) 12.dp else 8.dp,
          end = 15.dp,
          bottom = 2.dp
        )
        .fillMaxWidth()
        .wrapContentHeight()
        .testTag(an_2.a(30612)),
      shape = RoundedCornerShape(6.dp)
    ) {
      Column(
        modifier = Modifier
          .padding(
            start = 15.dp,
            end = 13.dp,
            bottom = 17.dp
          )
          .fillMaxWidth()
          .wrapContentHeight()
      ) {
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceBetween
        ) {
          product.title?.let {
            Text(
              text = it,
              modifier = Modifier
                .testTag(an_2.a(21494))
                .padding(top = 15.dp)
                .weight(0.87f),
              color = ThemeColor.BlackRes.composeColor(),
              overflow = TextOverflow.Ellipsis,
              maxLines = 2,
              style = Typography.heroTitle
            )
          }
          // The caret column's 13dp top padding nearly matches the title's 15dp, so the caret
          // lines up with the title's first line.
          Column(
            modifier = Modifier
              .testTag(an_2.a(21495))
              .wrapContentHeight()
              .padding(top = 13.dp)
              .weight(0.13f),
            horizontalAlignment = Alignment.End
          ) {
            ProtonIcon(
              icon = ProtonIcons.CaretRight,
              size = 24
            )
          }
        }

        Row {
          product.description?.let {
            Text(
              text = it,
              modifier = Modifier
                .testTag(an_2.a(21496))
                .padding(top = 4.dp)
                .weight(0.87f),
              color = ThemeColor.GreyText2Res.composeColor(),
              overflow = TextOverflow.Ellipsis,
              maxLines = 2,
              style = Typography.bodyMedium
            )
          }
          // This Spacer mirrors the caret column's 0.13 weight, so the description wraps within
          // the same 0.87 share as the title and never runs under the caret.
          Spacer(
            modifier = Modifier
              .width(39.dp)
              .weight(0.13f)
          )
        }


      }
    }
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .testTag(an_2.a(30613))
        .padding(start = 22.dp, top = 5.dp, end = 22.dp)
        .align(Alignment.TopStart)
        .offset(0.dp, (-5).dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      TagView(product.tags)
    }
  }
}
