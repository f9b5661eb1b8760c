/*
 * Wraps a context so that string resources, and text views inflated through it, pass through the
 * organisation branding lookup. getResources returns a lazily built BrandingResources over the
 * wrapped resources. The layout inflater service is returned with a view factory attached that
 * brands each view it creates.
 */
package com.belrazo.mvp;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import viewfactory.ViewFactoryWrapper;

/**
 * Used to plug in white-labeling of resource strings and inflated text views.
 */
public class BrandingContextWrapper extends ContextWrapper {
    private Resources themedResources;
    private AppCompatActivity activity;

    public BrandingContextWrapper(final Context context, final AppCompatActivity activity) {
        super(context);
        ContextInitializer.initialize(context);
        this.activity = activity;
    }

    public static BrandingContextWrapper create(final Context context, final AppCompatActivity activity) {
        return new BrandingContextWrapper(context, activity);
    }

    @Override
    public Resources getResources() {
        // Built on the first call and cached, so every later caller gets the same instance.
        if (themedResources == null) {
            themedResources = new BrandingResources(super.getResources());
        }
        return themedResources;
    }

    @Override
    public Object getSystemService(final String name) {
        if (name.equals(Context.LAYOUT_INFLATER_SERVICE)) {
            LayoutInflater inflater = (LayoutInflater) super.getSystemService(name);
            // LayoutInflater accepts a factory only once and throws if another is set. An inflater
            // that already has one is therefore cloned into this context before the branding
            // factory is attached.
            if (inflater.getFactory2() != null) {
                // an inflater factory is already set
                if (inflater.getFactory2() instanceof BrandingViewFactory) {
                    // we already have it, no need to re-inflate
                    return inflater;
                } else {
                    // we can not intercept the existing hierarchy, so get a new inflater.
                    inflater = inflater.cloneInContext(this);
                }
            }
            // Each inflater request that reaches here gets a new factory bound to the activity.
            BrandingViewFactory factory = new BrandingViewFactory(activity);
            inflater.setFactory2(new ViewFactoryWrapper(factory));
            return inflater;
        } else {
            return super.getSystemService(name);
        }
    }

}
