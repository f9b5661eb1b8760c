/*
 * The thematic group the survey belongs to (PelvitorThematicGroup: the interaction's entry type).
 */
package com.zennotor.vcc.android.components.survey

interface ThematicGroup {
    val name: String
}
