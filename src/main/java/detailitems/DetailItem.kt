/*
 * One item of the account-details screen, named by its key (HKAccountDetailsViewModel filters them
 * by key).
 */
package detailitems

interface DetailItem {
    val key: String
}
