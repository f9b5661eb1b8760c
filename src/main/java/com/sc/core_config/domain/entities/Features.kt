package com.sc.core_config.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

// Default values use strings resolved at runtime by their id.
@Serializable
data class Features(
    val coolingOffPeriod: CoolingOffPeriodConfig,
    val profileFeature: ProfileFeatureConfig,
    val estatement: EstatementFeatureConfig,
    val payAndTransfer: FeatureConfig<PayAndTransferProperties>,
    val welcome: FeatureConfig<WelcomeProperties>,
    val login: FeatureConfig<LoginProperties>,
    val faqHelpDetails: FeatureConfig<List<FaqHelpDetailProperty>>,
    val logout: FeatureConfig<LogoutProperties> = FeatureConfig(LogoutProperties()),
    val customerRegistrationFlow: FeatureConfig<CustomerRegistrationFlowProperties>,
    val otp: FeatureConfig<OtpProperties> = FeatureConfig(OtpProperties()),
    val melvaVo: FeatureConfig<MelvaVoProperties>,
    val holdings: FeatureConfig<HoldingsProperties> = FeatureConfig(
        HoldingsProperties(accounts = listOf(StringLookup.get(35716), StringLookup.get(35716)))
    ),
    val manageTab: FeatureConfig<ManageTabDetails>,
    val appSurvey: FeatureConfig<AppSurveyProperties>? = null,
    val sessionIdle: FeatureConfig<SessionIdleProperties>? = null,
    val globalLink: FeatureConfig<GlobalLinkProperties> = FeatureConfig(GlobalLinkProperties()),
    val glances: FeatureConfig<GlancesProperties> = FeatureConfig(GlancesProperties()),
    val tmx: FeatureConfig<TmxProperties> = FeatureConfig(TmxProperties()),
    val homeTxns: FeatureConfig<HomeTxnsProperties> = FeatureConfig(HomeTxnsProperties()),
    val zalroVia: FeatureConfig<ZalroViaProperties> = FeatureConfig(
        ZalroViaProperties(
            MyRmProperties(
                listOf(StringLookup.get(35716), StringLookup.get(35716)),
                StringLookup.get(35716)
            ),
            ZalvaLorProperties(
                listOf(StringLookup.get(35716), StringLookup.get(35716)),
                listOf(StringLookup.get(35716), StringLookup.get(35716))
            ),
            ClickToCallProperties(listOf(StringLookup.get(35716), StringLookup.get(35716)))
        )
    ),
    val sso: FeatureConfig<SSOProperties>? = null,
    val pfm: FeatureConfig<PFMProperties> = FeatureConfig(PFMProperties(AnimationProperties())),
    val inbox: FeatureConfig<InboxProperties>? = FeatureConfig(
        InboxProperties(
            TNCUrl(StringLookup.get(35717), StringLookup.get(35718)),
            TNCUrl(StringLookup.get(35716), StringLookup.get(35719))
        )
    ),
    val snowDrop: FeatureConfig<SnowDropProperties>? = FeatureConfig(SnowDropProperties()),
    val finpass: FeatureConfig<FinpassProperties>? = FeatureConfig(
        FinpassProperties(TNCUrl(StringLookup.get(35717), StringLookup.get(35720)))
    ),
    val unifiedOnBoarding: UnifiedOnBoardingConfig,
    val onboarding: OnboardingConfig = OnboardingConfig(),
    val dps: DpsConfig = DpsConfig(),
    // Read by name by config/FeatureConfigProvider; the configuration document fills it under
    // this key (as URL's named addresses).
    val featureItem: FeatureItem = FeatureItem(),
    val portfolio: PortfolioFeatureConfig = PortfolioFeatureConfig(),
    val subscriptions: SubscriptionsConfig = SubscriptionsConfig(),
    val content: ContentConfig = ContentConfig(),
    val accountNickname: AccountNicknameConfig = AccountNicknameConfig(),
    val services: ServicesConfig = ServicesConfig()
)
