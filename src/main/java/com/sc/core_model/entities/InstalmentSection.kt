/*
 * Wraps the ongoing instalments as the only content of a section.
 */
package com.sc.core_model.entities

data class InstalmentSection(val onGoingInstalments: OnGoingInstalments)
