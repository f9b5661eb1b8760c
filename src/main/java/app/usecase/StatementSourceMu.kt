/*
 * Holds a StatementPreferencesRepository and exposes it to callers as a property.
 */
package app.usecase

import profile.StatementPreferencesRepository

class StatementSourceMu(val statementRepository: StatementPreferencesRepository)
