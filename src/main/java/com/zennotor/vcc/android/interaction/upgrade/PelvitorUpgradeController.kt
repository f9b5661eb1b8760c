/*
 * Connects server-driven interaction type upgrades to the UI. A permission-request event records
 * the proposed type, then asks every attached listener about it. If no listener is attached, the
 * event is held until one attaches. The user's answer comes back through acceptInteractionChange
 * or declineInteractionChange, which submit a decision through ClientUpgradeService and clear the
 * pending type. A separate change-type event stores the new type in InteractionTypeProvider and
 * publishes an InteractionTypeChangedEvent, and the type-changed stream tells listeners to
 * refresh. Events are handled only after subscribeEvents has run.
 */
package com.zennotor.vcc.android.interaction.upgrade

import androidx.annotation.CallSuper

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.interaction.callbacks.InteractionChangedListener
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypeEvent
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypePermissionRequestedEvent
import com.zennotor.vcc.android.events.interaction.type.InteractionTypeChangedEvent
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider
import com.zennotor.vcc.android.rest.ChangeInteractionTypeReason
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.ClientUpgradeService
import com.zennotor.vcc.shared.interaction.IInteractionObject

import kotlin.UninitializedPropertyAccessException

/**
 * Controller responsible for interaction upgrade handling: sending a decision to server
 * and presentation of permission question dialogs.
 */
