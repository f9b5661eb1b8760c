/*
 * Load states for popular services; only LoadedState carries data, so callers must match it before
 * they read the entity.
 */
package app.domain.fields

import com.sc.feature_profile.domain.entities.PopularServicesEntity

sealed class PopularServicesState {
    object LoadingState : PopularServicesState()

    /**
     * A plain class rather than a data class, so two instances are equal only if they are the same
     * object.
     */
    class LoadedState(
        val popularServicesSectionEntity: PopularServicesEntity,
    ) : PopularServicesState()

    object EmptyState : PopularServicesState()
}
