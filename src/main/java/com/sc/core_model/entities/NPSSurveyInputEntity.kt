/*
 * Holds one survey response along with app, OS and device details. Every field is nullable, so any
 * answer may be absent.
 */
package com.sc.core_model.entities

data class NPSSurveyInputEntity(
        val rating: Int?,
        val question: String?, 
        val areasOfImprovement: List<String>?, 
        val feedbackComment: String?, 
        val appVersion: String?, 
        val deviceOSVersion: String?, 
        val deviceModel: String?, 
        val timestamp: String?, 
        val subChannelCode: String?
)
