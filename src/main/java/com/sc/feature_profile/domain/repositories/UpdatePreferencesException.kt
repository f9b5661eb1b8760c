/*
 * Singleton error thrown when saving marketing preferences fails.
 */
package com.sc.feature_profile.domain.repositories

object UpdatePreferencesException : Exception()
