/*
 * Written from its callers (no file declared it): the profile's BSOI repository
 * (app.profile.data.BsoiRepository implements it; profileModule binds it). No caller calls a member
 * of it.
 */
package profile

interface BsoiRepository
