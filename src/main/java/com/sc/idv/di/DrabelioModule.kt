/*
 * Builds the IDV dependency module by creating three singletons and registering them in the global
 * DiRegistry when the module value is initialized: a DrabelioVerifier as IdvVerifier, a
 * DrabelioRemoteRepository and a DrabelioIDVerification as IdvSdkHandler. Each is created only if its
 * key is absent, so an instance registered earlier is kept. The order of registration matters,
 * because the handler factory looks up the verifier and the repository, and the repository looks
 * up a RemoteRequestService that must already be registered. Any missing dependency aborts
 * initialization with an IllegalArgumentException.
 */
package com.sc.idv.di

import com.sc.binding.di.StringConcatenator
import com.sc.idv.DrabelioIDVerification
import eqwhbtf.an_2
import com.sc.binding.di.DIModule as DiModule
import com.sc.binding.di.BindingDIContainer as DiRegistry
import app.remote4.RemoteRequestService
import repository.DrabelioRemoteRepository
import idv.sdk.IdvSdkHandler
import app.idv.verify.IdvVerifier
import app.idv.verify.DrabelioVerifier

// Each dependency is created once and kept in the shared registry under its class with no qualifier
val idvSDKModule: DiModule = DiModule().apply {
    val verifierFactory: () -> IdvVerifier = { DrabelioVerifier() }
    // Keys pair the class with a null qualifier, and lookups must use exactly the same pair to
    // find the instance.
    val verifierKey = Pair(IdvVerifier::class, null)
    val instances = DiRegistry.instances
    // The factory runs only when the key is missing, so an earlier verifier is never replaced.
    if (!instances.containsKey(verifierKey)) {
        instances[verifierKey] = verifierFactory()
    }

    // The RemoteRequestService is resolved when this factory runs, during module construction, so
    // it must be registered before this module is built.
    val repositoryFactory: () -> DrabelioRemoteRepository = {
        val remoteRequestService =
            DiRegistry.instances[Pair(RemoteRequestService::class, null)] as? RemoteRequestService
                ?: throw IllegalArgumentException(
                    StringConcatenator.concat(
                        an_2.a(12481),
                        RemoteRequestService::class,
                        an_2.a(12482),
                        null
                    )
                )
        DrabelioRemoteRepository(remoteRequestService)
    }
    val repositoryKey = Pair(DrabelioRemoteRepository::class, null)
    if (!instances.containsKey(repositoryKey)) {
        instances[repositoryKey] = repositoryFactory()
    }

    // This factory needs the two registrations above to have run first. Moving it before them
    // would make both lookups fail and throw.
    val handlerFactory: () -> IdvSdkHandler = {
        val registry = DiRegistry.instances
        val verifier = registry[Pair(IdvVerifier::class, null)] as? IdvVerifier
        val messageSuffix = an_2.a(12474)
        val messagePrefix = an_2.a(12475)
        if (verifier == null) {
            // The error message places the missing class between the two an_2 strings, the same
            // pattern the repository factory uses with its own pair.
            throw IllegalArgumentException(
                StringConcatenator.concat(messagePrefix, IdvVerifier::class, messageSuffix, null)
            )
        }
        val remoteRepository =
            registry[Pair(DrabelioRemoteRepository::class, null)] as? DrabelioRemoteRepository
                ?: throw IllegalArgumentException(
                    StringConcatenator.concat(
                        messagePrefix,
                        DrabelioRemoteRepository::class,
                        messageSuffix,
                        null
                    )
                )
        DrabelioIDVerification(verifier, remoteRepository)
    }
    val handlerKey = Pair(IdvSdkHandler::class, null)
    // If a handler already exists it is kept, so it may not use the verifier and repository
    // registered above.
    if (!instances.containsKey(handlerKey)) {
        instances[handlerKey] = handlerFactory()
    }
}
