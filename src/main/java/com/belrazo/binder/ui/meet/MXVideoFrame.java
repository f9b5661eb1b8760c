/*
 * Frame layout for a video view that reports single taps. Every constructor installs a click
 * listener that passes the frame to an optional OnVideoFrameEventsListener, which can be replaced
 * at any time or cut off with clearClickListener.
 */
package com.belrazo.binder.ui.meet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MXVideoFrame extends FrameLayout{
    public interface OnVideoFrameEventsListener{
        public void onSingleTapped(MXVideoFrame videoFrame);
    };

    /**
     * Public, so it can also be assigned directly, and while it is null taps are ignored.
     */
    public OnVideoFrameEventsListener eventListener;

    public MXVideoFrame(Context context) {
        super(context);
        registerClickListener();
    }

    public MXVideoFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerClickListener();
    }

    public MXVideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerClickListener();
    }

    /**
     * Called from every constructor, so taps are reported however the view is created. The cast is
     * valid because this listener is attached only to this frame.
     */
    private void registerClickListener() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onSingleTapped((MXVideoFrame) v);
                }
            }
        });
    }

    /**
     * Removes tap handling entirely. Setting a new event listener afterwards does not restore it,
     * because only the constructors register the click listener.
     */
    public void clearClickListener(){
        this.setOnClickListener(null);
    }

    public void setOnEventListener(OnVideoFrameEventsListener listener){
        eventListener = listener;
    }

    public void setFloatMode(boolean mode){

    }
}
