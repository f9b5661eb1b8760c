/*
 * Models a signature file inside a binder, reading most attributes from stored properties and
 * fetching its pages and signees with RETRIEVE_LIST requests on the SDK. Each list is built inside
 * the response listener into a local list that is returned after sendRequest, and every entry is
 * an id-only handle sharing this file's object id. The first page, page count, current signee and
 * signees to sign each build on these fetches and send a new request instead of reusing an earlier
 * result. Only the file id and object id travel through a Parcel, and setSignStatus writes the
 * signing flag back to the server.
 */
package com.belrazo.binder.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Entity class for signature file.
 */
public class SignatureFile extends BinderFile implements Parcelable {
    private static final String logTag = "SignatureFile";
    /**
     * Last creator built by getCreator, kept while the creator id is unchanged.
     */
    private BinderMember cachedCreator;

    /**
     * Reads the file id and then the object id, the same order in which writeToParcel writes them;
     * reordering either side swaps the two values.
     */
    public static final Parcelable.Creator<SignatureFile> CREATOR
            = new Parcelable.Creator<SignatureFile>() {
        @Override
        public SignatureFile createFromParcel(Parcel in) {
            String fileId = in.readString();
            String objId = in.readString();
            SignatureFile signFile = new SignatureFile();
            signFile.setId(fileId);
            signFile.setObjectId(objId);
            return signFile;
        }

        @Override
        public SignatureFile[] newArray(int size) {
            return new SignatureFile[size];
        }
    };

