/*
 * Stand-in for play-services-places' PlaceBuffer (see Places): the places of a request with its
 * status. With no Places service it holds no rows.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.AbstractDataBuffer;

public class PlaceBuffer extends AbstractDataBuffer<Place> implements Result {
    private final Status status;

    PlaceBuffer(Status status) {
        super(null);
        this.status = status;
    }

    @Override
    public Place get(int position) {
        throw new IndexOutOfBoundsException("no place at " + position);
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
