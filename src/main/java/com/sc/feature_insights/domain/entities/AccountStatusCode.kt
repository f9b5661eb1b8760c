package com.sc.feature_insights.domain.entities

/** An account's status as the insights account filter shows it. */
enum class AccountStatusCode { ACTIVE, CLOSED, BLOCKED }
