package com.sc.feature_insights.domain.entities

/** Whether and how the spend analysis asks a customer without budgets to set them up. */
enum class NoBudgetsStatusEnum { INITIAL, SKIPPABLE, SIMPLE, UNKNOWN }
