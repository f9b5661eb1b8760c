/*
 * What the insights tab's view model is handed beside its repository and navigation; it uses
 * nothing of it.
 */
package com.sc.feature_insights.ui

class InsightsDependencies
