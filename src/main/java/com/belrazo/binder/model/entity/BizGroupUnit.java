/*
 * Represents an organization unit whose fields are read from the binder SDK's property store
 * through EntityBase, keyed by its object id and item id. getSubUnits sends a RETRIEVE_LIST
 * request for the org_units property. Its response listener turns each returned id into a child
 * unit that shares this unit's object id, reusing any child already in the list. findSubUnit and
 * getSubUnitList are static bridges that let the anonymous listener reach the private lookup and
 * the private list. getParent builds a handle to the parent from the parent property without
 * sending any request.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.StringUtils2;

public class BizGroupUnit extends EntityBase {
    /**
     * Child list, created on first use; it keeps units found by earlier responses and is the same
     * list object that getSubUnits returns.
     */
    private List subUnits;

    public static BizGroupUnit findSubUnit(BizGroupUnit bgu, String subUnitId) {
        return bgu.findSubUnitById(subUnitId);
    }

    public String getName() {
        return super.getProperty("name");
    }

    /**
     * A unit with no order_number property gets Float.MAX_VALUE, so an ascending sort places it
     * after every unit that has a number.
     */
    public float getOrderNumber() {
        return super.getPropertyFloatValue("order_number", Float.MAX_VALUE);
    }

    public BizGroupUnit getParent() {
        String parentId = super.getProperty("parent");
        // Builds a new object on every call; it takes this unit's object id and uses the raw
        // parent property as its id, with no check that the property is set.
        BizGroupUnit parent = new BizGroupUnit();
        parent.setObjectId(this.getObjectId());
        parent.setId(parentId);
        return parent;
    }

    private BizGroupUnit findSubUnitById(String subUnitId) {
        // Linear search by id; returns null when the list is null, when it is empty, or when no
        // child matches.
        if (subUnits != null && !subUnits.isEmpty()) {
            for (Iterator iterator = subUnits.iterator(); iterator.hasNext(); ) {
                BizGroupUnit bgu = (BizGroupUnit) iterator.next();
                if (StringUtils2.equals(bgu.getId(), subUnitId)) {
                    return bgu;
                }
            }
        }
        return null;
    }

    public List<BizGroupUnit> getSubUnits() {
        if (subUnits == null)
            subUnits = new ArrayList();
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(super.getObjectId());
        request.setItemId(super.getId());
        request.addDataItem("property", "org_units");

        // The list is returned right after the request is sent; children are added inside this
        // listener, so the caller sees them only after the response has been handled.
        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData responseData = response.getDatas();
                    if (responseData != null) {
                        List<JsonResponseData> orgUnits = responseData.datasWithKey("org_units");
                        for (Iterator iterator = orgUnits.iterator(); iterator.hasNext(); ) {
                            JsonResponseData data = (JsonResponseData) iterator.next();
                            String unitId = data.stringValueWithKey("id");
                            // Looking the id up first keeps one instance per id, so repeated
                            // refreshes reuse existing children instead of adding duplicates.
                            BizGroupUnit unit = BizGroupUnit.findSubUnit(BizGroupUnit.this, unitId);
                            if (unit == null) {
                                unit = new BizGroupUnit();
                                unit.setObjectId(BizGroupUnit.this.getObjectId());
                                unit.setId(unitId);
                                BizGroupUnit.getSubUnitList(BizGroupUnit.this).add(unit);
                            }
                        }
                    }
                }
            }
        });
        return subUnits;
    }

    public String getUnitId() {
        return super.getProperty("id");
    }

    private static List getSubUnitList(BizGroupUnit bgu) {
        return bgu.subUnits;
    }
}
