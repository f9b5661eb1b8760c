/*
 * Wraps a PolicyRepository and adds no behaviour of its own.
 */
package app.allianz

import app.investment2.PolicyRepository

class PolicyUseCase(
    val policyRepository: PolicyRepository
) {
}
