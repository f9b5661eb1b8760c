package com.zennotor.util.di.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import com.zennotor.util.threading.ISafeThreadFactory
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector
import com.zennotor.vcc.shared.communication.proxies.AgentInfoServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.AvatarsServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.BrandingServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.ChatServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.ClientBanServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.ClientOperationServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.ConferenceServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.ConfigurationServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.CryptoKeysServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.CustomerAvatarsServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.CustomerChatServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.CustomerFileDownloadServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.FileStreamUploadServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.FileUploadServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.HashServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.HyperLinkWithImageOperationServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.InteractionOperationsServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.InteractionServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.InteractionSummaryServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.LogServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.MediaServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.OnlineLegitimationServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.ParticipantsInfoServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.QueueInformationServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.ResumeAnonymousInteractionServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.SurveyOperationServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.TermsServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.TimeSynchronizationServiceRestProxy
import com.zennotor.vcc.shared.communication.proxies.VccClientSessionServiceRestProxy
import com.zennotor.vcc.shared.communication.service.IAgentInfoService
import com.zennotor.vcc.shared.communication.service.IAvatarsService
import com.zennotor.vcc.shared.communication.service.IBrandingService
import com.zennotor.vcc.shared.communication.service.IChatService
import com.zennotor.vcc.shared.communication.service.IClientBanService
import com.zennotor.vcc.shared.communication.service.IClientOperationService
import com.zennotor.vcc.shared.communication.service.IConferenceService
import com.zennotor.vcc.shared.communication.service.IConfigurationService
import com.zennotor.vcc.shared.communication.service.ICryptoKeysService
import com.zennotor.vcc.shared.communication.service.ICustomerAvatarsService
import com.zennotor.vcc.shared.communication.service.ICustomerChatService
import com.zennotor.vcc.shared.communication.service.ICustomerFileDownloadService
import com.zennotor.vcc.shared.communication.service.IFileStreamUploadService
import com.zennotor.vcc.shared.communication.service.IFileUploadService
import com.zennotor.vcc.shared.communication.service.IHashService
import com.zennotor.vcc.shared.communication.service.IHyperLinkWithImageOperationService
import com.zennotor.vcc.shared.communication.service.IInteractionOperationsService
import com.zennotor.vcc.shared.communication.service.IInteractionService
import com.zennotor.vcc.shared.communication.service.IInteractionSummaryService
import com.zennotor.vcc.shared.communication.service.ILogService
import com.zennotor.vcc.shared.communication.service.IMediaService
import com.zennotor.vcc.shared.communication.service.IOnlineLegitimationService
import com.zennotor.vcc.shared.communication.service.IParticipantsInfoService
import com.zennotor.vcc.shared.communication.service.IQueueInformationService
import com.zennotor.vcc.shared.communication.service.IResumeAnonymousInteractionService
import com.zennotor.vcc.shared.communication.service.ISurveyOperationService
import com.zennotor.vcc.shared.communication.service.ITermsService
import com.zennotor.vcc.shared.communication.service.ITimeSynchronizationService
import com.zennotor.vcc.shared.communication.service.IVccClientSessionService

/**
 * Binds each service of the media server to its REST proxy; every proxy is built from the same
 * Ion wrapper, configuration, message inspector and thread factory (BaseCoreModule extends it).
 */
@Module
open class BaseServicesCoreModule {

    @Provides
    @Singleton
    open fun provideAgentInfoService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IAgentInfoService = AgentInfoServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideAvatarsService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IAvatarsService = AvatarsServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideBrandingService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IBrandingService = BrandingServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideChatService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IChatService = ChatServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideClientBanService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IClientBanService = ClientBanServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideClientOperationService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IClientOperationService = ClientOperationServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideConferenceService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IConferenceService = ConferenceServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideConfigurationService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IConfigurationService = ConfigurationServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideCryptoKeysService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): ICryptoKeysService = CryptoKeysServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideCustomerAvatarsService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): ICustomerAvatarsService = CustomerAvatarsServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideCustomerChatService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): ICustomerChatService = CustomerChatServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideCustomerFileDownloadService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): ICustomerFileDownloadService = CustomerFileDownloadServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideFileStreamUploadService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IFileStreamUploadService = FileStreamUploadServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideFileUploadService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IFileUploadService = FileUploadServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideHashService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IHashService = HashServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideHyperLinkWithImageOperationService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IHyperLinkWithImageOperationService = HyperLinkWithImageOperationServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideInteractionOperationsService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IInteractionOperationsService = InteractionOperationsServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideInteractionService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IInteractionService = InteractionServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideInteractionSummaryService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IInteractionSummaryService = InteractionSummaryServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideLogService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): ILogService = LogServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideMediaService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IMediaService = MediaServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideOnlineLegitimationService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IOnlineLegitimationService = OnlineLegitimationServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideParticipantsInfoService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IParticipantsInfoService = ParticipantsInfoServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideQueueInformationService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IQueueInformationService = QueueInformationServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideResumeAnonymousInteractionService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IResumeAnonymousInteractionService = ResumeAnonymousInteractionServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideSurveyOperationService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): ISurveyOperationService = SurveyOperationServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideTermsService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): ITermsService = TermsServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideTimeSynchronizationService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): ITimeSynchronizationService = TimeSynchronizationServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)

    @Provides
    @Singleton
    open fun provideVccClientSessionService(
        ionWrapper: IIonWrapper,
        config: InteractionConfig,
        restMessageInspector: IRestMessageInspector,
        safeThreadFactory: ISafeThreadFactory
    ): IVccClientSessionService = VccClientSessionServiceRestProxy(ionWrapper, config, restMessageInspector, safeThreadFactory)
}
