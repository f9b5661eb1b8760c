/*
 * The system a loan is booked in, as the loan mapper reads it off the GraphQL LoanSourceSystem:
 * RLS, CCMS, or UNKNOWN for any other.
 */
package com.sc.core_model.entities

enum class LoanSourceSystemEntity {
    RLS,
    CCMS,
    UNKNOWN
}
