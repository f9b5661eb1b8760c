/*
 * Which accounts a glance covers; ALL is the only kind the app names.
 */
package com.sc.core_model.entities

enum class AccountType {
    ALL
}
