/*
 * Where the mobile-key set-up screen reads the address of its terms and conditions page.
 */
package melvavo

interface MelvaVoConfigProvider {
    fun getTncUrl(): String
}
