package com.sc.feature_insights.domain.entities

/** The insights inbox views the inbox filter offers; UNKNOWN stands for a status it does not know. */
enum class InsightsBoxEnum { ALL, UNREAD, READ, UNKNOWN }
