/*
 * Written from its callers (no file declared it): the BSOI source of the profile pages, which the
 * marketing-preference API extends and the profile's BsoiRepository holds. No caller calls a
 * member of it.
 */
package profile.marketing

interface BsoiRemoteDataSource
