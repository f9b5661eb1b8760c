/*
 * The keys under which the identity-verification session's tokens are kept in IdvCache: the
 * GraphQL interceptor saves the tokens the server returns, the enquiry reads them back.
 */
package com.sc.idv.domain

enum class SessionDataKey {
    ACCESS_TOKEN,
    REFRESH_TOKEN
}
