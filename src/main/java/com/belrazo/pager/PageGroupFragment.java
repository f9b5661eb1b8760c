/*
 * Shows every page of one binder file as previews and lets the user pick one. The fragment reads a
 * wrapped BinderFileVO from its "vo" argument and builds a SignatureFile or BinderFile with the
 * same ids. It gives that file to a PageGroupPresenterImpl, which sends the file's pages back
 * through setListItems once the view exists. Picking a preview posts an ActionEvent carrying the
 * page on the shared bus and then closes the adaptive UI. The close button closes the UI without
 * posting anything.
 */
package com.belrazo.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.MultiPagesAdapter;
import com.belrazo.binder.ui.pageview.PageGroupPresenter;
import com.belrazo.binder.ui.pageview.PageGroupView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.MultiPagesContainer;

import java.util.List;

import org.parceler.Parcels;

public class PageGroupFragment extends MXFragment implements SimpleBarConfigurationFactory,
        PageGroupView, MultiPagesAdapter.OnPreviewClickListener,
        View.OnClickListener {
    private PageGroupPresenter presenter;
    private BinderFile file;
    private MultiPagesContainer pagesContainer;

    /**
     * Returns null when no arguments were set; otherwise unwraps the Parceler-wrapped value stored
     * under "vo".
     */
    private BinderFileVO getFileVO() {
        if (getArguments() == null) {
            return null;
        }
        return (BinderFileVO) Parcels.unwrap(getArguments().getParcelable("vo"));
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean modal) {
        // The title reads file, which onCreate sets, so the bar can only be configured after
        // onCreate.
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView bar) {
                bar.setTitle(file.getName());
                bar.showLeftSwitcher();
                bar.showRightTextOnly(R.string.Close);
            }
        };
    }


    @Override
    public void onClick(View v) {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PageGroupPresenterImpl();
        // Requires the "vo" argument to be present, since the result is used without a null check.
        BinderFileVO fileVO = getFileVO();
        // The sign flag picks which subclass to build; only the item id and the object id are
        // copied onto the new file.
        if(fileVO.isSignFile()) {
            file = new SignatureFile();
        } else {
            file = new BinderFile();
        }
        file.setId(fileVO.getItemId());
        file.setObjectId(fileVO.getObjectId());
        presenter.initialize(file);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_page_group, container, false);
        return mRootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagesContainer = (MultiPagesContainer) view.findViewById(R.id.multi_pages_container);
        pagesContainer.setOnPreviewClickListener(this);
        // The container and its listener must exist before the presenter attaches, because
        // onViewCreate calls setListItems right away.
        presenter.onViewCreate(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
    }

    @Override
    public void setListItems(List<BinderPage> pages) {
        pagesContainer.setListItems(pages);
    }

    @Override
    public void onPreviewClick(BinderPage page) {
        // Event id 169 carries the chosen page as its source; the UI is closed only after the
        // event is posted.
        ActionEvent actionEvent = new ActionEvent(page, 169);
        BusProvider.getInstance().post(actionEvent);
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public void onPreviewSelected(BinderPage page, boolean selected) {

    }
}
