/*
 * The invest data source over the GraphQL API (InvestRepositoryImpl); it declares no members of its
 * own: the holders and InvestRemoteRepositoryImpl only carry it.
 */
package app.investment

interface InvestRepository
