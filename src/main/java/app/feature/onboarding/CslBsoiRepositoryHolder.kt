/*
 * Holds an account repository and a BSOI repository together.
 */
package app.feature.onboarding

import app.drarevia.BsoiRepository
import app.data.repository.AccountRepository

class CslBsoiRepositoryHolder(
    val cslRepository: AccountRepository,
    val bsoiRepository: BsoiRepository
)
