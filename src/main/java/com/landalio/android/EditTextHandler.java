/*
 * Keeps a monitor for each EditText under a root view, and under later windows of the same
 * activity, that passes the ignore check, and wraps each field's focus listener so focus events
 * reach that monitor and the BKEventRecorder. The constructor walks the tree breadth-first through
 * addAll, then scanWindows reads the window manager's root-view list by reflection, registers the
 * windows listed after the root view and hooks their Window.Callback with WindowCallbackWrapper.
 * Hierarchy callbacks add and drop fields as views come and go, and onWindowFocusChanged forwards
 * focus and prunes fields whose window is gone. fieldMap is the shared state that add, the delayed
 * field check, the removal paths and removeAll all read or change.
 */
package com.landalio.android;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalio.eellell;
import com.landalio.eeeeell;
import com.landalio.eeleell;
import com.landalio.eleeell;
import com.landalio.ellllel;
import com.landalio.EventFilter;
import com.landalio.ViewRecorderFactory;
import com.landalio.WindowCallbackWrapper;
import com.landalio.EditTimingsStore;
import com.landalio.BKEventRecorder;
import com.landalio.LandaLioConfig;
import com.landalio.KeyMonitor;
import com.landalio.EditTextMonitor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Handles the EditTexts through the View tree
 */
