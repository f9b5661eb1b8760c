/*
 * The merchant details repository as its holders and SnowDropRepository name it; callers use no
 * member of it.
 */
package app.auth5

interface MerchantDetailsRepository
