/*
 * Holds the screens that ask the customer during initialization and for permissions
 * (PelvitorUserInteractorProvider); each screen sets itself and removes itself when it goes.
 */
package com.zennotor.vcc.android.components.navigation

interface UserInteractorProvider {
    var userPermissionsInteractor: UserPermissionsInteractor
    var initializationUserInteractor: InitializationUserInteractor
    fun removeInitializationUserInteractor(interactor: InitializationUserInteractor)
    fun removeUserPermissionsInteractor(interactor: UserPermissionsInteractor)
}
