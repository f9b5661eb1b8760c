/*
 * Stand-in for play-services-places' AutocompletePredictionBuffer (see Places): the predictions of
 * a query with its status. With no Places service it holds no rows.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.AbstractDataBuffer;

public class AutocompletePredictionBuffer extends AbstractDataBuffer<AutocompletePrediction> implements Result {
    private final Status status;

    AutocompletePredictionBuffer(Status status) {
        super(null);
        this.status = status;
    }

    @Override
    public AutocompletePrediction get(int position) {
        throw new IndexOutOfBoundsException("no prediction at " + position);
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
