/*
 * The app's say over how the behaviour collector treats a text field, set on LandaLioConfig
 * (setFieldCallback) and asked by EditTextHandler: whether to monitor the field, its type (which
 * decides masking) and the name it is reported under. A null answer leaves the collector's own
 * choice (the ignored-fields set, the input type, the resource name).
 */
package com.landalio.android;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ILandaLioFieldCallback {

    @Nullable
    Boolean shouldBeMonitored(@NonNull EditText editText);

    @Nullable
    String getFieldType(@NonNull EditText editText);

    @Nullable
    String getFieldName(@NonNull EditText editText);
}
