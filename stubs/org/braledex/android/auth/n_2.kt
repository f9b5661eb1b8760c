/*
 * Stand-in for the Braledex auth SDK's session result, handed to a node listener on success (the
 * app reads nothing from it).
 */
package org.braledex.android.auth

class n_2
