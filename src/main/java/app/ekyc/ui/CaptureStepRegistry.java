/*
 * Holds three step objects in a static list that is built once, when the class loads, in a fixed
 * order.
 */
package app.ekyc.ui;

import java.util.ArrayList;

/**
 * Fixed list of registered instances.
 */
public final class CaptureStepRegistry {

    @SuppressWarnings("unchecked")
    public static final ArrayList steps;

    static {
        steps = new ArrayList();
        steps.add(new QuickActionItem());
        steps.add(new ChineseSimplifiedLocale());
        steps.add(new ZhHantLocale());
    }
}
