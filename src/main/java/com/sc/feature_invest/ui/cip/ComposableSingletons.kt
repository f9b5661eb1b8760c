/*
 * Holds two composable lambdas for an investment profile screen. The first reads an Outcome of
 * CipEntity from a State and picks what to draw. On success it builds a title and description pair
 * and passes it to InvestmentProfileSuccess. On failure it shows InvestmentProfileError, and in
 * any other case a shimmer. The second draws a header whose tooltip icon sets a remembered flag
 * that opens the CipErrorToolTip sheet.
 */
package com.sc.feature_invest.ui.cip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.icons.SemanticsIcons.cipIcon
import com.sc.core_config.LocalStringResolver
import com.sc.core_model.entities.CipEntity
import com.sc.core_model.entities.RatingStatus
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.shimmer.ComposeShimmer
import crypto.StringLookup
import app.i18n.translate
import app.i18n.translateInScope
import app.theme.ThemeColor
import app.network.response.Outcome
import app.theme3.Typography
import unnamed.OperationAnalyticsID
import unnamed.trackOperation

public object ComposableSingletonsInvestmentProfileViewKt {

  // Investment profile body: success content, error view or a loading shimmer.
  @JvmField
  var `lambda-2`: @Composable (State<Outcome<CipEntity>>) -> Unit = { cipState ->
    when (val value = cipState.value) {
      is Outcome.Success -> {
        val cip = value.data
        // Title and description of the rating, either the "expired" texts or built from the outcome.
        val rating = if (cip.ratingStatusDescription == RatingStatus.EXPIRED) {
          // Both texts come from LocalStringResolver.current, so this branch only runs inside
          // composition.
          val title = LocalStringResolver.current.resolve(StringLookup.get(25257), null)
          val description = LocalStringResolver.current.resolve(StringLookup.get(25258), null)
          Pair(title, description)
        } else {
          val outCome = cip.outCome
          // The text is the translated rating plus a separator, or a fallback string when the
          // rating is empty. It is followed by the translated description, or by the translated
          // status when the description is empty.
          val ratingText = (if (outCome.rating.isNotEmpty()) translate(outCome.rating) + StringLookup.get(25259) else StringLookup.get(25260)) +
            (if (outCome.description.isNotEmpty()) translate(outCome.description) else translate(outCome.status))
          val params = mapOf(StringLookup.get(25262) to ratingText)
          val template = translateInScope(StringLookup.get(25263), args = params)
          // The translated template must split into at least two pieces. The first piece becomes
          // the title and the second the description, and any further pieces are ignored.
          val parts = Regex(StringLookup.get(25264)).split(template, 0)
          Pair(parts[0], parts[1])
        }
        InvestmentProfileSuccess(
          title = Pair(rating.first, rating.second),
          isExpired = cip.ratingStatusDescription == RatingStatus.EXPIRED
        )
      }
      is Outcome.Failure -> {
        InvestmentProfileError()
      }
      else -> {
        // This covers every Outcome that is neither Success nor Failure. Because the value is read
        // from State, the view recomposes when the outcome changes.
        ComposeShimmer(9)
      }
    }
  }

  // Header row with the title, a tooltip icon and the tooltip dialog.
  @JvmField
  var `lambda-4`: @Composable () -> Unit = {
    val showTooltipDialog = remember { mutableStateOf(false) }
    Row(modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 10.dp, bottom = 15.dp)) {
      val tint = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr
      Row {
        val textStyle = Typography.bodyMedium
        Text(text = translate(StringLookup.get(7748)), style = textStyle)
        val label = translate(StringLookup.get(7749))
        Text(text = StringLookup.get(7750) + label, color = tint.composeColor(), style = textStyle)
      }
      Spacer(modifier = Modifier.width(5.dp))
      val icon = ProtonIcons.WarningCircle
      ProtonIcon(
        icon,
        Modifier
          .semantics(mergeDescendants = false) { cipIcon = icon }
          .testTag(StringLookup.get(7751))
          .clickable {
            OperationAnalyticsID.InvestmentProfileTooltipCTA.trackOperation(LinkedHashMap())
            // The analytics event is sent before the flag flips. The dialog appears on the next
            // recomposition.
            showTooltipDialog.value = true
          },
        tint,
        20.dp
      )
      if (showTooltipDialog.value) {
        // The dialog receives the same state object, so any write it makes to the flag is seen
        // here.
        CipErrorToolTip(showTooltipDialog)
      }
    }
  }
}
