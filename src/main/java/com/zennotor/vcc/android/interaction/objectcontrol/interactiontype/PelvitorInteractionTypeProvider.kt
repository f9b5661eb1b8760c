/*
 * Keeps the current interaction type, exposes it both as a value and as a stream, and records
 * whether the last update replaced a different type.
 */
package com.zennotor.vcc.android.interaction.objectcontrol.interactiontype

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import com.zennotor.vcc.android.rest.InteractionType

@Singleton
internal class PelvitorInteractionTypeProvider @Inject constructor(): InteractionTypeProvider {
    private val typeChangesObservable: BehaviorSubject<InteractionType> = BehaviorSubject.create<InteractionType>()

    override var hasChanged = false
    override val type: InteractionType
        get() {
            // Reading before the first setType throws rather than returning null.
            return typeChangesObservable.value?: throw IllegalStateException("Interaction type was never set before accessing")
        }

    override val typeChangesStream: Observable<InteractionType>
        get() = typeChangesObservable

    override fun setType( newType: InteractionType ) {
        Timber.d("setType, currType: ${typeChangesObservable.value} newType: $newType")
        // Computed from the previous value before emitting: a first set gives false, A then B
        // gives true, B then B gives false.
        hasChanged = typeChangesObservable.value != null && typeChangesObservable.value != newType
        typeChangesObservable.onNext(newType)
    }
}
