/*
 * Holds file-private index constants for the survey and resources tabs.
 */
package com.zennotor.vcc.android.activities.summary

private const val SURVEY_TAB = 0

private const val RESOURCES_TAB = 1
