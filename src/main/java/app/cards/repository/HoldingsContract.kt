/*
 * The remote data source that HoldingsOffersRepository holds; app.network.di.NetworkModule
 * implements it.
 */
package app.cards.repository

interface HoldingsContract
