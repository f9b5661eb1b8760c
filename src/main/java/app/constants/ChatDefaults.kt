/*
 * One shared constant for chat UI code; defaultIndex is zero.
 */
package app.constants

import com.sc.core_utils.NoCoverageGenerated

/**
 * Default values for the chat UI component
 */
@NoCoverageGenerated
 object ChatDefaults {
   const val defaultIndex = 0
 }
