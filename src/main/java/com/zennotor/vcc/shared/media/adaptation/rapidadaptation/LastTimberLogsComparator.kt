/*
 * Orders files newest first by modification time (it returns 1 when left is older); both arguments
 * must be non-null.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

import java.io.File
import java.util.Comparator

private object LastTimberLogsComparator : Comparator<File?>
{
    override fun compare(left: File?, right: File?): Int
    {
        return if (left!!.lastModified() < right!!.lastModified())
            1
        else if (left.lastModified() == right.lastModified())
            0
        else
            -1
    }
}
