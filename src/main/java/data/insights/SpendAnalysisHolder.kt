package data.insights

import app.investment2.SpendAnalysisRepository

/**
 * Carries a SpendAnalysisRepository under a type of its own, exposed read-only.
 */
class SpendAnalysisHolder(
    val repositorySpendAnalysis : SpendAnalysisRepository
)
