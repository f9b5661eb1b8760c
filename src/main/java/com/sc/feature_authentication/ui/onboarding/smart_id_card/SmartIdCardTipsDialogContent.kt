/*
 * The bodies of the smart ID card step's two dialogs (SmartIdCardTipsDialogs.2.kt). The no-HKID
 * body, as SmartIdCardTipsDialogs.kt describes its header and list: a question icon, the title
 * and subtitle, then the second title, four rows each led by a check icon, and the note, all from
 * SmartIdCardStrings' no-HKID group and the SmartIdNoHkidList*Strings. The selfie tip body: its
 * title and description.
 */
package com.sc.feature_authentication.ui.onboarding.smart_id_card

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.localization.SmartIdCardStrings
import app.localization.SmartIdNoHkidList1Strings
import app.localization.SmartIdNoHkidList2Strings
import app.localization.SmartIdNoHkidList3Strings
import app.localization.SmartIdNoHkidList4Strings
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import strings.OnboardingTexts

@Composable
fun NoHKIDDialogContent() {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp)) {
        ProtonIcon(ProtonIcons.Question, modifier = Modifier.padding(bottom = 20.dp), color = ThemeColor.ResourceColor.BrandBlueRes)
        Text(
            text = SmartIdCardStrings.SmartIdNoHkidStrings.noHkidTitle1,
            modifier = Modifier.padding(bottom = 20.dp),
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            style = Typography.heroTitle
        )
        Text(
            text = SmartIdCardStrings.SmartIdNoHkidStrings.noHkidSubTitle,
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            style = Typography.bodySmall
        )
        Text(
            text = SmartIdCardStrings.SmartIdNoHkidStrings.noHkidTitle2,
            modifier = Modifier.padding(top = 40.dp),
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            style = Typography.heroTitle
        )
        listOf(
            SmartIdNoHkidList1Strings.smartIdNoHkidList1Title,
            SmartIdNoHkidList2Strings.smartIdNoHkidList2Title,
            SmartIdNoHkidList3Strings.smartIdNoHkidList3Title,
            SmartIdNoHkidList4Strings.smartIdNoHkidList4Title,
        ).forEach { item ->
            Row(modifier = Modifier.padding(top = 20.dp)) {
                ProtonIcon(ProtonIcons.CheckCircle, modifier = Modifier.padding(end = 15.dp))
                Text(text = item, color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(), style = Typography.bodySmall)
            }
        }
        Text(
            text = SmartIdCardStrings.SmartIdNoHkidStrings.noHkidNote,
            modifier = Modifier.padding(top = 20.dp),
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            style = Typography.bodySmall
        )
    }
}

@Composable
fun SelfieTipDialogContent() {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp)) {
        Text(
            text = OnboardingTexts.SelfieTip.title(),
            modifier = Modifier.padding(bottom = 20.dp),
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            style = Typography.heroTitle
        )
        Text(
            text = OnboardingTexts.SelfieTip.description(),
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            style = Typography.bodySmall
        )
    }
}
