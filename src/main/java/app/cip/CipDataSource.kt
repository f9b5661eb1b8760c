/*
 * The CIP data source that CipNetworkRepository implements and networkModule provides
 * (CipNetworkRepositoryDefinition). No caller asks it for anything yet.
 */
package app.cip

interface CipDataSource
