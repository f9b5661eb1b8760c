/*
 * Shows an audio or video page made of a background image, a progress overlay and a play button.
 * On attach, the page to present is taken from the view tag, either a BinderPage or the first page
 * of a BinderFile, and handed to a presenter. The presenter then drives this view back through the
 * MediaPageView callbacks. Playback itself happens elsewhere: a click asks the presenter to play,
 * and the resulting playAudio or playVideo posts a CoreEvent on the shared bus.
 */
package com.belrazo.binder.ui.page.media;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.eventbus.CoreBusProvider;
import com.belrazo.binder.ui.eventbus.CoreEvent;
import com.belrazo.binder.ui.page.PageContainer;
import com.belrazo.binder.ui.page.layer.ActionLayer;
import com.belrazo.binder.ui.page.layer.BackgroundLayer;
import com.belrazo.core.R;

public class MediaPageContainer extends PageContainer implements MediaPageView, View.OnClickListener {
    private MediaPagePresenter presenter;
    private BackgroundLayer backgroundLayer;
    private ActionLayer actionLayer;
    private ImageButton playButton;

    public MediaPageContainer(Context context) {
        super(context);
        init();
    }

    public MediaPageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediaPageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_media_page;
    }

    @Override
    public void hideProgress() {
        if (actionLayer != null)
            actionLayer.hideProgress();
    }

    public void init() {
        // playButton is used without a null check, so btn_play must already be in the view
        // hierarchy when init runs right after the superclass constructor.
        backgroundLayer = (BackgroundLayer) super.findViewById(R.id.background);
        actionLayer = (ActionLayer) super.findViewById(R.id.top);
        playButton = (ImageButton) super.findViewById(R.id.btn_play);
        playButton.setOnClickListener(this);

        presenter = new MediaPagePresenterImpl();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The tag must be set before attaching. A BinderFile with no first page is not presented.
        // Any other tag leaves the presenter uninitialized, and the onViewCreate call below then
        // throws IllegalStateException in MediaPagePresenterImpl.
        Object object = super.getTag();
        if (object instanceof BinderPage) {
            BinderPage page = (BinderPage) object;
            presenter.initialize(page);
        } else if (object instanceof BinderFile) {
            BinderPage page = ((BinderFile) object).getFirstPage();
            if (page != null) {
                presenter.initialize(page);
            } else {
                return;
            }
        }
        presenter.onViewCreate(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_play) {
            if (presenter != null) {
                presenter.playOnline();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        presenter.onViewDestroy();
        super.onDetachedFromWindow();
    }

    @Override
    public void playAudio(String url) {
        CoreEvent event = CoreEvent.obtain(this, 503, url);
        CoreBusProvider.getInstance().post(event);
    }

    @Override
    public void playVideo(String url, String filename) {
        // Unlike playAudio, which posts the bare url with code 503, this posts code 502 with a
        // payload map built from the url and fileName pairs.
        CoreEvent event = CoreEvent.obtain(this, 502, kotlin.collections.MapsKt.mutableMapOf(kotlin.TuplesKt.to("url", url), kotlin.TuplesKt.to("fileName", filename)));
        CoreBusProvider.getInstance().post(event);
    }

    @Override
    public void setProgress(int progress, int total) {
        if (actionLayer != null)
            actionLayer.setProgress(progress, total);
    }

    @Override
    public void showBackground(String path) {
        if (backgroundLayer != null)
            backgroundLayer.setImageURI(Uri.parse(path));
    }

    @Override
    public void showProgress() {
        if (actionLayer != null)
            actionLayer.showProgress();
    }
}
