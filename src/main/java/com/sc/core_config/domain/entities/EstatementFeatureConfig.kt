/*
 * Serializable settings of the e-statement feature, as the statement screens read them
 * (features.estatement): the folder the downloaded statements are kept in and the statement PDF's
 * file name.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
class EstatementFeatureConfig(
    val storage: StatementStorageConfig,
    val pdf: StatementPdfConfig
)

/**
 * Where the downloaded statements are kept (ManageStatementViewModel's folder name).
 */
@Serializable
class StatementStorageConfig(val folderName: String)

/**
 * The statement PDF's file name (ManageStatementFragment).
 */
@Serializable
class StatementPdfConfig(val fileName: String)
