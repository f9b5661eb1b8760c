/*
 * Declares an empty class whose only member is an empty companion object.
 */
package com.sc.feature_profile

class ProfileStability {
    companion object
}
