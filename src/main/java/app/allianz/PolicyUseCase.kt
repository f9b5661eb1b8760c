package app.allianz

import app.investment2.PolicyRepository

class PolicyUseCase(
    private val policyRepository: PolicyRepository
) {
}
