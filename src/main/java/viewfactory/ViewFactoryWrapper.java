/*
 * Lets the branding view factory (BrandingViewFactory, whose onCreateView takes the parent view
 * first) serve as a LayoutInflater.Factory2, as BrandingContextWrapper sets it on the inflater.
 * Declared nowhere in the tree; written from that caller. A view created without a parent is
 * passed on with a null parent.
 */
package viewfactory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.belrazo.mvp.BrandingViewFactory;

public class ViewFactoryWrapper implements LayoutInflater.Factory2 {

    private final BrandingViewFactory factory;

    public ViewFactoryWrapper(BrandingViewFactory factory) {
        this.factory = factory;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return factory.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return factory.onCreateView(null, name, context, attrs);
    }
}
