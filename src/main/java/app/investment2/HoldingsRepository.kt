/*
 * The holdings offers repository that HoldingsOffersRepository implements and holdingsModule
 * provides (HoldingsOffersRepositoryFactory names it HoldingsOffersPort). Its callers name no
 * members.
 */
package app.investment2

interface HoldingsRepository