public class EditTextHandler implements ViewGroup.OnHierarchyChangeListener {
    /**
     * Registered field to monitor; add puts an entry only after the focus wrapper is installed,
     * and the removal paths detach a field before dropping its entry.
     */
    private final SyncedWeakHashMap<EditText, EditTextMonitor> fieldMap = new SyncedWeakHashMap<>();
    /**
     * Used to create each monitor and, in scanWindows, compared by identity with the Activity that
     * owns a window.
     */
    private Context context;
    /**
     * scanWindows finds this exact object in the root-view list and only looks at windows listed
     * after it.
     */
    private View rootView;
    private LandaLioConfig settings;
    /**
     * Handed to every BehavioFocusChangeListener that add installs.
     */
    private BKEventRecorder rules;
    /**
     * May be null; it is only passed on to the window callback wrappers.
     */
    private EventFilter filter;
    /**
     * Inverse of the config flag; when true, addAll leaves ViewGroup hierarchy listeners
     * untouched, so views inflated later are not picked up.
     */
    private boolean noHierarchyListen;
    /**
     * Simple class name of the context, used in log messages and as the fallback match on a
     * window's toString in scanWindows.
     */
    private String className;
    private static final String emptyValue = eellell.k006Bkkk006Bk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f5c5), (char) (ellllel.ssss007300730073() ^ 0x23b5f5c2), (char) (ellllel.ssss007300730073() ^ 0x23b5f5eb));

    /**
     * Registers the EditTexts under the root view and in the windows added after it
     *
     * @param context  context the handler belongs to
     * @param filter   filter handed to the window callbacks
     * @param rootView root of the view tree to monitor
     * @param rules    recorder passed to the focus listeners
     * @param settings monitoring configuration
     */
    public EditTextHandler(@NonNull Context context, @Nullable EventFilter filter, @NonNull View rootView, @NonNull BKEventRecorder rules, @NonNull LandaLioConfig settings) {
        this.context = context;
        this.filter = filter;
        this.rootView = rootView;
        this.rules = rules;
        this.settings = settings;
        // Read once here, so a later change to the config has no effect on this handler.
        this.noHierarchyListen = !settings.listenHierarchyChanges();
        this.className = context.getClass().getSimpleName();
        // The root tree is registered first; scanWindows then adds only windows listed after the
        // root view, so the root is never registered twice through that path.
        addAll(rootView);
        scanWindows();
        // onChildViewRemoved undoes this per field with KeyMonitor.removeViewListener for each
        // EditText that leaves the tree.
        KeyMonitor.addViewListener(0, 0, -1, -1, rootView);
    }

    /**
     * Matches only the exact value 18; it is reached through isPasswordInputType after the 0xfff
     * mask.
     */
    private static boolean isSpecialKeyCode(int flag) {
        return flag == 18;
    }

    /**
     * Matches only the exact value 225, after the same mask.
     */
    private static boolean isEditKeyCode(int flag) {
        return flag == 225;
    }

    /**
     * Matches only the exact value 129, after the same mask.
     */
    private boolean isPasswordVariation(int flag) {
        return flag == 129;
    }

    private boolean isPasswordInputType(int flag) {
        // Keeps the low twelve bits, so higher bits on the field do not stop a match: an input
        // type of 0x4081 becomes 0x081, which is 129 and masks the field.
        flag &= 0xfff;

        // Any other masked value, including 0, gives false, so the field is not masked on its
        // input type alone.
        return isPasswordVariation(flag) || isEditKeyCode(flag) || isSpecialKeyCode(flag);
    }

    private boolean shouldIgnoreField(@NonNull EditText editText) {
        // A non-null answer from the field callback decides on its own; a null answer falls
        // through to the ignored-fields list.
        if (settings.getFieldCallback() != null) {
            Boolean result = settings.getFieldCallback().shouldBeMonitored(editText);
            if (result != null) {
                return !result;
            }
        }
        try {
            // getResourceEntryName throws Resources.NotFoundException for an id with no resource
            // entry, such as a field without an id; the catch below then keeps the field
            // monitored.
            String name = editText.getResources().getResourceEntryName(editText.getId());
            if (settings.getIgnoredFields().contains(name)) {
                return true;
            }
        } catch (Resources.NotFoundException ignored) { }
        return false;
    }

    private boolean shouldMask(@NonNull EditText editText) {
        // Precedence is the callback's type, then the masked and normal id lists, then anonymous
        // collection, then the input type; the first rule that decides wins.
        if (settings.getFieldCallback() != null) {
            String type = settings.getFieldCallback().getFieldType(editText);
            if (type != null) {
                // Only these two callback values decide; any other non-null type falls through to
                // the id lists as if the callback gave null.
                if (type.equals(eellell.k006B006B006B006Bkk("", (char) (eeeeell.sss0073007300730073() ^ 0x40fbcddf), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a34)))) {
                    return true;
                }
                if (type.equals(eellell.k006B006B006B006Bkk("", (char) (eeleell.k006Bkkkkk() ^ 0xfff24a2f), (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd5e)))) {
                    return false;
                }
            }
        }
        // exact matches on the field ids overwrite the mask settings.
        try {
            String name = editText.getResources().getResourceEntryName(editText.getId());
            // An empty entry name is not looked up, so it can never match either list.
            if (!name.isEmpty()) {
                // The masked list is checked first, so a name that appears in both lists is
                // masked.
                if (settings.getMaskedFields().contains(name)) {
                    return true;
                }
                if (settings.getNormalFields().contains(name)) {
                    return false;
                }
            }
        } catch (Resources.NotFoundException ignored) { }

        // With anonymous collection every field not settled above is masked, whatever its input
        // type.
        if (settings.isAnonymousMaskedCollection()) {
            return true;
        }
        return isPasswordInputType(editText.getInputType());
    }

    private String getTagOrDescription(@NonNull EditText current) {
        String result = null;
        // The tag wins only if its string is not blank; a blank tag is kept as the result when
        // there is no content description.
        Object temp = current.getTag();
        result = (temp == null ? null : temp.toString());
        if (result != null && !result.trim().isEmpty()) {
            return result;
        }
        // If the content description is null, the result stays the tag's string, which may be null
        // or blank; resolveFieldName rejects both and moves on.
        if (current.getContentDescription() != null) {
            String cd = current.getContentDescription().toString();
            if (cd != null) {
                result = cd;
            }
        }
        return result;
    }

    private String resolveFieldName(@NonNull EditText editText) {
        // start with the name given by the field callback
        String name = null;
        // A non-blank callback name is returned as it is, without the prefix or the hash-code
        // suffix that the other names get.
        if (settings.getFieldCallback() != null) {
            name = settings.getFieldCallback().getFieldName(editText);
            if (name != null && !name.trim().isEmpty()) {
                return name;
            }
        }

        // The prefix comes from shouldMask, which asks the callback again, so callback methods can
        // run several times for one field during add.
        final String prefix =
                (shouldMask(editText) ? eellell.k006Bkkk006Bk("", (char) (eleeell.ss00730073007300730073() ^ 0x58772511), (char) (eeleell.k006Bkkkkk() ^ 0xfff24afd), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a32)) :
                                        eellell.k006Bkkk006Bk("", (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd73), (char) (eleeell.ss00730073007300730073() ^ 0x5877254c), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a30)));
        // we lost the advantage of detecting the field name, try to recover from the data available
        // see if we can find a name in the resources
        try {
            // This overwrites a blank callback name; a missing id leaves name as it was, and the
            // blank check below covers that.
            name = editText.getResources().getResourceEntryName(editText.getId());
        } catch (Resources.NotFoundException ignored) {
        }

        if (name == null || name.trim().isEmpty()) {
            name = getTagOrDescription(editText);
        }

        // we lost all attempts to detect a field name
        if (name == null || name.trim().isEmpty()) {
            // Every field with no id, tag or description gets this same name, so only the
            // hash-code suffix tells them apart.
            name = eellell.k006Bkkk006Bk("", (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd94), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a7d), (char) (ellllel.ssss007300730073() ^ 0x23b5f5ef));
        }
        // With the suffix a field named email becomes prefix, then email, then the separator
        // string, then a hash code such as 12345678; with removeSuffix it is just prefix plus
        // email.
        if (!settings.removeSuffix()) {
            name += eellell.k006B006B006B006Bkk("", (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd9e), (char) (ellllel.ssss007300730073() ^ 0x23b5f5e8)) + editText.hashCode();
        }

        return prefix + name;
    }

    public void add(@NonNull EditText editText) {
        LogBridge.d(eellell.k006Bkkk006Bk("", (char) (eleeell.ss00730073007300730073() ^ 0x5877253c), (char) (ellllel.ssss007300730073() ^ 0x23b5f58b), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a32)),
                eellell.k006B006B006B006Bkk("", (char) (eeleell.k006Bkkkkk() ^ 0xfff24a4e), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a36)) + className +
                        eellell.k006Bkkk006Bk("", (char) (eeeeell.sss0073007300730073() ^ 0x40fbcdab), (char) (eleeell.ss00730073007300730073() ^ 0x5877257f), (char) (ellllel.ssss007300730073() ^ 0x23b5f5ed)) + editText);

        // the field is already monitored
        if (editText.getOnFocusChangeListener() instanceof BehavioFocusChangeListener) {
            // A wrapper already on the field means it was registered before; a second wrapper is
            // never stacked, and a field wrapped without a map entry here is left untouched.
            EditTextMonitor monitor = fieldMap.get(editText);
            if (monitor == null) {
                return;
            }
            LogBridge.i(eellell.k006B006B006B006Bkk("", (char) (eleeell.ss00730073007300730073() ^ 0x58772596), (char) (ellllel.ssss007300730073() ^ 0x23b5f5e8)),
                    eellell.k006Bkkk006Bk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f522), (char) (0x58772596 ^ eleeell.ss00730073007300730073()), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a33)) + className +
                            eellell.k006Bkkk006Bk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f5a2), (char) (eeleell.k006Bkkkkk() ^ 0xfff24ac6), (char) (0x40fbcd5a ^ eeeeell.sss0073007300730073())) +
                            monitor.getFieldName());
            return;
        }

        // do not monitor this field
        if (shouldIgnoreField(editText)) {
            // Ignored fields are only logged, but resolveFieldName still runs for the message, so
            // the callback is queried for skipped fields too.
            LogBridge.i(eellell.k006B006B006B006Bkk("", (char) (eleeell.ss00730073007300730073() ^ 0x58772550), (char) (0x40fbcd5a ^ eeeeell.sss0073007300730073())),
                    eellell.k006B006B006B006Bkk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f533), (char) (0xfff24a32 ^ eeleell.k006Bkkkkk())) + className + eellell.k006B006B006B006Bkk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f54d), (char) (eleeell.ss00730073007300730073() ^ 0x5877259d)) + resolveFieldName(editText));
            return;
        }

        // add the field
        String fieldname = resolveFieldName(editText);
        LogBridge.i(eellell.k006Bkkk006Bk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f56d), (char) (ellllel.ssss007300730073() ^ 0x23b5f509), (char) (0x40fbcd5a ^ eeeeell.sss0073007300730073())),
                eellell.k006B006B006B006Bkk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f5c0), (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd5f)) + className + eellell.k006B006B006B006Bkk("", (char) (eeeeell.sss0073007300730073() ^ 0x40fbcda2), (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd58)) + fieldname);

        // create the Monitor object where we will record the events for this field
        EditTextMonitor monitor = EditTextMonitor.create(context, editText, (shouldMask(editText) ? eellell.k006B006B006B006Bkk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f5be), (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd5d)) : eellell.k006Bkkk006Bk("", (char) (eeleell.k006Bkkkkk() ^ 0xfff24ad5), (char) (ellllel.ssss007300730073() ^ 0x23b5f58f), (char) (eleeell.ss00730073007300730073() ^ 0x5877259c))));
        // When no monitor is created the field gets neither wrapper nor map entry, so a later add,
        // for example from a hierarchy event, tries again.
        if (monitor == null) {
            return;
        }

        // add the monitor to the storage
        monitor.setFieldName(fieldname);
        // The name is set before the wrapper goes on, so focus events reaching the monitor carry
        // the resolved name.
        monitor.setRegistered();
        // add the focus change listener to collect events
        BehavioFocusChangeListener wrapper = new BehavioFocusChangeListener(rules, monitor, editText.getOnFocusChangeListener());
        // The previous listener is kept inside the wrapper; detachField restores it from there
        // when the field is dropped.
        editText.setOnFocusChangeListener(wrapper);

        // capture the focus
        if (editText.hasFocus()) {
            LogBridge.v(eellell.k006B006B006B006Bkk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f514), (char) (eleeell.ss00730073007300730073() ^ 0x5877259a)),
                    eellell.k006B006B006B006Bkk("", (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd3e), (char) (eleeell.ss00730073007300730073() ^ 0x5877259b)) + className +
                            eellell.k006B006B006B006Bkk("", (char) (eleeell.ss00730073007300730073() ^ 0x587725aa), (char) (0xfff24a36 ^ eeleell.k006Bkkkkk())) + fieldname);
            // A field that already has focus gets no focus-change callback, so a gain is reported
            // directly with direction -1 and an empty Rect, as no real focus move took place.
            monitor.onFocusChanged(true, -1, new Rect());
        }
        // Stored last, after the wrapper and the focus capture, so every map entry belongs to a
        // fully set up field.
        fieldMap.put(editText, monitor);

        if (settings.getFieldCallback() != null) {
            // The callback may only know the right name or type once the screen is built, so the
            // field is checked again after a delay.
            scheduleFieldCheck(editText);
        }
    }

    public void addAll(@NonNull View contentView) {
        // The walk includes contentView itself, so calling this with a single EditText registers
        // it.
        for (View child : getAllChildViews(contentView)) {
            // A ViewGroup holds a single hierarchy listener, so this replaces any listener the app
            // had set on that group.
            if (child instanceof ViewGroup && !noHierarchyListen) {
                ((ViewGroup) child).setOnHierarchyChangeListener(this);
            }
            if (child instanceof EditText) {
                // add skips fields that already carry a wrapper, so walking a subtree again does
                // not register its fields twice.
                add((EditText) child);
            }
        }
    }

    /**
     * Method from ViewGroup.OnHierarchyChangeListener generally used to listen for dynamically inflated views.
     * Adds the view to the hierarchy monitoring
     * @param parent    Parent view
     * @param child     Child view
     */
    @Override
    public void onChildViewAdded(View parent, final View child) {
        LogBridge.v(eellell.k006B006B006B006Bkk("", (char) (eeleell.k006Bkkkkk() ^ 0xfff24ac6), (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd5e)), eellell.k006B006B006B006Bkk("", (char) (eeleell.k006Bkkkkk() ^ 0xfff24a1a), (char) (eleeell.ss00730073007300730073() ^ 0x58772599)) + className + eellell.k006B006B006B006Bkk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f580), (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd5c)) + child.toString());
        // Registers EditTexts in the whole added subtree and hooks its groups, so views nested in
        // an inflated layout are found too.
        addAll(child);
    }

    /**
     * Method from ViewGroup.OnHierarchyChangeListener generally used to listen for removed dynamically inflated views.
     * Removes the view from the hierarchy monitoring
     * @param parent    Parent view
     * @param child     Child view
     */
    @Override
    public void onChildViewRemoved(View parent, final View child) {
        LogBridge.v(eellell.k006Bkkk006Bk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f527), (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd08), (char) (eleeell.ss00730073007300730073() ^ 0x5877259c)),
                eellell.k006B006B006B006Bkk("", (char) (eleeell.ss00730073007300730073() ^ 0x5877253f), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a35)) + className +
                        eellell.k006B006B006B006Bkk("", (char) (eleeell.ss00730073007300730073() ^ 0x58772519), (char) (eleeell.ss00730073007300730073() ^ 0x58772595)) + child.toString());
        // The removed view's subtree is still intact here, so nested fields are found and released
        // as well.
        for (View view : getAllChildViews(child)) {
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                // Must run before the map entry is removed, because unregisterField looks up the
                // monitor in fieldMap.
                unregisterField(editText);
                fieldMap.remove(editText);
                KeyMonitor.removeViewListener(editText);
            }
        }
    }

    /**
     * Handles window focus changed events
     * @param focused Is focused
     */
    public void onWindowFocusChanged(boolean focused) {
        // Monitor the focus for the EditTexts
        for (EditText editText : fieldMap.keySet()) {
            // Keys are checked for null before their monitor is read.
            if (editText != null) {
                EditTextMonitor monitor = fieldMap.get(editText);
                if (monitor != null) {
                    // Every monitor gets the window focus state, whether or not its field has
                    // focus.
                    monitor.handleFocusChange(focused);
                }
            }
        }

        // look for windows opened on top of the root view
        if (!focused) {
            // Losing focus can mean a dialog or other window opened over the root view, so windows
            // are scanned again; the wrapper checks in add and scanWindows keep repeated scans
            // from registering or hooking twice.
            scanWindows();
        // clean up fields no longer attached to a window
        } else {
            // cannot remove while iterating on keyset
            LinkedList<EditText> removeLater = new LinkedList<>();
            // A null window token means the field is no longer attached to any window.
            for (EditText editText : fieldMap.keySet()) {
                if (editText.getWindowToken() == null) {
                    removeLater.add(editText);
                }
            }

            // Unlike onChildViewRemoved, this path does not call KeyMonitor.removeViewListener for
            // the pruned fields.
            for (EditText removed : removeLater) {
                unregisterField(removed);
                fieldMap.remove(removed);
            }
        }
    }

    /**
     * Detaches all the monitored fields and clears their recorded data
     */
    public void removeAll() {
        // Passing true clears each field's recorded timings, unlike the removal paths, which keep
        // them.
        for (EditText editText : fieldMap.keySet()) {
            if (editText == null) {
                continue;
            }
            EditTextMonitor monitor = fieldMap.get(editText);
            if (monitor != null) {
                detachField(monitor, true);
            }
        }
        // The map is emptied after all fields are detached, so a later add registers the same
        // fields afresh.
        fieldMap.clear();
    }

    /**
     * Retrieve all the child views from a given view
     * @param v View
     * @return List of view items
     */
    private List<View> getAllChildViews(View v) {
        // Breadth-first: the result starts with v, lists each level before the next and holds
        // every view, not only EditTexts.
        List<View> result = new ArrayList<>();
        LinkedList<View> queue = new LinkedList<>();
        queue.add(v);
        while (!queue.isEmpty()) {
            View v2 = queue.remove();
            result.add(v2);
            if (v2 instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v2;
                for (int i = 0; i < g.getChildCount(); ++i) queue.add(g.getChildAt(i));
            }
        }
        return result;
    }

    /**
     * Retrieve the currently active root views through reflection
     * @return List of all windows
     */
    private List<View> getRootViews() {
        // Any reflection failure leaves this empty list, so scanWindows then registers nothing.
        List<View> retVal = new ArrayList<>();
        // Only used as the message of the error log below.
        String currentWindowClzName = eellell.k006Bkkk006Bk("", (char) (eeleell.k006Bkkkkk() ^ 0xfff24aca), (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd37), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a31)) + className + eellell.k006Bkkk006Bk("", (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd20), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a9b), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a36));
        try {
            Class windowManagerClz = Class.forName(eellell.k006Bkkk006Bk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f509), (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd2f), (char) (eleeell.ss00730073007300730073() ^ 0x5877259f)));
            Method getInstanceMtd = windowManagerClz.getMethod(eellell.k006B006B006B006Bkk("", (char) (eeleell.k006Bkkkkk() ^ 0xfff24a04), (char) (eleeell.ss00730073007300730073() ^ 0x5877259f)));
            // invoke with a null target works only because the looked-up method is static.
            Object instance = getInstanceMtd.invoke(null);
            retVal = getViewsFromField(windowManagerClz, instance);
        } catch (Exception e) {
            LogBridge.e(eellell.k006B006B006B006Bkk("", (char) (eeleell.k006Bkkkkk() ^ 0xfff24a88), (char) (ellllel.ssss007300730073() ^ 0x23b5f5ed)), currentWindowClzName, e);
        }
        return retVal;
    }

    /**
     * Retrieve all the root views from a Manager class
     * @param clz       Class where the method is used
     * @param inst      Instance from where the view comes
     * @return List of window views
     */
    private List<View> getViewsFromField(Class clz, Object inst) throws Exception {
        // getDeclaredField finds only a field declared on clz itself, not one inherited from a
        // superclass.
        Field mViewsFldRef = clz.getDeclaredField(eellell.k006Bkkk006Bk("", (char) (eleeell.ss00730073007300730073() ^ 0x58772535), (char) (eleeell.ss00730073007300730073() ^ 0x58772562), (char) (ellllel.ssss007300730073() ^ 0x23b5f5ec)));
        mViewsFldRef.setAccessible(true);
        Object res = mViewsFldRef.get(inst);
        // Both a List and an array of views are accepted; any other value, including null, gives
        // an empty list.
        if (res instanceof List) {
            // The field is read again and its own object is returned as it is, not a copy.
            return (List<View>) mViewsFldRef.get(inst);
        } else if (res instanceof View[]) {
            return Arrays.asList((View[]) mViewsFldRef.get(inst));
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Registers the fields of the root views added after the monitored root view
     * that belong to the same context
     */
    private void scanWindows() {
        List<View> viewList = getRootViews();
        // Stays -1 until the root view is found; if it never appears, no window is registered.
        int filteredIndex = -1;
        for (int i = 0; i < viewList.size(); ++i) {
            View currentView = viewList.get(i);
            if (currentView == rootView) {
                filteredIndex = i;
            }

            // Only views after the root view qualify; the root itself is excluded by i >
            // filteredIndex, and DrawView instances are always skipped.
            if (filteredIndex != -1 && i > filteredIndex && !(currentView instanceof DrawView)) {
                // add the hierarchy listener to the rest of the views
                Window window = findWindow(currentView);
                // A window that cannot be found leaves both decorContext and activity null, which
                // sends the check below to the toString fallback.
                Context decorContext = (window == null) ? null : window.getDecorView().getContext();
                Activity activity = (decorContext == null) ? null : findActivity(decorContext);
                // When an Activity is found it must be this handler's own context; otherwise the
                // window is kept only if its toString contains className.
                if (activity != null ? activity != context : !currentView.toString().contains(className)) { continue; }

                LogBridge.d(eellell.k006B006B006B006Bkk("", (char) (eeleell.k006Bkkkkk() ^ 0xfff24a4c), (char) (eleeell.ss00730073007300730073() ^ 0x5877259e)),
                        eellell.k006Bkkk006Bk("", (char) (eeeeell.sss0073007300730073() ^ 0x40fbcdf5), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a8a), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a36)) + className + eellell.k006Bkkk006Bk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f560), (char) (eleeell.ss00730073007300730073() ^ 0x587725b6), (char) (ellllel.ssss007300730073() ^ 0x23b5f5ed)) + currentView.toString());
                // register the fields of the added hierarchy
                addAll(currentView);

                // hook the window callback
                if (window != null) {
                    Window.Callback existingCallback = window.getCallback();
                    if (!(existingCallback instanceof WindowCallbackWrapper)) {
                        // Wrapped only once per window, so a repeated scan does not nest wrappers;
                        // the view's toString is passed along as a label.
                        window.setCallback(new WindowCallbackWrapper(existingCallback, this, filter, ViewRecorderFactory.create(currentView, context), currentView.toString()));
                    }
                }
            }
        }
    }

    /**
     * Unregisters the monitored field
     * @param etNeedsRemoval    EditText instance
     */
    private void unregisterField(@NonNull EditText etNeedsRemoval) {
        // A field with no monitor in the map is left alone; the caller still removes its map
        // entry.
        EditTextMonitor monitor = fieldMap.get(etNeedsRemoval);
        if (monitor != null) {
            LogBridge.v(eellell.k006Bkkk006Bk("", (char) (eeleell.k006Bkkkkk() ^ 0xfff24a74), (char) (eeleell.k006Bkkkkk() ^ 0xfff24af2), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a36)),
                    eellell.k006B006B006B006Bkk("", (char) (eeeeell.sss0073007300730073() ^ 0x40fbcdee), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a30)) + className +
                            eellell.k006Bkkk006Bk("", (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd32), (char) (eeleell.k006Bkkkkk() ^ 0xfff24ab7), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a37)) + monitor.getFieldName());
            // False keeps the recorded data, unlike removeAll.
            detachField(monitor, false);
        }
    }

    /**
     * Detaches the monitored field listener
     * @param monitor       field monitor
     * @param markStopped   whether the recorded data is cleared
     */
    private void detachField(@NonNull EditTextMonitor monitor, boolean markStopped) {
        LogBridge.i(eellell.k006B006B006B006Bkk("", (char) (eeleell.k006Bkkkkk() ^ 0xfff24a75), (char) (eleeell.ss00730073007300730073() ^ 0x58772599)),
                eellell.k006B006B006B006Bkk("", (char) (eleeell.ss00730073007300730073() ^ 0x5877255c), (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd5a)) + className + eellell.k006Bkkk006Bk("", (char) (eeleell.k006Bkkkkk() ^ 0xfff24a6c), (char) (eeleell.k006Bkkkkk() ^ 0xfff24ae2), (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd5d)) + monitor.getFieldName());
        // The monitor is removed first; clearing data and restoring the listener follow.
        monitor.remove();
        EditTimingsStore recorder = monitor.getMonitor();
        // Recorded timings are cleared only for removeAll, and only when the monitor has a store.
        if (markStopped && recorder != null) {
            recorder.clear();
        }

        View view = monitor.getEditText();
        // Without a field there is no listener to restore, so the method ends after removing the
        // monitor.
        if (view == null) {
            return;
        }
        View.OnFocusChangeListener existing = view.getOnFocusChangeListener();
        // The old listener comes back only while the wrapper is still on top; a listener set later
        // by someone else is left in place.
        if (existing instanceof BehavioFocusChangeListener) {
            BehavioFocusChangeListener wrapper = (BehavioFocusChangeListener) existing;
            view.setOnFocusChangeListener(wrapper.getWrappedListener());
        }
    }

    /**
     * Retrieves an Activity instance from a context
     * @param from  Context
     * @return      return an Activity or null if the conversion failed
     */
    @Nullable
    private Activity findActivity(@NonNull Context from) {
        // Activity is itself a ContextWrapper, so the check inside the loop sees it before
        // unwrapping; a base that is not a wrapper ends the loop with null.
        while (from instanceof ContextWrapper) {
            if (from instanceof Activity) {
                return (Activity) from;
            } else {
                from = ((ContextWrapper) from).getBaseContext();
            }
        }
        return null;
    }

    /**
     * Find a Window from the given view
     * @param contentView   the content view
     * @return              window instance or null if it was not found
     */
    @SuppressWarnings({"JavaReflectionInvocation", "CatchAndPrintStackTrace"})
    @Nullable
    private Window findWindow(@NonNull View contentView) {
        // Only used in the debug log below; it includes the SDK level to help read failures.
        String rootClzName = eellell.k006Bkkk006Bk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f54b), (char) (eleeell.ss00730073007300730073() ^ 0x58772557), (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd5e)) + className + eellell.k006Bkkk006Bk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f589), (char) (ellllel.ssss007300730073() ^ 0x23b5f562), (char) (ellllel.ssss007300730073() ^ 0x23b5f5ef)) + Build.VERSION.SDK_INT + eellell.k006B006B006B006Bkk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f576), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a33));
        String clzName = eellell.k006B006B006B006Bkk("", (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd00), (char) (ellllel.ssss007300730073() ^ 0x23b5f5ef));
        String fldName = eellell.k006Bkkk006Bk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f57b), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a95), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a30));

        try {
            Class clz = Class.forName(clzName);
            // Views that are not of the looked-up class give null without logging, which sends
            // scanWindows to its toString fallback.
            if (clz.isInstance(contentView)) {
                Field field = clz.getDeclaredField(fldName);
                field.setAccessible(true);
                return (Window) field.get(contentView);
            }
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException | IllegalArgumentException  ex) {
            // Reflection failures are logged and the method returns null instead of throwing.
            LogBridge.d(eellell.k006B006B006B006Bkk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f574), (char) (eleeell.ss00730073007300730073() ^ 0x5877259b)), rootClzName + ex.getMessage());
        }

        return null;
    }

    /**
     * see if we can re-register the fields with the correct names
     * @param editText field
     */
    private void scheduleFieldCheck(@NonNull final EditText editText) {
        // Runs on the main thread, 500 ms after add, where views and the callback can be read.
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The callback is read again, since the config may have dropped it during the
                // delay.
                if (settings.getFieldCallback() != null) {
                    String newName;
                    newName = settings.getFieldCallback().getFieldName(editText);
                    if (newName != null && !newName.trim().isEmpty()) {
                        // The field may have been removed during the delay, so a missing monitor
                        // is skipped.
                        EditTextMonitor monitor = fieldMap.get(editText);
                        if (monitor != null && !monitor.getFieldName().equals(newName)) {
                            LogBridge.v(eellell.k006B006B006B006Bkk("", (char) (eleeell.ss00730073007300730073() ^ 0x58772544), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a35)),
                                    eellell.k006B006B006B006Bkk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f546), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a37)) + className + eellell.k006B006B006B006Bkk("", (char) (eleeell.ss00730073007300730073() ^ 0x587725c4), (char) (eleeell.ss00730073007300730073() ^ 0x58772594)) +
                                            monitor.getFieldName() + eellell.k006B006B006B006Bkk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f5e8), (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd50)) + newName);
                            // The new name is stored raw, without the prefix or suffix that
                            // resolveFieldName adds for names it finds itself.
                            monitor.setFieldName(newName);
                        }
                    }
                    String type;
                    type = settings.getFieldCallback().getFieldType(editText);
                    // The type is updated only when it equals one of these two values; any other
                    // answer keeps the type chosen at creation.
                    if (type != null && (type.equals(eellell.k006Bkkk006Bk("", (char) (eleeell.ss00730073007300730073() ^ 0x58772549), (char) (eleeell.ss00730073007300730073() ^ 0x5877250a), (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd59))) ||
                            type.equals(eellell.k006B006B006B006Bkk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f5c3), (char) (eleeell.ss00730073007300730073() ^ 0x5877259e))))) {
                        EditTextMonitor monitor = fieldMap.get(editText);
                        if (monitor != null && !monitor.getFieldType().equals(type)) {
                            LogBridge.v(eellell.k006Bkkk006Bk("", (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd57), (char) (ellllel.ssss007300730073() ^ 0x23b5f5b7), (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd5c)),
                                    eellell.k006B006B006B006Bkk("", (char) (eeleell.k006Bkkkkk() ^ 0xfff24a62), (char) (ellllel.ssss007300730073() ^ 0x23b5f5ec)) + className + eellell.k006Bkkk006Bk("", (char) (eeeeell.sss0073007300730073() ^ 0x40fbcdd9), (char) (ellllel.ssss007300730073() ^ 0x23b5f58c), (char) (eleeell.ss00730073007300730073() ^ 0x58772598)) +
                                            monitor.getFieldName() + eellell.k006B006B006B006Bkk("", (char) (ellllel.ssss007300730073() ^ 0x23b5f5c2), (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd5d)) + monitor.getFieldType() + eellell.k006Bkkk006Bk("", (char) (eleeell.ss00730073007300730073() ^ 0x58772510), (char) (eeleell.k006Bkkkkk() ^ 0xfff24a0f), (char) (eeeeell.sss0073007300730073() ^ 0x40fbcd58)) + type);
                            monitor.setFieldType(type);
                        }
                    }
                }
            }
        }, 500);
    }

}
