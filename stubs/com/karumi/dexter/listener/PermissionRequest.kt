/*
 * Stand-in for Dexter's PermissionRequest (com.karumi:dexter, served by no registry): the
 * permission asked for.
 */
package com.karumi.dexter.listener

class PermissionRequest(val name: String)
