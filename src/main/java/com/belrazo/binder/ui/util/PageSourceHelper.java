/*
 * Turns a media activity result into the files a page is made from: the request goes to a
 * MediaProcessTask as a Message (arg1 the request code, "data" the result), and the processed
 * Message comes back to the caller's PageSourceCallback. Declared nowhere in the tree; written
 * from its callers (BinderFragment, ShareFileHelper, FlowShareFileHelper, which read what=1012
 * with arg1 and the MediaItem/VideoInfo/list in obj) and from what MediaProcessTask reads for each
 * action (its case comments). The request code is passed on as the action; no file names another
 * mapping. Also the temporary image files MediaProcessTask saves into.
 */
package com.belrazo.binder.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.u1.MediaProcessTask;

import java.io.File;
import java.util.ArrayList;

public class PageSourceHelper {

    public interface PageSourceCallback {
        void onPostExecute(Message msg);
    }

    /** A temporary JPEG named after the image, in the SDK's temp folder. */
    public static File createTempImageFile(String displayName) {
        File dir = new File(SdkFactory.getBinderSdk().getResourceTempFolder());
        dir.mkdirs();
        return new File(dir, displayName + ".jpg");
    }

    /** Results other than RESULT_OK, or with no intent, are dropped. */
    public static void onActivityResult(Context context, final PageSourceCallback callback, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Message request = Message.obtain();
        request.arg1 = requestCode;
        Bundle bundle = new Bundle();
        switch (requestCode) {
            case 2: { // pick photos: one Intent per picked image
                ArrayList<Intent> picked = new ArrayList<>();
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        picked.add(new Intent().setData(data.getClipData().getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    picked.add(data);
                }
                bundle.putSerializable("data", picked);
                break;
            }
            case 1: { // a photo item with its uri
                MediaProcessTask.MediaItem item = new MediaProcessTask.MediaItem();
                item.uri = data.getData();
                request.obj = item;
                break;
            }
            case 3:
            case 4:
            case 5: {
                MediaProcessTask.VideoInfo info = new MediaProcessTask.VideoInfo();
                if (data.getData() != null) {
                    info.path = FileUriParser.getPath(context, data.getData());
                }
                request.obj = info;
                bundle.putParcelable("data", data);
                break;
            }
            default:
                request.obj = new MediaProcessTask.MediaItem();
                bundle.putParcelable("data", data);
                break;
        }
        request.setData(bundle);
        new MediaProcessTask(context) {
            @Override
            public void onPostExecute(Object result) {
                if (result instanceof Message && callback != null) {
                    callback.onPostExecute((Message) result);
                }
            }
        }.execute(request);
    }
}
