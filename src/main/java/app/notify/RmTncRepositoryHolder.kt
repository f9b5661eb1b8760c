/*
 * Exposes a PaymentDataSource through the single read-only property myRmTncRepository.
 */
package app.notify

import app.datasource2.PaymentDataSource

class RmTncRepositoryHolder(val myRmTncRepository: PaymentDataSource)
