/*
 * Use case of the statement PDF download: the latest-statement view model fetches a statement's
 * PDF through its repository.
 */
package pdf

import app.statement.repo.StatementRepository

class GetStatementPDFUseCase(val repository: StatementRepository)
