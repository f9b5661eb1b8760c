/*
 * Keeps a private SsoStateSource passed into its constructor and exposes no members.
 */
package app.params

import sso2.SsoStateSource

class RandomChallengeUseCase(
    private val randomChallengeRepository: SsoStateSource
)
