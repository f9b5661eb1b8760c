/*
 * Wraps one SpendAnalysisRepository in the single read-only property repositorySpendAnalysis.
 */
package app.notify

import app.investment2.SpendAnalysisRepository

class SpendAnalysisRepositoryHolder(val repositorySpendAnalysis: SpendAnalysisRepository)
