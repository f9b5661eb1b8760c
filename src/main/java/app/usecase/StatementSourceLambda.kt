/*
 * Holds a StatementPreferencesRepository, made available through a public property.
 */
package app.usecase

import profile.StatementPreferencesRepository

class StatementSourceLambda(val statementRepository: StatementPreferencesRepository)
