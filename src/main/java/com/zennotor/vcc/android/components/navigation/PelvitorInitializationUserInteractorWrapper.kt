/*
 * Stands in for the current initialization interactor, so callers can ask initialization questions
 * before any real interactor is set. A BehaviorSubject holds the latest interactor, and a throwing
 * placeholder in it means none is set. Each question waits for the first value that is not the
 * placeholder and then forwards to it through flatMap. Setting pushes a new interactor, and
 * removing pushes the placeholder back only when the given interactor is still the current one.
 */
package com.zennotor.vcc.android.components.navigation

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import com.zennotor.vcc.android.components.initializing.technicalverification.TechnicalVerificationResults
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision

internal class PelvitorInitializationUserInteractorWrapper : InitializationUserInteractor {

    // Placeholder meaning "no interactor set"; it is filtered out and must never be called
    private val emptyInitializingInteractor: InitializationUserInteractor = object : InitializationUserInteractor {
        override fun shouldChangeConnectionType(): Single<ChangeInteractionTypeDecision> {
            throw dummyInteractorException
        }

        override fun shouldConnectToExistingInteraction(): Single<Boolean> {
            throw dummyInteractorException
        }

        override fun shouldInitializationContinueAfterTechnicalVerification(technicalVerificationResults: TechnicalVerificationResults): Single<Boolean> {
            throw dummyInteractorException
        }
    }

    /**
     * The placeholder's methods read this field only when they are invoked, so it is already set
     * even though it is declared after them.
     */
    private val dummyInteractorException = kotlin.UninitializedPropertyAccessException("Empty initializationUserInteractor called, this shouldn't happen")

    /**
     * Starts empty. BehaviorSubject replays its latest item to each new subscriber, so a question
     * asked after a set resolves at once, and one asked earlier waits for the next set.
     */
    private var initializationSubject: BehaviorSubject<InitializationUserInteractor> = BehaviorSubject.create()

    // Waits until a real interactor (not the placeholder) has been set
    private fun waitForNonNullInitializationInteractor(): Single<InitializationUserInteractor> {
        return initializationSubject
            .filter { it != emptyInitializingInteractor }
            .first(emptyInitializingInteractor)
    }

    fun removeInitializationUserInteractor(interactor: InitializationUserInteractor) {
        // Compares with the current value, so removing an interactor that was already replaced
        // leaves the newer one in place: set A, set B, remove A keeps B.
        if (initializationSubject.value == interactor) {
            initializationSubject.onNext(emptyInitializingInteractor)
        }
    }

    fun setInitializationUserInteractor(interactor: InitializationUserInteractor) {
        this.initializationSubject.onNext(interactor)
    }

    override fun shouldChangeConnectionType(): Single<ChangeInteractionTypeDecision> {
        return waitForNonNullInitializationInteractor()
            .flatMap { initInteractor -> initInteractor.shouldChangeConnectionType() }
    }

    override fun shouldConnectToExistingInteraction(): Single<Boolean> {
        return waitForNonNullInitializationInteractor()
            .flatMap { initInteractor -> initInteractor.shouldConnectToExistingInteraction() }
    }

    override fun shouldInitializationContinueAfterTechnicalVerification(technicalVerificationResults: TechnicalVerificationResults): Single<Boolean> {
        return waitForNonNullInitializationInteractor()
            .flatMap { initInteractor -> initInteractor.shouldInitializationContinueAfterTechnicalVerification(technicalVerificationResults) }
    }
}
