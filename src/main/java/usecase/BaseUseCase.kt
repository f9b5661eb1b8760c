/*
 * Base class of the e-statement use cases (GetLatestStatementsUseCase extends it); it adds no
 * members.
 */
package usecase

abstract class BaseUseCase
