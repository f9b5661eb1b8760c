/*
 * The holdings offers repository type that app.cards HoldingsOffersRepository implements; no
 * caller asks it for anything yet.
 */
package app.investment2

interface HoldingsRepository
