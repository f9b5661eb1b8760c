/*
 * A tap on a past-statement row: the row hands back its statement and the type of the section it
 * sits in.
 */
package statementlist

import com.welnozo.estatement.entities.ProfileStatementEntity
import com.welnozo.estatement.entities.StatementType

interface StatementClickListener {
    fun onStatementClick(statement: ProfileStatementEntity, statementType: StatementType)
}
