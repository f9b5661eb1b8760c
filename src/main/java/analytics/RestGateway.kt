/*
 * Handle of the REST access that the analytics config download is given; ConfigFetchTask opens
 * its own connection.
 */
package analytics

class RestGateway
