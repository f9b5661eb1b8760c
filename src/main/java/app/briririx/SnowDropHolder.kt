/*
 * Exposes a MerchantDetailsRepository under snowDropRepository; no other members are defined.
 */
package app.briririx

import app.auth5.MerchantDetailsRepository

class SnowDropHolder(val snowDropRepository: MerchantDetailsRepository)
