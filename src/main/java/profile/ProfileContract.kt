/*
 * What the profile view models are (BaseProfileViewModel implements it); nothing calls a member of it.
 */
package profile

interface ProfileContract
