/*
 * Holds the two required arguments for a settings screen and rebuilds them from a Bundle.
 * fromBundle reads the profile section first and then the selected item. For each one it checks
 * that the key exists, that the type can be stored as Parcelable or Serializable, and that the
 * value is not null, and throws as soon as a check fails. equals, hashCode and toString are
 * written out by hand over the same two fields.
 */
package app.settings.args

import android.os.Bundle
import android.os.Parcelable
import app.domain.fields.NestedItem
import com.sc.feature_profile.domain.entities.ProfileServicesSectionEntity
import java.io.Serializable
import androidx.navigation.NavArgs

data class SettingsAndConfigurationFragmentArgs(
    val selectedServiceItem: NestedItem,
    val profileServicesSection: ProfileServicesSectionEntity
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsAndConfigurationFragmentArgs {
            // The class loader is set before any read so that the bundle can unmarshal the stored
            // objects with this app's classes.
            bundle.classLoader = SettingsAndConfigurationFragmentArgs::class.java.classLoader
            val __profileServicesSection: ProfileServicesSectionEntity?
            if (bundle.containsKey("profileServicesSectionEntity")) {
                // This check tests the declared class, not the stored value, so it gives the same
                // result on every call. An unsupported type throws UnsupportedOperationException
                // even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(ProfileServicesSectionEntity::class.java) || Serializable::class.java.isAssignableFrom(ProfileServicesSectionEntity::class.java)) {
                    // The nullable cast succeeds when the value is null. It throws
                    // ClassCastException if the stored value is some other type.
                    __profileServicesSection =
                        bundle.get("profileServicesSectionEntity") as ProfileServicesSectionEntity?
                    if (__profileServicesSection == null) {
                        throw IllegalArgumentException("Argument \"profileServicesSectionEntity\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ProfileServicesSectionEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profileServicesSectionEntity\" is missing and does not have an android:defaultValue")
            }
            val __selectedServiceItem: NestedItem?
            if (bundle.containsKey("selectedServiceItem")) {
                if (Parcelable::class.java.isAssignableFrom(NestedItem::class.java) || Serializable::class.java.isAssignableFrom(NestedItem::class.java)) {
                    // The same checks as for the profile section, with a key that matches the
                    // property name.
                    __selectedServiceItem = bundle.get("selectedServiceItem") as NestedItem?
                    if (__selectedServiceItem == null) {
                        throw IllegalArgumentException("Argument \"selectedServiceItem\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(NestedItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedServiceItem\" is missing and does not have an android:defaultValue")
            }
            // Both locals are non-null at this point, because every null or missing path above has
            // already thrown.
            return SettingsAndConfigurationFragmentArgs(
                selectedServiceItem = __selectedServiceItem,
                profileServicesSection = __profileServicesSection
            )
        }
    }

    /**
     * Two instances are equal only when both fields are equal, and the profile section is compared
     * first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsAndConfigurationFragmentArgs) return false
        if (profileServicesSection != other.profileServicesSection) return false
        if (selectedServiceItem != other.selectedServiceItem) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 times the section's hash plus the item's hash. For example, hashes 2 and
        // 5 give 67. Equal instances therefore always produce equal hashes.
        var result = profileServicesSection.hashCode()
        result = 31 * result + selectedServiceItem.hashCode()
        return result
    }

    /**
     * The first field is labelled with its bundle key, profileServicesSectionEntity, rather than
     * its property name.
     */
    override fun toString(): String {
        return "SettingsAndConfigurationFragmentArgs(profileServicesSectionEntity=$profileServicesSection" +
                ", selectedServiceItem=$selectedServiceItem)"
    }
}