@Singleton
internal class PelvitorUpgradeController @Inject constructor(
    private val changeInteractionTypePermissionRequestedEventStream: Observable<ChangeInteractionTypePermissionRequestedEvent>,
    private val changeInteractionTypeEventStream: Observable<ChangeInteractionTypeEvent>,
    private val interactionTypeProvider: InteractionTypeProvider,
    private val interactionEventAggregator: IInteractionEventAggregator,
    private val interactionTypeChangedEventStream: Observable<InteractionTypeChangedEvent>,
    private val userInteractorProvider: UserInteractorProvider,
    private val interactionObject: IInteractionObject,
    private val clientUpgradeService: ClientUpgradeService,
) : UpgradeController {
    override var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Permission request that arrived while no listener was attached. Only one is held, so a newer
     * request overwrites an older one, and attachInteractionChangedListener replays and clears it.
     */
    private var interactionTypeChangeEvent: ChangeInteractionTypePermissionRequestedEvent? = null
    private val interactionChangedListeners: MutableList<InteractionChangedListener> = mutableListOf()
    /**
     * Type proposed by the pending upgrade. It is non-null only while an upgrade awaits a
     * decision, which is what isUpgradeRunning reports and what accept and decline check before
     * acting.
     */
    private var interactionTypeNullableWrapper: InteractionType? = null

    /**
     * Runs on the io scheduler and stores the new type before publishing
     * InteractionTypeChangedEvent, so the provider already holds it when the event goes out.
     */
    private fun onInteractionChangeTypeRequested(event: ChangeInteractionTypeEvent) {
        interactionTypeProvider.setType(event.newInteractionType)
        interactionEventAggregator.publish(InteractionTypeChangedEvent(event))
    }

    private fun onInteractionTypeChangePermissionRequested(event: ChangeInteractionTypePermissionRequestedEvent) {
        // Recorded even when the event is buffered, so isUpgradeRunning turns true at once, before
        // any listener has asked the user.
        interactionTypeNullableWrapper = event.newInteractionType
        Timber.d("Notify interaction type change request event: $event to ${interactionChangedListeners.size} observers ($interactionChangedListeners)")
        if (interactionChangedListeners.isNotEmpty()) {
            interactionChangedListeners.forEach { it.askUserForInteractionTypeChange(event.newInteractionType) }
        } else {
            interactionTypeChangeEvent = event
        }
    }

    private fun onInteractionTypeChanged(event: InteractionTypeChangedEvent) {
        Timber.d("Notify interaction type changed event: $event to ${interactionChangedListeners.size} observers ($interactionChangedListeners)")
        interactionChangedListeners.forEach {
            it.onInteractionChanged()
        }
    }

    override fun acceptInteractionChange() {
        Timber.d("User accepted interaction change to $interactionTypeNullableWrapper")
        // With no pending type there is nothing to decide, for example a second accept after a
        // decision was already sent.
        if (interactionTypeNullableWrapper == null) return


        userInteractorProvider.userPermissionsInteractor.askForPermissionsOnUpgrade(getSuggestedInteractionType())
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A PermissionDisabled response skips the whole branch and leaves the pending type
                // set, so isUpgradeRunning stays true and declineInteractionChange can still send
                // a refusal.
                val requestedPermissionsDisabled =
                    it is PermissionsComponent.PermissionResponse.PermissionDisabled

                if (!requestedPermissionsDisabled) {
                    val previousInteractionNullableValue = interactionObject.interactionType
                    // Read before listeners are updated, so it holds the type being left; when
                    // that is Chat, listeners clear their new-message notifications first.
                    if (previousInteractionNullableValue == InteractionType.Chat) {
                        interactionChangedListeners.forEach { it.clearAllNewChatMessageNotifications() }
                    }
                    interactionChangedListeners.forEach {
                        it.updateInteractionType(
                            getSuggestedInteractionType(),
                            previousInteractionNullableValue
                        )
                    }
                    // The accepted flag is always true inside this branch. The pending type is
                    // evaluated as an argument here, before the field is cleared just below.
                    clientUpgradeService.submitDecision(interactionTypeNullableWrapper, ChangeInteractionTypeReason.Upgrade, !requestedPermissionsDisabled)
                        .subscribeOn(Schedulers.io())
                        .subscribeWithDefaults()
                        .collect()
                    interactionTypeNullableWrapper = null
                }
            },
                {
                    // Any failure of the permission request is reported to the server as a refusal
                    // and ends the upgrade.
                    Timber.w(it)
                    clientUpgradeService.submitDecision(interactionTypeNullableWrapper, ChangeInteractionTypeReason.Upgrade, false)
                        .subscribeOn(Schedulers.io())
                        .subscribeWithDefaults()
                        .collect()
                    interactionTypeNullableWrapper = null
                })
            .collect()


    }

    override fun attachInteractionChangedListener(listener: InteractionChangedListener) {
        Timber.v("attached interaction changed listener in $listener")
        interactionChangedListeners.add(listener)
        // The listener is added first so the replayed request reaches it instead of being buffered
        // again. The buffer is then emptied so the request is asked only once.
        interactionTypeChangeEvent?.also(this::onInteractionTypeChangePermissionRequested)
        interactionTypeChangeEvent = null
    }

    override fun declineInteractionChange() {
        Timber.d("User declined interaction change to $interactionTypeNullableWrapper")

        // Same guard as acceptance; clearing the field afterwards makes a repeated decline do
        // nothing.
        if (interactionTypeNullableWrapper == null) return

        clientUpgradeService.submitDecision(interactionTypeNullableWrapper, ChangeInteractionTypeReason.Upgrade, false)
            .subscribeOn(Schedulers.io())
            .subscribeWithDefaults()
            .collect()
        interactionTypeNullableWrapper = null
    }

    override fun detachInteractionChangedListener(listener: InteractionChangedListener) {
        Timber.v("detached interaction changed listener from $listener")

        interactionChangedListeners.remove(listener)
    }

    override fun getSuggestedInteractionType(): InteractionType {
        // Throws when no upgrade is pending, so callers outside accept should check
        // isUpgradeRunning first.
        return interactionTypeNullableWrapper ?: throw UninitializedPropertyAccessException()
    }

    override fun isUpgradeRunning(): Boolean {
        return interactionTypeNullableWrapper != null
    }

    override fun subscribeEvents() {
        // Permission requests and type-changed notifications are observed on the main thread, the
        // same thread the permission result in acceptInteractionChange is observed on, so the
        // listener list and pending type are touched from one thread. Change-type requests only
        // touch the provider and aggregator, and they run on io.
        changeInteractionTypePermissionRequestedEventStream.observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults(onNext = this::onInteractionTypeChangePermissionRequested)
            .collect()

        changeInteractionTypeEventStream.observeOn(Schedulers.io())
            .subscribeWithDefaults(onNext = this::onInteractionChangeTypeRequested)
            .collect()

        interactionTypeChangedEventStream.observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults(onNext = this::onInteractionTypeChanged)
            .collect()

    }

    @CallSuper
    override fun unsubscribeEvents() {
        // Only delegates to the UpgradeController default, which calls EventsSubscriber's
        // implementation.
        super.unsubscribeEvents()
    }
}
