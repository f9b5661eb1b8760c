/*
 * Extends the shared chat messages interactor with an agent occupancy timer, a
 * before-out-of-working-hours timer, and its own rules for disclaimer, survey result and welcome
 * messages. The start() method runs the parent start and then creates both timers. The stop()
 * method runs the parent stop and then stops them. Both timers stay null until start(), so the
 * safe calls in the message delivery and receipt hooks do nothing before then. A user message
 * reaching the server starts the occupancy timer, and its delivery to the agent stops it again.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import javax.inject.Inject
import javax.inject.Singleton
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.activities.fragments.chat.SurveyChatMessage
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent
import com.zennotor.vcc.android.feature.interactionView.chat.interactor.PelvitorChatMessagesInteractor
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject

@Singleton
class DemoChatMessagesInteractor @Inject constructor(
    textResourcesProvider: ITextResourcesProvider,
    chatComponent: ChatComponent,
    chatSurveyComponent: ChatSurveyComponent,
    applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    interactionObject: IInteractionObject,
    sessionProvider: SessionProvider,
    userInactivityMonitor: UserInactivityMonitor,
    outOfWorkingHoursStateProvider: OutOfWorkingHoursStateProvider,
) : PelvitorChatMessagesInteractor(
    textResourcesProvider,
    chatComponent,
    chatSurveyComponent,
    applicationConfigurationProvider,
    interactionObject,
    sessionProvider,
    userInactivityMonitor,
    outOfWorkingHoursStateProvider
) {
    /**
     * Null until start(). It is started when the server receives a user message, and stopped on
     * delivery to the agent and in stop().
     */
    private var agentOccupancyTimer: AgentOccupancyTimer? = null
    /**
     * This class only creates this timer in start() and stops it in stop().
     */
    private var beforeOutOfWorkingHoursTimer: BeforeOutOfWorkingHoursTimer? = null

    private fun initAgentOccupancyTimer() {
        // The timer gets the chat component's current message collection along with the component
        // itself.
        agentOccupancyTimer = AgentOccupancyTimer(
            chatComponent.chatMessages,
            applicationConfigurationProvider,
            textResourcesProvider,
            chatComponent
        )
    }

    private fun initOOWHElements() {
        beforeOutOfWorkingHoursTimer = BeforeOutOfWorkingHoursTimer(
            applicationConfigurationProvider,
            chatComponent,
            textResourcesProvider,
            interactionObject
        )
    }

    private fun processDisclaimer(disclaimerText: String) {
        // Blank text, whether empty or only whitespace, adds nothing, so a missing disclaimer text
        // never produces an empty system message.
        if (!disclaimerText.isBlank()) {
            chatComponent.sendUserSystemMessage(ChatMessageSource.Disclaimer, disclaimerText)
            // Date separators are rearranged after every disclaimer added, so they account for the
            // new message.
            chatComponent.rearrangeDateSeparators()
        }
    }

    /**
     * Nothing is added unless the configuration enables disclaimers. The text then depends on the
     * session mode: ChatWithCc gets MobileDisclaimerMessage, NoWaiting gets the non-authenticated
     * variant, and any other mode adds nothing.
     */
    override fun addDisclaimerMessage() {
        if (applicationConfigurationProvider.showDisclaimerMessage()) {
            val sessionMode = sessionProvider.sessionMode

            if (sessionMode == SessionProvider.SessionMode.CC.ChatWithCc) {
                processDisclaimer(textResourcesProvider.getText(ApplicationTextResourcesKey.MobileDisclaimerMessage))
            } else if (sessionMode == SessionProvider.SessionMode.NoWaiting) {
                processDisclaimer(textResourcesProvider.getText(ApplicationTextResourcesKey.MobileDisclimerMessageForNonAuthenticated))
            }
        }
    }

    override fun onSurveyChatMessageSent(message: SurveyChatMessage) {
        // The survey is removed from the chat for every state, including those that get no
        // follow-up message.
        chatSurveyComponent.deleteSurveyFromChat()
        when (message.surveyState) {
            SurveyChatMessage.SurveyState.Answered -> chatComponent.sendUserSystemMessage(
                ChatMessageSource.SurveyInfo,
                textResourcesProvider.getText(ApplicationTextResourcesKey.ContinuousChatSurveyThanks)
            )

            SurveyChatMessage.SurveyState.Rejected -> chatComponent.sendUserSystemMessage(
                ChatMessageSource.SurveyInfo,
                textResourcesProvider.getText(ApplicationTextResourcesKey.ContinuousChatSurveyUnavailable)
            )
            else -> {
                // ignored
            }
        }
    }

    /**
     * Stops the occupancy timer once the agent has the user's message; this does nothing before
     * start().
     */
    override fun onUserChatMessageDeliveredToAgent(lastMessageExternalId: String) {
        super.onUserChatMessageDeliveredToAgent(lastMessageExternalId)

        agentOccupancyTimer?.stopTimer()
    }

    override fun onUserMessageReceivedByTheServer(chatMessage: ChatMessage) {
        super.onUserMessageReceivedByTheServer(chatMessage)
        // The comparison with false skips a null timer: null == false is false. A timer whose
        // occupancy message is already in the chat is not restarted.
        if (agentOccupancyTimer?.isAgentOccupancyMessageAdded() == false) {
            agentOccupancyTimer?.startTimer()
        }
    }

    /**
     * The welcome appears as a consultant message, and only in NoWaiting sessions.
     */
    override fun showWelcomeMessageForNoWaitingChat() {
        if (sessionProvider.sessionMode == SessionProvider.SessionMode.NoWaiting) {
            chatComponent.sendUserSystemMessage(
                ChatMessageSource.Consultant,
                textResourcesProvider.getText(ApplicationTextResourcesKey.WelcomeMessageNonAuthenticatedCustomer)
            )
        }

    }

    override fun start() {
        // The parent start runs before the timers are built, so any parent setup is done before
        // they are created.
        super.start()

        initOOWHElements()
        initAgentOccupancyTimer()
    }

    override fun stop() {
        super.stop()

        beforeOutOfWorkingHoursTimer?.stopTimer()
        agentOccupancyTimer?.stopTimer()
    }
}
