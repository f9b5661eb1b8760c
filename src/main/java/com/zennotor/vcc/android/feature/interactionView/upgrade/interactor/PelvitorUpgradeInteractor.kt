/*
 * Connects the upgrade screen to UpgradeController. It reports which interaction type is being
 * offered, forwards the accept and decline decisions, and on start pushes an UpgradeModel into the
 * stream the presenter observes. As a singleton, it shares one publisher and its last value with
 * every presenter that injects it.
 */
package com.zennotor.vcc.android.feature.interactionView.upgrade.interactor

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeModel
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController
import com.zennotor.vcc.android.rest.InteractionType

@Singleton
class PelvitorUpgradeInteractor @Inject constructor(
    private val navigatorProvider: InteractionNavigatorProvider,
    private val upgradeController: UpgradeController,
) : UpgradeInteractor {

    /**
     * A BehaviorSubject replays its latest UpgradeModel to each new subscriber, so a view that
     * subscribes after start() still receives the current offer.
     */
    val publisher = BehaviorSubject.create<UpgradeModel>()

    override val modelStream: Observable<UpgradeModel>
        get() = publisher

    override val interactionUpgradeType: InteractionType
        get() {
            // When no upgrade is running, Audio is returned as a fallback instead of reading the
            // controller's suggested type.
            return if (upgradeController.isUpgradeRunning())
                upgradeController.getSuggestedInteractionType()
            else
                InteractionType.Audio
        }

    override fun onUpgradeAccepted() {
        upgradeController.acceptInteractionChange()
    }

    override fun onUpgradeDenied() {
        // The upgrade view is closed before the controller is told about the decline.
        navigatorProvider.getInteractionNavigator().closeUpgradeView()
        upgradeController.declineInteractionChange()
    }

    override fun start() {
        if (upgradeController.isUpgradeRunning())
            // Nothing is emitted when no upgrade is running, so the stream stays silent and the
            // presenter keeps only its initial model.
            publisher.onNext(UpgradeModel(upgradeController.getSuggestedInteractionType()))
    }

    override fun stop() {
        // do nothing
    }
}