    public static String getLogTag() {
        return logTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getId());
        out.writeString(getObjectId());
    }

    /**
     * Get converted PDF
     */
    public BinderResource getConvertedPdf() {
        String convertedPdfId = getProperty("converted_pdf_resource");
        // A null or empty resource id means there is no converted PDF, and null is returned.
        if (convertedPdfId != null && !convertedPdfId.equals("")) {
            BinderResource resource = new BinderResource();
            resource.setId(convertedPdfId);
            resource.setObjectId(mObjectId);
            return resource;
        }

        return null;
    }

    /**
     * Get create time for signed file
     */
    @Override
    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    /**
     * Get the current signee that needs to sign now.
     *
     * @return Current Signee
     */
    public BinderSignee getCurrentSignee() {
        List<BinderSignee> signees = getOrderedSignees();
        // Signees are checked in server order, and the first one not yet submitted is current.
        // Null comes back when all have submitted or the list is empty.
        for (BinderSignee signee : signees) {
            if (!signee.isSubmitted()) {
                return signee;
            }
        }
        return null;
    }

    /**
     * get Creator of signed file
     */
    @Override
    public BinderMember getCreator() {
        String creatorId = super.getProperty("creator");
        // An empty creator id clears the cache and returns null. Otherwise a new BinderMember is
        // made only when the id changes.
        if (!StringUtils2.isEmpty(creatorId)) {
            if (cachedCreator == null || !StringUtils2.equals(cachedCreator.getId(), creatorId)) {
                cachedCreator = new BinderMember();
                cachedCreator.setId(creatorId);
                cachedCreator.setObjectId(mObjectId);
            }
        } else {
            cachedCreator = null;
        }
        return cachedCreator;
    }

    /**
     * Get first page.
     */
    @Override
    public BinderPage getFirstPage() {
        // Each call sends a fresh page request; an empty list gives null.
        List<BinderPage> pageList = getPages();
        if (pageList.size() > 0) {
            return pageList.get(0);
        }

        return null;
    }

    /**
     * Get file name of signed file.
     */
    @Override
    public String getName() {
        return super.getProperty("name");
    }

    /**
     * @return The order number of the signed file.
     */
    public String getOrderNumber() {
        return super.getProperty("order_number");
    }

    /**
     * Get Ordered list of signees.
     */
    public List<BinderSignee> getOrderedSignees() {
        // Filled by the listener; it stays empty if the response is not a success.
        final List<BinderSignee> signeeList = new ArrayList<BinderSignee>();
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(mId);
        req.setObjectId(mObjectId);
        req.addDataItem("property", "signee");
        mBinderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String requestId) {
                if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData data = resp.getDatas();
                    List<JsonResponseData> list = data.datasWithKey("signee");
                    for (JsonResponseData signeeData : list) {
                        // Null entries in the response are skipped rather than added as signees.
                        if (signeeData == null) {
                            continue;
                        }

                        String signeeId = signeeData.stringValueWithKey("id");
                        BinderSignee signee = new BinderSignee();
                        signee.setId(signeeId);
                        signee.setObjectId(mObjectId);
                        signeeList.add(signee);
                    }
                }
            }
        });

        return signeeList;
    }

    /**
     * Get Ordered list of signees to sign.
     */
    public List<BinderSignee> getOrderedSigneesToSign() {
        List<BinderSignee> returnList = new ArrayList<BinderSignee>();
        List<BinderSignee> list = getOrderedSignees();

        for (BinderSignee signee : list) {
            // Only signees with at least one element are kept, in their original order; a signee
            // with zero elements is left out.
            if (signee.getElementCount() > 0) {
                returnList.add(signee);
            }
        }

        return returnList;
    }

    /**
     * Get page count.
     *
     * @return The page count.
     */
    @Override
    public int getPageCount() {
        // The count comes from fetching the full page list, so each call is a round trip through
        // sendRequest.
        List<BinderPage> pages = getPages();
        return pages.size();
    }

    /**
     * Get pages of the signed file.
     */
    @Override
    public List<BinderPage> getPages() {
        final List<BinderPage> pageList = new ArrayList<BinderPage>();
        // Unlike the other requests here, this request is built by RequestFactory with a random
        // UUID as its id.
        JsonRequest req = RequestFactory.createRequest("RETRIEVE_LIST", UUID.randomUUID().toString());
        req.setItemId(mId);
        req.setObjectId(mObjectId);
        req.addDataItem("property", "pages");
        mBinderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String requestId) {
                if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData data = resp.getDatas();
                    List<JsonResponseData> list = data.datasWithKey("pages");
                    for (JsonResponseData pageData : list) {
                        if (pageData == null) {
                            continue;
                        }
                        String pageId = pageData.stringValueWithKey("id");
                        BinderPage page = new BinderPage();
                        page.setId(pageId);
                        page.setObjectId(mObjectId);
                        pageList.add(page);
                    }
                }
            }
        });

        return pageList;
    }

    /**
     * Get the current status of signature file.
     *
     * @return Status integer.
     */
    public int getSignStatus() {
        return super.getPropertyIntValue("status");
    }

    /**
     * Get update time for signed file
     */
    @Override
    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }


    /**
     * Tells if the signed file is deleted or not.
     *
     * @return True if deleted, or false.
     */
    @Override
    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    /**
     * Tells if the signed file can be signed.
     *
     * @return True if file is in signing status.
     */
    public boolean isSigning() {
        return super.getPropertyBoolValue("is_signing");
    }

    /**
     * Signature files are always server files.
     *
     * @return Always true.
     */
    @Override
    public boolean isServerFile() {
        return true;
    }

    /**
     * Check if currently logined user is a signee of this signature file.
     * And return signee if so, or else return null.
     *
     * @return Signee signe.
     */
    public BinderSignee mySignee() {
        String signeeId = super.getProperty("my_signee");
        BinderSignee signee = null;
        // An empty my_signee property leaves the result null, meaning the current user is not a
        // signee.
        if (!StringUtils2.isEmpty(signeeId)) {
            signee = new BinderSignee();
            signee.setId(signeeId);
            signee.setObjectId(mObjectId);
        }
        return signee;
    }

    /**
     * Send request to set the signing status.
     */
    public void setSignStatus(boolean isSigning) {
        JsonRequest req = new JsonRequest("SIGNATURE_SET_SIGNING");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(mId);
        req.setObjectId(mObjectId);
        req.addDataItem("is_signing", isSigning);
        // The outcome is only logged; the caller gets nothing back about success or failure.
        mBinderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String requestId) {
                if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    Log.i(logTag, "setSignStatus: completed");
                } else {
                    Log.e(logTag, "setSignStatus: errorCode={}, errorMsg={}",
                            resp.getErrorCode(), resp.getErrorDescription());
                }
            }
        });
    }
}
