/*
 * Shows a refer-now card on the logout summary when remote config enables it and a usable share
 * link exists, and opens a share chooser when the card is tapped. LogoutMgmReferNowView gets
 * LogoutSummaryViewModel from Koin, starts the config load once and observes referNowUrl. Only
 * when its checks pass does it pass the entity to MgmReferNowView, which draws the card and builds
 * the share intent. CreateReferRow is a text row that tolerates null and is used for the card's
 * three lines.
 */
package com.sc.feature_authentication.ui.logout

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.sc.core_config.domain.entities.MgmLogoutEntity
import com.sc.core_utils.ActivityProvider
import eqwhbtf.an_2
import org.koin.androidx.compose.getViewModel
import app.theme.ThemeColor
import typography.TextStyles
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

@Composable
fun LogoutMgmReferNowView() {
    val viewModel: LogoutSummaryViewModel = getViewModel()

    // Starts as null until the view model emits, so the first composition renders nothing.
    val mgm by viewModel.referNowUrl.collectAsState(initial = null)

    // Keyed on Unit, so the load runs once per entry into composition rather than on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.loadMgmReferNowFromUDP()
    }
    if (mgm?.mgmLogout?.enabled == true) {
        val shareUrl: String? = mgm?.mgmLogout?.details?.shareUrl
        // Recomputed on every recomposition, though the condition below only needs it when the URL
        // starts with the checked prefix.
        val code = viewModel.generateCheckDigitCode()
        // The card appears only if the identifier is non-empty and the share URL is non-empty. If
        // the URL starts with the an_2.a(9238) prefix, the check-digit code must also be
        // non-empty.
        if (
            !viewModel.identifierProvider.getSessionId().isEmpty() &&
            shareUrl != null &&
            shareUrl.isNotEmpty() &&
            (!shareUrl.startsWith(an_2.a(9238)) || code.isNotEmpty())
        ) {
            MgmReferNowView(
                mgmLogoutEntity = mgm,
                viewModel = viewModel
            )
        }
    }
}

@Composable
fun MgmReferNowView(mgmLogoutEntity: MgmLogoutEntity?, viewModel: LogoutSummaryViewModel) {

    // A local function, so the click lambda uses the current entity and view model. It returns
    // before any analytics or sharing when ctaLabel is null.
    fun openReferNowActivity() {

        mgmLogoutEntity?.mgmLogout?.details?.let {
            if (it.ctaLabel == null)
                return
            OperationAnalyticsID.LogoutMgmShareCta.trackOperationFields()
            // The activity comes from the analytics tracker cast to ActivityProvider. If that
            // activity is null, the chooser is never started.
            val activity = viewModel.analyticsTracker.currentActivity

            val share = Intent()
            // Create refer String with check Digit code string

            val referUrl = mgmLogoutEntity?.mgmLogout?.details?.shareUrl

            // Stays null when the entity has no shareUrl.
            var shareUrl: String? = null

            referUrl?.let { url ->
                val code = viewModel.generateCheckDigitCode()
                val prefix = an_2.a(10026)

                // If the URL begins with the an_2.a(10026) prefix, every occurrence of that prefix
                // is replaced by the code. For example, prefix P, URL "Pxyz" and code "123" give
                // "123xyz". Otherwise a fixed string replaces the whole URL.
                shareUrl = if (url.startsWith(prefix))
                    url.replace(prefix, code)
                else {
                    an_2.a(10027)
                }
            }

            // The message, a separator and the link are joined into the single text payload.
            val referText = mgmLogoutEntity?.mgmLogout?.details?.shareMessage + an_2.a(10028) + shareUrl

            share.action = an_2.a(10029)

            share.putExtra(an_2.a(10030), referText)
            share.type = an_2.a(10031)
            share.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

            // The chooser wraps the share intent and uses shareTitle as its title.
            val shareIntent = Intent.createChooser(share, mgmLogoutEntity?.mgmLogout?.details?.shareTitle)
            val list: MutableList<ComponentName> = mutableListOf()
            // Asks the package manager which activities can handle the share intent, with no query
            // flags.
            val resInfo = activity?.packageManager?.queryIntentActivities(share, 0)

            if (resInfo != null) {
                for (resolveInfoTemp in resInfo) {
                    val info: ActivityInfo = resolveInfoTemp.activityInfo
                    // Keeps only handlers whose package name begins with one of five an_2
                    // prefixes, and records each match as an explicit component.
                    if (info.packageName.startsWith(an_2.a(10033))
                        || info.packageName.startsWith(an_2.a(10034))
                        || info.packageName.startsWith(an_2.a(10035))
                        || info.packageName.startsWith(an_2.a(10036))
                        || info.packageName.startsWith(an_2.a(10037))
                    ) {
                        list.add(ComponentName(info.packageName, info.name))
                    }
                }
            }
            // Attaches the filtered components to the chooser under the an_2.a(10038) key. An
            // empty array is still attached when nothing matches or resInfo is null.
            shareIntent.putExtra(an_2.a(10038), list.toTypedArray())

            activity?.startActivity(shareIntent)
        }

    }

    // The whole card is clickable, and the test tag lets UI tests locate it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
            .clickable { openReferNowActivity() }
            .testTag(an_2.a(9240)),
        shape = RoundedCornerShape(6),
        backgroundColor = Color.White,
        border = BorderStroke(
            1.dp,
            Brush.horizontalGradient(
                listOf(
                    ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                    ThemeColor.ResourceColor.BrandGreenRes.composeColor()
                )
            )
        )
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(10.dp)) {
            // Weights 3 and 1.2 split the row between text and image, about 71% and 29% of the
            // width.
            Column(modifier = Modifier.weight(3f).fillMaxHeight()) {
                val title = mgmLogoutEntity?.mgmLogout?.details?.title
                // The title row is skipped when the title is null. The subtitle and CTA rows are
                // always composed but show no text when theirs is null.
                if (title != null) {
                    CreateReferRow(
                        text = title,
                        style = TextStyles.titleStyle.copy(color = ThemeColor.Base.Primary.color())
                    )
                }
                CreateReferRow(
                    text = mgmLogoutEntity?.mgmLogout?.details?.subtitle,
                    modifier = Modifier.padding(vertical = 5.dp),
                    style = TextStyles.bodyStyle.copy(color = ThemeColor.Neutral.Muted.color())
                )
                CreateReferRow(
                    text = mgmLogoutEntity?.mgmLogout?.details?.ctaLabel,
                    style = TextStyles.titleStyle.copy(color = ThemeColor.Base.Link.color())
                )
            }
            Image(
                painter = painterResource(com.sc.ui_components.R.drawable.ic_refers3),
                contentDescription = null,
                modifier = Modifier.weight(1.2f),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Wraps optional text in a Row sized to its content. A null text gives an empty Row whose
 * modifier, such as padding, still applies.
 */
@Composable
fun CreateReferRow(
    text: String? = null,
    modifier: Modifier = Modifier,
    style: TextStyle
) {
    Row(modifier = modifier.wrapContentSize()) {
        text?.let {
            Text(
                text = it,
                style = style
            )
        }
    }

}
