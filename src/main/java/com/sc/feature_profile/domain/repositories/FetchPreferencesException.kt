/*
 * Singleton error thrown when marketing preferences cannot be loaded.
 */
package com.sc.feature_profile.domain.repositories

object FetchPreferencesException : Exception()
