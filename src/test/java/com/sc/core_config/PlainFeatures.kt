/*
 * A configuration's features in their plainest form (every switch at its default, TMX off), for
 * the tests that hand the app's classes a configuration.
 */
package com.sc.core_config

import com.sc.core_config.domain.entities.AboutScreenProperties
import com.sc.core_config.domain.entities.CardManageTabSection
import com.sc.core_config.domain.entities.CoolingOffPeriodConfig
import com.sc.core_config.domain.entities.CoolingOffPeriodProperties
import com.sc.core_config.domain.entities.CustomerRegistrationFlowProperties
import com.sc.core_config.domain.entities.EstatementFeatureConfig
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.Features
import com.sc.core_config.domain.entities.LoginProperties
import com.sc.core_config.domain.entities.ManageTabDetails
import com.sc.core_config.domain.entities.MelvaVoProperties
import com.sc.core_config.domain.entities.PayAndTransferProperties
import com.sc.core_config.domain.entities.ProfileFeatureConfig
import com.sc.core_config.domain.entities.StatementPdfConfig
import com.sc.core_config.domain.entities.StatementStorageConfig
import com.sc.core_config.domain.entities.TNCUrl
import com.sc.core_config.domain.entities.TmxProperties
import com.sc.core_config.domain.entities.UnifiedOnBoardingConfig
import com.sc.core_config.domain.entities.UobProperties
import com.sc.core_config.domain.entities.UobUrls
import com.sc.core_config.domain.entities.WelcomeProperties

internal val plainFeatures = Features(
    coolingOffPeriod = CoolingOffPeriodConfig(CoolingOffPeriodProperties()),
    profileFeature = ProfileFeatureConfig(AboutScreenProperties()),
    estatement = EstatementFeatureConfig(StatementStorageConfig(""), StatementPdfConfig("")),
    payAndTransfer = FeatureConfig(PayAndTransferProperties()),
    welcome = FeatureConfig(WelcomeProperties(0, "", false, false, "")),
    login = FeatureConfig(LoginProperties(false, "", 0, "", 0, "")),
    faqHelpDetails = FeatureConfig(emptyList()),
    customerRegistrationFlow = FeatureConfig(CustomerRegistrationFlowProperties(TNCUrl("", ""))),
    melvaVo = FeatureConfig(MelvaVoProperties(6, "", "")),
    manageTab = FeatureConfig(ManageTabDetails(emptyList(), CardManageTabSection(emptyList(), emptyList()), emptyList(), emptyList())),
    tmx = FeatureConfig(TmxProperties(), enabled = false),
    unifiedOnBoarding = UnifiedOnBoardingConfig(UobUrls("", "", "", ""), UobProperties("", "", "", 0, 0, emptyList())),
)
