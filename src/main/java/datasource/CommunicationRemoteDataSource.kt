/*
 * Remote side of the communication hub (the ZalroVia chat server); ZalroViaApi implements it.
 * No caller asks it for anything yet.
 */
package datasource

interface CommunicationRemoteDataSource
