/*
 * Turns the answer of GetStatementSubscriptionsQuery into the subscription info ProfileApi returns.
 * The subscription list is the statement preference list (its reader names it statementPreferences);
 * the answer's two flags carry other names than the entity's (firstTimeRegisteration,
 * iseAdviceEnable) and stay null. Each subscription is taken by name with the defaults of the
 * past-statements mapper; a subscription names none of the preference's fields, so each keeps
 * its defaults. A missing answer gives an entity with every field null.
 */
package mapper

import app.domain.fields.StatementSubscriptionInfoEntity
import com.sc.feature_profile.apollo.GetStatementSubscriptionsQuery

object StatementSubscriptionMapper {
    fun toEntity(data: GetStatementSubscriptionsQuery.GetStatementSubscriptions?): StatementSubscriptionInfoEntity {
        return StatementSubscriptionInfoEntity(
            firstTimeRegisteration = null,
            iseAdviceEnable = null,
            statementPreferences = data?.subscriptions?.map { StatementPreferenceMapper.defaultEntity() }
        )
    }
}
