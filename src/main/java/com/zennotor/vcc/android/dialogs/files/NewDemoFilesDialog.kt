/*
 * Declares a file-private Long constant named ANIM_DURATION, set to 250.
 */
package com.zennotor.vcc.android.dialogs.files

private const val ANIM_DURATION: Long = 250
