/*
 * Status of an account shown at a glance; ACTIVE is the only status the app names.
 */
package com.sc.core_model.entities

enum class AccountStatus {
    ACTIVE
}
