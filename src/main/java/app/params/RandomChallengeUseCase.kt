/*
 * Keeps the SsoStateSource passed into its constructor, which the view model reads.
 */
package app.params

import sso2.SsoStateSource

class RandomChallengeUseCase(
    val randomChallengeRepository: SsoStateSource
)
