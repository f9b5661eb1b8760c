/*
 * Wraps a SpendAnalysisRepository as its only property, adding no behavior.
 */
package app.briririx

import app.investment2.SpendAnalysisRepository

class SpendAnalysisHolder(val spendAnalysisRepo: SpendAnalysisRepository)
