/*
 * The REST client type that RestApiProvider implements; callers use no member of it.
 */
package app.network

interface RestApi
