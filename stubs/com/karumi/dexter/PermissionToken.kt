/*
 * Stand-in for Dexter's PermissionToken (com.karumi:dexter, served by no registry): lets a
 * listener go on with a request after its rationale step.
 */
package com.karumi.dexter

fun interface PermissionToken {
    fun continuePermissionRequest()
}
