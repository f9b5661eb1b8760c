/*
 * Holds the two string arguments, header and errorDesc, that a maintenance screen receives in a
 * Bundle. fromBundle is the only path that fills the map. It copies each key that is present, puts
 * in an empty string for each key that is absent, and rejects a key mapped to null. The getters
 * read back from the same map, and equals, hashCode and toString are all built on the getter
 * values.
 */
package ui.maintenance;

import android.os.Bundle;
import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class MaintenanceFragmentArgs implements NavArgs {
    public final HashMap arguments;

    public MaintenanceFragmentArgs() {
        this.arguments = new HashMap();
    }

    @NonNull
    public static MaintenanceFragmentArgs fromBundle(@NonNull Bundle bundle) {
        MaintenanceFragmentArgs maintenanceFragmentArgs = new MaintenanceFragmentArgs();
        // The class loader is set before any key is read, so that the bundle unparcels its
        // contents with this class's loader.
        bundle.setClassLoader(MaintenanceFragmentArgs.class.getClassLoader());
        // A key that is present but mapped to null throws, while a missing key falls back to an
        // empty string; errorDesc below follows the same rule.
        if (bundle.containsKey("header")) {
            String header = bundle.getString("header");
            if (header != null) {
                maintenanceFragmentArgs.arguments.put("header", header);
            } else {
                throw new IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.");
            }
        } else {
            maintenanceFragmentArgs.arguments.put("header", "");
        }
        if (bundle.containsKey("errorDesc")) {
            String errorDesc = bundle.getString("errorDesc");
            if (errorDesc != null) {
                maintenanceFragmentArgs.arguments.put("errorDesc", errorDesc);
            } else {
                throw new IllegalArgumentException("Argument \"errorDesc\" is marked as non-null but was passed a null value.");
            }
        } else {
            maintenanceFragmentArgs.arguments.put("errorDesc", "");
        }
        return maintenanceFragmentArgs;
    }

    @NonNull
    public final String getHeader() {
        return (String) this.arguments.get("header");
    }

    @NonNull
    public final String getErrorDesc() {
        return (String) this.arguments.get("errorDesc");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && MaintenanceFragmentArgs.class == object.getClass()) {
            MaintenanceFragmentArgs maintenanceFragmentArgs = (MaintenanceFragmentArgs) object;
            // Two instances are equal only when both have or both lack each key and the values
            // match, with two null values counting as a match.
            if (this.arguments.containsKey("header") != maintenanceFragmentArgs.arguments.containsKey("header")) {
                return false;
            }
            if ((getHeader() == null ? maintenanceFragmentArgs.getHeader() != null : !getHeader().equals(maintenanceFragmentArgs.getHeader())) || this.arguments.containsKey("errorDesc") != maintenanceFragmentArgs.arguments.containsKey("errorDesc")) {
                return false;
            }
            if (getErrorDesc() == null ? maintenanceFragmentArgs.getErrorDesc() != null : !getErrorDesc().equals(maintenanceFragmentArgs.getErrorDesc())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: header "a" (hash 97) and a null errorDesc give (97 + 31) * 31 + 0 = 3968.
        return ((getHeader() != null ? getHeader().hashCode() : 0) + 31) * 31 + (getErrorDesc() != null ? getErrorDesc().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("MaintenanceFragmentArgs{header=").append(getHeader()).append(", errorDesc=").append(getErrorDesc()).append("}").toString();
    }
}
