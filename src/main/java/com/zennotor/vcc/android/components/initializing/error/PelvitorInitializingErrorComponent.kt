/*
 * Turns three kinds of initialization failure (interaction creation, session creation and
 * technical verification) into a PelvitorErrorEvent with a title and message, and hands it to
 * every attached InitializingErrorListener. Text comes either from Android string resources or
 * from the configurable text provider, depending on the case. Listeners live in one list held by
 * the singleton, so a listener gets an error only if it was attached before the error arrived.
 * Each handler logs a warning, builds the event and then notifies listeners in attach order.
 */
package com.zennotor.vcc.android.components.initializing.error

import android.content.Context
import android.content.res.Resources
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.util.extensions.safeMessage
import com.zennotor.vcc.R
import com.zennotor.vcc.android.broadcasts.UnsupportedPluginVersionBroadcast
import com.zennotor.vcc.android.components.initializing.callbacks.InitializingErrorListener
import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.PelvitorInteractionInitializer
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent
import com.zennotor.vcc.android.events.interaction.InteractionCreationFailedEvent
import com.zennotor.vcc.android.rest.CreateSessionErrorCode
import com.zennotor.vcc.android.rest.CreateSessionResult
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import java.util.ArrayList

@Singleton
internal open class PelvitorInitializingErrorComponent @Inject constructor(
    private val textResourcesProvider: ITextResourcesProvider,
    private val resources: Resources,
    private val context: Context,
    private val outOfWorkingHoursStateProvider: OutOfWorkingHoursStateProvider
) :
    InitializingErrorComponent {
    /**
     * Plain list, so a listener attached twice is notified twice, and one detach removes only one
     * of its entries.
     */
    private var initializingErrorCallback: MutableList<InitializingErrorListener> = ArrayList()
    override fun attachInitializingErrorListener(listener: InitializingErrorListener) {
        initializingErrorCallback.add(listener)
    }

    override fun detachInitializingErrorListener(listener: InitializingErrorListener) {
        initializingErrorCallback.remove(listener)
    }

    override fun handleInteractionInitializationError(event: InteractionCreationFailedEvent) {
        Timber.w("handleInteractionInitializationError:$event")
        // A channel out of working hours gets its own configured title, and its message prefers
        // the channel-specific text from the state provider, falling back to the generic
        // configured text when that is null. Any other failure reuses the event's own title and
        // safe message.
        val errorEvent: PelvitorErrorEvent =
            if (event.exception is PelvitorInteractionInitializer.ChannelOutOfWorkingHoursException) {
                val message: String =
                    outOfWorkingHoursStateProvider.channelUnavailableMessage ?: textResourcesProvider.getText(
                        ApplicationTextResourcesKey.OutOfWorkingHoursMessage
                    )

                PelvitorErrorEvent(
                    title = textResourcesProvider.getText(ApplicationTextResourcesKey.OutOfWorkingHoursTitle),
                    message = message
                )

            } else PelvitorErrorEvent(title = event.title, message = event.safeMessage)


        for (listener: InitializingErrorListener in initializingErrorCallback) {
            listener.onInitializingError(errorEvent)
        }
    }

    override fun handleSessionInitializationError(event: SessionInitializationFailedEvent) {
        Timber.w("handleSessionInitializationError:$event")

        // The unsupported-version broadcast goes out before any listener is notified, and it is
        // sent whether or not any listener is attached.
        if (event.errorCode == CreateSessionErrorCode.VersionNotVerified) {
            context.sendBroadcast(
                UnsupportedPluginVersionBroadcast()
            )
        }

        // VersionNotVerified uses a resource title and TokenIsInvalid gets no title. Otherwise a
        // ClientBanned result gets the ban title, any other non-null code or result gets the
        // generic popup title, and with both null the title stays null. Example: with a null code
        // and a PrivateModeNotAllowed result, the title is PopupErrorTitle.
        val title: String? = if (event.errorCode != null && event.errorCode == CreateSessionErrorCode.VersionNotVerified) {
            resources.getString(R.string.VersionVerificationFailedTitle)
        } else if (event.errorCode == null || event.errorCode != CreateSessionErrorCode.TokenIsInvalid) {
            if (event.result != null && event.result == CreateSessionResult.ClientBanned) {
                textResourcesProvider.getText(ApplicationTextResourcesKey.MobileClientBanInformationTitle)
            } else if (event.result != null || event.errorCode != null) {
                textResourcesProvider.getText(ApplicationTextResourcesKey.PopupErrorTitle)
            } else null
        } else {
            null
        }

        // The error code wins over the result when both are set. Unknown codes, unknown results
        // and the case where both are null all fall back to the connection startup problem text.
        // Example: code TokenIsInvalid gives the invalid-token text with a null title.
        val errorMessage: String = if (event.errorCode != null) {
            when (event.errorCode) {
                CreateSessionErrorCode.VersionNotVerified -> {
                    resources.getString(R.string.VersionVerificationFailedTextMobile)
                }

                CreateSessionErrorCode.ParametersNotVerified -> {
                    resources.getString(R.string.HashVerificationFailedText)
                }

                CreateSessionErrorCode.NewSessionsLimitReached -> {
                    resources.getString(R.string.NewSessionsLimitReachedText)
                }

                CreateSessionErrorCode.HandshakeNotAccepted -> {
                    resources.getString(R.string.ConnectionStartupProblemContent)
                }

                CreateSessionErrorCode.TokenIsInvalid -> {
                    resources.getString(R.string.ExternalCommunicatorTokenIsInvalid)
                }
                else -> resources.getString(R.string.ConnectionStartupProblemContent)
            }
        } else if (event.result != null) {
            when (event.result) {
                CreateSessionResult.PrivateModeNotAllowed -> textResourcesProvider.getText(
                    ApplicationTextResourcesKey.ClientPrivateModeInformationText
                )
                CreateSessionResult.ClientBanned -> textResourcesProvider.getText(
                    ApplicationTextResourcesKey.MobileClientBanInformationText
                )
                else -> resources.getString(R.string.ConnectionStartupProblemContent)
            }
        } else {
            resources.getString(R.string.ConnectionStartupProblemContent)
        }

        // A new event is built for each listener, and only this handler passes the error code on,
        // so listeners can react to it.
        for (listener: InitializingErrorListener in initializingErrorCallback) {
            listener.onInitializingError(PelvitorErrorEvent(title, errorMessage, event.errorCode))
        }
    }

    /**
     * Covers failures outside session and interaction creation. The title is always the generic
     * popup title and the message is the throwable's safe message.
     */
    override fun handleTechnicalVerificationError(throwable: Throwable) {
        Timber.w("handleTechnicalVerificationError:$throwable")
        val event: PelvitorErrorEvent = PelvitorErrorEvent(
            title = textResourcesProvider.getText(ApplicationTextResourcesKey.PopupErrorTitle),
            message = throwable.safeMessage
        )
        for (listener: InitializingErrorListener in initializingErrorCallback) {
            listener.onInitializingError(event)
        }
    }
}
