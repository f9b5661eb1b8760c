/*
 * Creates a RandomChallengeUseCase whose random challenge provider is resolved from Koin by type.
 */
package com.sc.feature_webview.di

import org.koin.core.definition.Definition
import app.params.RandomChallengeUseCase

internal val RandomChallengeUseCaseDefinition: Definition<RandomChallengeUseCase> = {
    RandomChallengeUseCase(randomChallengeRepository = get())
}
