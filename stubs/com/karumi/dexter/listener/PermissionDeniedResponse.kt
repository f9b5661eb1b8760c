/*
 * Stand-in for Dexter's PermissionDeniedResponse (com.karumi:dexter, served by no registry).
 */
package com.karumi.dexter.listener

class PermissionDeniedResponse(val requestedPermission: PermissionRequest)
