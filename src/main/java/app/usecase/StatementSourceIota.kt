/*
 * Holds a StatementPreferencesRepository and exposes it as a public property.
 */
package app.usecase

import profile.StatementPreferencesRepository

class StatementSourceIota(val statementRepository: StatementPreferencesRepository)
