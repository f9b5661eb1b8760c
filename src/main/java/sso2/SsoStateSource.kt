/*
 * Declares one call yielding the random challenge as a flow (RandomChallengeRepositoryImpl
 * implements it; ActivateDebitCardWebViewModel asks for it in Base64 form).
 */
package sso2

import app.card.RandomChallenge
import kotlinx.coroutines.flow.Flow

interface SsoStateSource {

    fun getRandomChallenge(isBase64: Boolean): Flow<RandomChallenge>

}
