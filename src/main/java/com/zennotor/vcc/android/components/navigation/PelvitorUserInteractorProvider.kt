/*
 * Singleton that hands out the user interactors. The permissions interactor must be set before it
 * is read, while the initialization interactor is always the same wrapper and any assignment is
 * forwarded into it.
 */
package com.zennotor.vcc.android.components.navigation

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
internal class PelvitorUserInteractorProvider @Inject constructor() : UserInteractorProvider {

    private var userPermissionsInteractorNullableWrapper: UserPermissionsInteractor? = null
    private val initializationUserInteractorWrapper = PelvitorInitializationUserInteractorWrapper()

    override var userPermissionsInteractor: UserPermissionsInteractor
        get() = userPermissionsInteractorNullableWrapper ?: throw kotlin.UninitializedPropertyAccessException()
        set(value) {
            userPermissionsInteractorNullableWrapper = value
        }

    override var initializationUserInteractor: InitializationUserInteractor
        get() = initializationUserInteractorWrapper
        set(value) {
            Timber.d("setting InitializationUserInteractor: $value")
            initializationUserInteractorWrapper.setInitializationUserInteractor(value)
        }

    override fun removeInitializationUserInteractor(interactor: InitializationUserInteractor) {
        Timber.d("remove InitializationUserInteractor: $interactor")
        (initializationUserInteractor as PelvitorInitializationUserInteractorWrapper).removeInitializationUserInteractor(interactor)
    }

    override fun removeUserPermissionsInteractor(interactor: UserPermissionsInteractor) {
        // Does nothing when no interactor is set; a different interactor is left in place.
        if (userPermissionsInteractorNullableWrapper == interactor) {
            userPermissionsInteractorNullableWrapper = null
        }
    }
}
