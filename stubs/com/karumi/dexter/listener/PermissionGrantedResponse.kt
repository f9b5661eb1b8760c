/*
 * Stand-in for Dexter's PermissionGrantedResponse (com.karumi:dexter, served by no registry).
 */
package com.karumi.dexter.listener

class PermissionGrantedResponse(val requestedPermission: PermissionRequest)
