/*
 * Holds a MerchantDetailsRepository as merchantDetailsRepo; no behavior of its own.
 */
package app.briririx

import app.auth5.MerchantDetailsRepository

class MerchantDetailsHolder(val merchantDetailsRepo: MerchantDetailsRepository)
