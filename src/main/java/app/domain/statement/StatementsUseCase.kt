/*
 * Use case of the statement histories: the histories view model asks its data source for one
 * account's past statements (StatementDataSource.getPastStatementsByAccount).
 */
package app.domain.statement

import datasource.StatementDataSource

class StatementsUseCase(val binderSdk: StatementDataSource)
