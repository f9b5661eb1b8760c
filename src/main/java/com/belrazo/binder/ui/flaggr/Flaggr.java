/*
 * Keeps on/off switches backed by boolean resources, keyed by resource id, in one lazily created
 * instance. initialize must supply a Context before any lookup, because both a flag's first read
 * and name-to-id resolution go through its resources. A flag's first lookup caches the resource
 * value, and enable and disable then change only that cached state, so overrides last as long as
 * the instance.
 */
package com.belrazo.binder.ui.flaggr;

import android.content.Context;
import android.util.SparseArray;

import com.belrazo.flag.FlagNotFoundException;
import com.belrazo.flag.FlagNotOverridableException;
import com.belrazo.flags.BooleanPair;

public final class Flaggr {

    private static volatile Flaggr instance;

    private Context context;

    /**
     * Per-id cache: the first value is the current state, and the second says whether that state
     * may be changed.
     */
    private SparseArray flags = new SparseArray<BooleanPair>();

    /**
     * The resource is read only on the first request for an id; later calls return the same
     * mutable pair.
     */
    private BooleanPair getFlagState(int id) {
        BooleanPair flag;
        if ((flag = (BooleanPair) flags.get(id)) != null) {
            return flag;
        }
        boolean state = context.getResources().getBoolean(id);
        flag = new BooleanPair(state, true);
        flags.put(id, flag);
        return flag;
    }

    public static Flaggr getInstance() {
        if (instance == null) {
            synchronized (Flaggr.class) {
                // Checked again inside the lock so that two threads passing the outer check create
                // only one instance.
                if (instance == null) {
                    instance = new Flaggr();
                }
            }
        }
        return instance;
    }

    /**
     * Disables specified flag
     */
    public void disable(int id) {
        if (getFlagState(id).getSecond() == false) {
            throw new FlagNotOverridableException(id);
        }
        getFlagState(id).setFirst(false);
    }

    /**
     * Enables specified flag
     */
    public void enable(int id) {
        if (getFlagState(id).getSecond() == false) {
            throw new FlagNotOverridableException(id);
        }
        getFlagState(id).setFirst(true);
    }

    public void initialize(Context context) {
        this.context = context;
    }

    /**
     * Returns is specified flag enabled
     */
    public boolean isEnabled(int id) {
        return getFlagState(id).getFirst();
    }

    /**
     * Returns true if Flaggr is initialized
     * Otherwise returns false
     */
    public boolean isInitialized() {
        return context != null;
    }

    /**
     * Returns false if state of the flag is fixed and not overridable
     */
    public boolean isOverridable(int id) {
        return getFlagState(id).getSecond();
    }

    public void disable(String id) {
        int resId = getFlagId(id);
        // getIdentifier returns 0 when the package has no bool resource with that name.
        if (resId == 0) {
            throw new FlagNotFoundException(id);
        }
        disable(resId);
    }

    public void enable(String id) {
        int resId = getFlagId(id);
        if (resId == 0) {
            throw new FlagNotFoundException(id);
        }
        enable(resId);
    }

    private Flaggr() {

    }

    public int getFlagId(String id) {
        return context.getResources().getIdentifier(id, "bool", context.getPackageName());
    }

}
