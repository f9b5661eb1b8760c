/*
 * Actions on a profile statement: share it, or download it with retry or dismiss callbacks and a
 * flag for the permission prompt.
 */
package estatement.advices

import com.welnozo.estatement.entities.ProfileStatementEntity

interface StatementActionListener {
    fun download(
        statement: ProfileStatementEntity,
        callbacks: StatementListCallbacks,
        showPermissionPrompt: Boolean
    )

    fun share(statement: ProfileStatementEntity)
}
