/*
 * The GraphQL client type that GraphQlApiProvider implements and the notes repository holds;
 * callers use no member of it.
 */
package app.repository

interface GraphQlApi
