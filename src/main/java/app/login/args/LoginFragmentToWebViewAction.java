/*
 * Describes one navigation action from the login screen to a web view screen, keeping its three
 * arguments in the values map and reading them back through typed getters. The NavDirections side gets
 * its action id from the generated R class and copies the map into a Bundle under the same keys.
 * equals, hashCode and toString are all computed from the getters plus the action id.
 */
package app.login.args;

import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.sc.retail.authentication.ui.authentication.R;

import java.util.HashMap;

public final class LoginFragmentToWebViewAction implements NavDirections {

    /**
     * Public and mutable, so keys can be removed or replaced after construction; the containsKey
     * checks in getArguments and equals exist to cope with that.
     */
    public final HashMap values = new HashMap();

    /**
     * protocol defaults to an empty string and showLoader to false; only url comes from the
     * caller.
     */
    public LoginFragmentToWebViewAction(String url) {
        this.values.put("protocol", "");
        this.values.put("url", url);
        this.values.put("showLoader", false);
    }

    @NonNull
    public String getUrl() {
        return (String) this.values.get("url");
    }

    public boolean getShowLoader() {
        // Unboxes the stored Boolean, so this throws if the showLoader key has been removed or set
        // to null.
        return (Boolean) this.values.get("showLoader");
    }

    @NonNull
    public String getProtocol() {
        return (String) this.values.get("protocol");
    }

    @Override
    public int getActionId() {
        return R.id.action_loginFragment_to_multiPurposeWebViewFragment;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("protocol")) {
            bundle.putString("protocol", (String) this.values.get("protocol"));
        }

        if (this.values.containsKey("url")) {
            bundle.putString("url", (String) this.values.get("url"));
        }

        if (this.values.containsKey("showLoader")) {
            bundle.putBoolean("showLoader", (Boolean) this.values.get("showLoader"));
        }

        return bundle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            LoginFragmentToWebViewAction other = (LoginFragmentToWebViewAction) o;

            if (this.values.containsKey("protocol") != other.values.containsKey("protocol")) {
                return false;
            }

            if (this.getProtocol() != null) {
                if (!this.getProtocol().equals(other.getProtocol())) {
                    return false;
                }
            } else if (other.getProtocol() != null) {
                return false;
            }

            if (this.values.containsKey("url") != other.values.containsKey("url")) {
                return false;
            }

            if (this.getUrl() != null) {
                if (!this.getUrl().equals(other.getUrl())) {
                    return false;
                }
            } else if (other.getUrl() != null) {
                return false;
            }

            if (this.values.containsKey("showLoader") != other.values.containsKey("showLoader")) {
                return false;
            } else if (this.getShowLoader() != other.getShowLoader()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds protocol, url, showLoader and the action id with multiplier 31; for protocol "", a
        // null url and showLoader false this gives ((0 + 31) * 31 + 0) * 31 + 0 = 29791, then
        // 29791 * 31 = 923521 plus the action id.
        return ((((this.getProtocol() != null ? this.getProtocol().hashCode() : 0) + 31) * 31 + (this.getUrl() == null ? 0 : this.getUrl().hashCode())) * 31 + (this.getShowLoader() ? 1 : 0)) * 31 + this.getActionId();
    }

    @Override
    public String toString() {
        return "ActionLoginFragmentToMultiPurposeWebViewFragment(actionId=" + this.getActionId() + "){" + "protocol=" + this.getProtocol() + ", url=" + this.getUrl() + ", showLoader=" + this.getShowLoader() + "}";
    }
}
