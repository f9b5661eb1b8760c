/*
 * Holds one account repository as a single field.
 */
package app.feature.onboarding

import app.data.repository.AccountRepository

class CslRepositoryHolder(val cslRepository: AccountRepository)
