/*
 * Queries the organization's member and unit directory under the org id held by the
 * MyProfileInteractorImpl singleton. Every public method first checks that org id; when it is
 * empty, the method reports error 404 with "No org id" to the callback and sends nothing.
 * Otherwise it builds a one-shot request with a random request id and the org id as object id.
 * Member replies pass through dispatchMembersResponse to one shared handler, while the unit
 * queries parse their replies inline. Root units persist in unitCache across calls, whereas
 * members and search results are built fresh each time with only an id and the org id.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.BizGroupUnit;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BizGroupInteractorImpl implements BizGroupInteractor {
    private static final String logTag = BizGroupInteractorImpl.class.getSimpleName();

    private MxBinderSdk binderSdk = SdkFactory.getBinderSdk();
    /**
     * Raw map from unit id to BizGroupUnit. Only retrieveRootGroupUnits writes it, and each
     * successful reply replaces it with the units that reply lists.
     */
    private Map unitCache = new HashMap<String, BizGroupUnit>();

    @Override
    public void retrieveGroupMembers(BizGroupUnit parent, int start, int limit,
            final Callback<List<BizGroupMember>> cb) {
        // The org id is read again on each call and when the request is built, so a change in the
        // profile takes effect on the next call.
        if (StringUtils2.isEmpty(MyProfileInteractorImpl.getInstance().getOrgId())) {
            Log.w(logTag, "retrieveGroupMembers(), no org id!");
            if (cb != null) {
                cb.onError(404, "No org id");
            }
            return;
        }

        JsonRequest req = new JsonRequest("SEARCH_ORG_MEMBER");
        String reqId = UUID.randomUUID().toString();
        req.setRequestId(reqId);
        req.setObjectId(MyProfileInteractorImpl.getInstance().getOrgId());
        if (parent != null) {
            req.setItemId(parent.getId());
        }

        req.addDataItem("start", start);
        req.addDataItem("limit", limit);
        req.addDataItem("recursively", Boolean.FALSE);
        Log.i(logTag, "retrieveGroupMembers(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse res, String requestId) {
                dispatchMembersResponse(BizGroupInteractorImpl.this, res, cb);
            }
        });
    }

    @Override
    public void retrieveRootGroupUnits(final Callback<Collection<BizGroupUnit>> cb) {
        if (StringUtils2.isEmpty(MyProfileInteractorImpl.getInstance().getOrgId())) {
            Log.w(logTag, "retrieveRootGroupUnits(), no org id!");
            if (cb != null) {
                cb.onError(404, "No org id");
            }
            return;
        }

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        String reqId = UUID.randomUUID().toString();
        req.setRequestId(reqId);
        req.setObjectId(MyProfileInteractorImpl.getInstance().getOrgId());
        req.addDataItem("property", "org_units");
        Log.i(logTag, "retrieveRootGroupUnits(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse res, String requestId) {
                if (res.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    final JsonResponseData datas = res.getDatas();
                    Map current = new HashMap<String, BizGroupUnit>();
                    if (datas != null) {
                        List<JsonResponseData> unitDatas =
                                datas.datasWithKey("org_units");
                        if (unitDatas != null) {
                            for (JsonResponseData unitData : unitDatas) {
                                String uid = unitData.stringValueWithKey("id");
                                BizGroupUnit record = (BizGroupUnit) unitCache.get(uid);
                                if (record == null) {
                                    record = new BizGroupUnit();
                                    record.setId(uid);
                                }
                                record.setObjectId(
                                        MyProfileInteractorImpl.getInstance().getOrgId());
                                current.put(uid, record);
                            }
                        }
                    }
                    unitCache = current;
                    if (cb != null) {
                        cb.onCompleted(unitCache.values());
                    }
                } else {
                    if (cb != null) {
                        cb.onError(res.getErrorCode(), res.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void searchGroupMembers(final BizGroupUnit parent,
            String keyword, int start, int limit, final Callback<List<BizGroupMember>> cb) {

        if (StringUtils2.isEmpty(MyProfileInteractorImpl.getInstance().getOrgId())) {
            Log.w(logTag, "searchGroupMembers(), no org id!");
            if (cb != null) {
                cb.onError(404, "No org id");
            }
            return;
        }

        JsonRequest req = new JsonRequest("SEARCH_ORG_MEMBER");
        String reqId = UUID.randomUUID().toString();
        req.setRequestId(reqId);
        req.setObjectId(MyProfileInteractorImpl.getInstance().getOrgId());
        if (parent != null) {
            req.setItemId(parent.getId());
        }

        if (keyword == null) {
            keyword = "";
        }

        req.addDataItem("keyword", keyword);
        req.addDataItem("start", start);
        req.addDataItem("limit", limit);
        req.addDataItem("recursively", parent == null);
        Log.i(logTag, "searchGroupMembers(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse res, String requestId) {
                dispatchMembersResponse(BizGroupInteractorImpl.this, res, cb);
            }
        });
    }

    @Override
    public void searchGroupUnits(BizGroupUnit parent, String keyword,
            final Callback<List<BizGroupUnit>> cb) {

        if (StringUtils2.isEmpty(MyProfileInteractorImpl.getInstance().getOrgId())) {
            Log.w(logTag, "searchGroupUnits(), no org id!");
            if (cb != null) {
                cb.onError(404, "No org id");
            }
            return;
        }

        JsonRequest req = new JsonRequest("SEARCH_ORG_UNIT");
        String reqId = UUID.randomUUID().toString();
        req.setRequestId(reqId);
        req.setObjectId(MyProfileInteractorImpl.getInstance().getOrgId());
        req.setItemId(parent == null ? "" : parent.getId());
        if (keyword == null) {
            keyword = "";
        }

        req.addDataItem("keyword", keyword);
        Log.i(logTag, "searchGroupUnits(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse res, String requestId) {
                if (res.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    List<BizGroupUnit> units = new ArrayList<>();
                    JsonResponseData datas = res.getDatas();
                    if (datas != null) {
                        List<JsonResponseData> unitDatas =
                                datas.datasWithKey("org_units");
                        if (unitDatas != null) {
                            for (JsonResponseData unitData : unitDatas) {
                                BizGroupUnit unit = new BizGroupUnit();
                                unit.setObjectId(MyProfileInteractorImpl.getInstance().getOrgId());
                                String uid = unitData.stringValueWithKey("id");
                                unit.setId(uid);
                                units.add(unit);
                            }
                        }
                    }

                    if (cb != null) {
                        cb.onCompleted(units);
                    }
                } else {
                    if (cb != null) {
                        cb.onError(res.getErrorCode(), res.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Shared entry point for both member queries; it forwards to the private handler.
     */
    public static void dispatchMembersResponse(BizGroupInteractorImpl interactor, JsonResponse res,
            Callback<List<BizGroupMember>> cb) {
        interactor.handleMembersResponse(res, cb);
    }

    /**
     * Reads the "group_users" array. Each member's org id is read when the reply arrives, not when
     * the request was sent. Missing data gives an empty list through onCompleted, not an error.
     */
    private void handleMembersResponse(JsonResponse res, final Callback<List<BizGroupMember>> cb) {
        if (res.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BizGroupMember> members = new ArrayList<>();
            JsonResponseData datas = res.getDatas();
            if (datas != null) {
                List<JsonResponseData> memberDatas =
                        datas.datasWithKey("group_users");
                if (memberDatas != null) {
                    for (JsonResponseData memberData : memberDatas) {
                        String mid = memberData.stringValueWithKey("id");
                        BizGroupMember member = new BizGroupMember();
                        member.setObjectId(MyProfileInteractorImpl.getInstance().getOrgId());
                        member.setId(mid);
                        members.add(member);
                    }
                }
            }
            if (cb != null) {
                cb.onCompleted(members);
            }
        } else {
            if (cb != null) {
                cb.onError(res.getErrorCode(), res.getErrorDescription());
            }
        }
    }
}
