/*
 * Draws one insurance policy as a card with a fixed width-to-height ratio: a background image, a
 * shield icon and white text on top. The policy type picks a translated label, and any missing
 * name, number or expiry date shows one shared placeholder string. Text is placed with
 * ConstraintLayout in two groups. The top group hangs from the icon and the policy name; the
 * bottom group is pinned to the card's lower edge.
 */
package com.sc.feature_wealth.ui.insurance.insurance_details

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.icons2.IconSizes
import app.icons2.ProtonIconLookup
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.core_model.entities.InsuranceType
import com.sc.core_model.entities.PolicyDetailEntity
import com.sc.ui.proton.R
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.ToolBarLocals
import crypto.StringDecryptor

@Composable
fun InsuranceDetailCard(
    modifier: Modifier = Modifier,
    product: PolicyDetailEntity
) {
    // The when covers every InsuranceType value plus null, so a new enum constant will not compile
    // until it gets a branch here. A null type, and the types without a label of their own here,
    // get the one label that does not go through the translator.
    val providerName = when (product.type) {
        InsuranceType.MEDICAL -> ToolBarLocals.LocalTranslator.current.translate(StringDecryptor.decrypt(42921), null)
        InsuranceType.TRAVEL -> ToolBarLocals.LocalTranslator.current.translate(StringDecryptor.decrypt(42920), null)
        InsuranceType.LIFE, InsuranceType.GI, InsuranceType.GENERAL, InsuranceType.UNKNOWN__, null -> StringDecryptor.decrypt(42922)
    }
    // The width is 1.5384616 times the height, so a card 300dp wide is 195dp tall.
    // RoundedCornerShape(15) means 15 percent of the shorter side, so that card's corners have a
    // radius of about 29dp. The clip comes after aspectRatio, so the corners follow the final
    // size.
    Box(
        modifier = modifier
            .aspectRatio(1.5384616f)
            .clip(RoundedCornerShape(15))
            .testTag(StringDecryptor.decrypt(42923))

    ) {
        // The layout fills the clipped box, so every link to parent refers to the card's own
        // edges.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // The six references are created before any child is declared, so a child can link to
            // one that is declared later in the code.
            val (
                policyProviderIcon,
                insuranceTypeTxt,
                policyName,
                policyNumberTxt,
                renewalTxt,
                coverageEndsOnValue
            ) = createRefs()

            // The image has no constrainAs, so it sits at the top-left and fills the whole layout.
            // It is declared first, which draws it beneath all the text and the icon.
            Image(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag(StringDecryptor.decrypt(13879)),
                painter = painterResource(R.drawable.insurance_base),
                contentDescription = StringDecryptor.decrypt(13880),
                contentScale = ContentScale.Crop
            )

            // If no icon is found by that name, the lookup returns null and ShieldChevron is used
            // instead.
            ProtonIcon(
                icon = ProtonIconLookup.getIconByName(StringDecryptor.decrypt(13882)) ?: ProtonIcons.ShieldChevron,
                modifier = Modifier
                    .constrainAs(policyProviderIcon) {
                        start.linkTo(parent.start, 16.5.dp)
                        top.linkTo(parent.top, 16.5.dp)
                    }
                    .testTag(StringDecryptor.decrypt(13881)),
                color = ThemeColor.ResourceColor.WhiteRes,
                size = IconSizes.defaultSize
            )

            Text(
                text = providerName,
                style = Typography.bodySmallBold,
                color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                modifier = Modifier
                    .constrainAs(insuranceTypeTxt) {
                        // The type label sits 7.5dp to the right of the icon, with its top level
                        // with the icon's top.
                        start.linkTo(policyProviderIcon.end, 7.5.dp)
                        top.linkTo(policyProviderIcon.top)
                    }
                    .testTag(StringDecryptor.decrypt(13883))
            )

            // Shown when a policy field is missing
            val placeholderText = StringDecryptor.decrypt(13885)

            Text(
                text = product.productName ?: placeholderText,
                style = Typography.cardTitle,
                color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .constrainAs(policyName) {
                        // The name starts 26dp below the icon, with 14dp side margins. maxLines
                        // and Ellipsis keep a long product name to a single line.
                        start.linkTo(parent.start, 14.dp)
                        top.linkTo(policyProviderIcon.bottom, 26.dp)
                        end.linkTo(parent.end, 14.dp)
                    }
                    .testTag(StringDecryptor.decrypt(13884))
            )

            Text(
                text = product.policyNumber ?: placeholderText,
                style = Typography.bodySmallBold,
                color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                modifier = Modifier
                    .constrainAs(policyNumberTxt) {
                        // The policy number shares the name's start edge and sits 11dp below it,
                        // so it moves when the name moves.
                        start.linkTo(policyName.start)
                        top.linkTo(policyName.bottom, 11.dp)
                    }
                    .testTag(StringDecryptor.decrypt(13886))
            )

            Text(
                text = ToolBarLocals.LocalTranslator.current.translate(StringDecryptor.decrypt(13888), null),
                style = Typography.bodySmallBold,
                color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                modifier = Modifier
                    .constrainAs(renewalTxt) {
                        start.linkTo(policyName.start)
                        // The renewal label is placed from its bottom edge, 4dp above the expiry
                        // value, so it stacks upward from the card's foot.
                        bottom.linkTo(coverageEndsOnValue.top, 4.dp)
                    }
                    .testTag(StringDecryptor.decrypt(13887))
            )

            Text(
                text = product.policyExpiryDate ?: placeholderText,
                style = Typography.cardTitle,
                color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                modifier = Modifier
                    .constrainAs(coverageEndsOnValue) {
                        start.linkTo(policyName.start)
                        // The expiry date is pinned 11dp above the card's bottom edge, and the
                        // renewal label rests on top of it.
                        bottom.linkTo(parent.bottom, 11.dp)
                    }
                    .testTag(StringDecryptor.decrypt(13889))
            )
        }
    }
}
