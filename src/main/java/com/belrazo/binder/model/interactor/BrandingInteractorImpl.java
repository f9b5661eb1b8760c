/*
 * Reads organization branding settings and org tags from property values held by the binder SDK.
 * The flag and path getters fetch the org id from MyProfileInteractorImpl on every call and query
 * a property on that org, returning false or null when there is no org id. Org tags are a JSON
 * string stored on the current user; it is parsed once and kept in orgTags until cleanup clears
 * it. getDefaultBrandingCoverPath fetches the cover path asynchronously through
 * getPropertyValueAsync and a DownloadAdapter.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.Arrays;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandingInteractorImpl implements BrandingInteractor {
    private static final String logTag = BrandingInteractorImpl.class.getSimpleName();

    private final MxBinderSdk binderSdk = SdkFactory.getBinderSdk();
    /**
     * Null means not yet loaded. It also stays null when the property is empty, so the next read
     * tries again.
     */
    private JSONObject orgTags;

    /**
     * With no SDK, a new empty object is returned each time and not cached. Malformed JSON caches
     * an empty object, so parsing is not retried until cleanup.
     */
    private JSONObject getOrgTags() {
        if (binderSdk == null) {
            return new JSONObject();
        }
        if (orgTags == null) {
            String json = binderSdk.getPropertyStringValue(
                    binderSdk.getUserId(),
                    "",
                    "org_tags");
            Log.d(logTag, "getOrgTags(), json={}", json);
            try {
                if (!TextUtils.isEmpty(json)) {
                    orgTags = new JSONObject(json);
                }
            } catch (JSONException exp) {
                orgTags = new JSONObject();
            }
        }
        return orgTags;
    }

    @Override
    public void cleanup() {
        // Forces the next getTagValue call to read and parse the property again.
        orgTags = null;
    }

    @Override
    public boolean hasBranding() {
        MyProfileInteractor mpi = MyProfileInteractorImpl.getInstance();
        String orgId = null;
        if (mpi != null) {
            orgId = mpi.getOrgId();
        }

        if (!StringUtils2.isEmpty(orgId)) {
            return binderSdk.getPropertyBoolValue(orgId, "", "org_has_branding");
        }
        return false;
    }

    @Override
    public boolean isHideBelrazoLogo() {
        MyProfileInteractor mpi = MyProfileInteractorImpl.getInstance();
        String orgId = null;
        if (mpi != null) {
            orgId = mpi.getOrgId();
        }

        if (!StringUtils2.isEmpty(orgId)) {
            return binderSdk.getPropertyBoolValue(
                    orgId,
                    "",
                    "org_is_hide_belrazo_logo");
        }
        return false;
    }

    @Override
    public String getBrandingBinderCoverPath() {
        MyProfileInteractor mpi = MyProfileInteractorImpl.getInstance();
        String orgId = null;
        if (mpi != null) {
            orgId = mpi.getOrgId();
        }

        if (!StringUtils2.isEmpty(orgId)) {
            return binderSdk.getPropertyStringValue(
                    orgId,
                    "",
                    "branding_binder_cover_path");
        }
        return null;
    }

    @Override
    public String getBrandingClipWaterMarkPath() {
        MyProfileInteractor mpi = MyProfileInteractorImpl.getInstance();
        String orgId = null;
        if (mpi != null) {
            orgId = mpi.getOrgId();
        }

        if (!StringUtils2.isEmpty(orgId)) {
            return binderSdk.getPropertyStringValue(
                    orgId,
                    "",
                    "branding_record_water_mark_path");
        }
        return null;
    }

    @Override
    public void getDefaultBrandingCoverPath(final EntityBase.OnDownloadListener cb) {
        String requestId = UUID.randomUUID().toString();
        MyProfileInteractor mpi = MyProfileInteractorImpl.getInstance();
        String orgId = null;
        if (mpi != null) {
            orgId = mpi.getOrgId();
        }

        if (!StringUtils2.isEmpty(orgId)) {
            String path = "branding_binder_cover_path";
            getPropertyValueAsync(path, requestId, orgId,
                    new DownloadAdapter(path, cb) {
                        @Override
                        public void onResponse(JsonResponse res, String requestId) {
                            super.onResponse(res, requestId);
                            res.isRequestDone();
                        }
                    });
        } else {
            cb.onComplete(requestId, "");
        }
    }

    /**
     * Requests the single property named by key on objId, and turns on progress reporting only
     * when a listener is given. With no SDK it returns without calling the listener.
     */
    public void getPropertyValueAsync(String key, String reqId, String objId,
            MxBinderSdk.OnResponseListener res) {
        if (binderSdk == null) {
            return;
        }

        JsonRequest req = new JsonRequest("RETRIEVE_PROPERTY");
        req.setRequestId(reqId);
        req.setObjectId(objId);
        req.addDataItem("properties", Arrays.asList(key));
        if (res != null) {
            req.setReportProgress(true);
        }
        binderSdk.sendRequest(req, res);
    }

    @Override
    public int getTagValue(String key, int defaultValue) {
        JSONObject tags = getOrgTags();
        return tags != null ? tags.optInt(key, defaultValue) : defaultValue;
    }

    @Override
    public String getTagValue(String key, String defaultValue) {
        JSONObject tags = getOrgTags();
        return tags != null ? tags.optString(key, defaultValue) : defaultValue;
    }
}
