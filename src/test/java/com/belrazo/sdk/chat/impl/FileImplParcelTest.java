/*
 * A chat's file crosses screens in a Parcel (FileImpl.CREATOR, through the File the chat SDK hands
 * out): the file read back wraps the same engine file, its id and object id in the order written.
 */
package com.belrazo.sdk.chat.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.sdk.chat.model.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileImplParcelTest {

    @Test
    public void fileReadBackWrapsTheSameEngineFile() {
        BinderFile binderFile = new BinderFile();
        binderFile.setId("file-7");
        binderFile.setObjectId("binder-3");
        File file = new FileImpl(binderFile);

        Parcel parcel = Parcel.obtain();
        file.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        File read = FileImpl.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        BinderFile readFile = ((FileImpl) read).getBinderFile();
        assertEquals("file-7", readFile.getId());
        assertEquals("binder-3", readFile.getObjectId());
        assertEquals(binderFile, readFile);
    }
}
