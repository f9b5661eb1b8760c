/*
 * The file list of the transfer source that TransferManager holds (AgentLoginFragment sets the
 * desktop agent and pushes this screen with its own arguments). Declared nowhere in the tree; written
 * from that caller and the package's parts: the source's API (TransferManager.getAPI) lists its files
 * off the main thread, one row a name; a tapped file is fetched by TransferDownloadFileTask into the
 * temporary folder and the fetched paths go out on the bus as ActionEvent 123 with this screen's
 * arguments, as picked local files do; failures are shown as a toast.
 */
package com.belrazo.binder.ui.transfer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransferFragment extends Fragment implements TransferView {

    private final List<TransferFile> files = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ArrayAdapter<String> adapter;
    private TransferAPI api;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TransferFile file = files.get(position);
                if (!file.isFolder) {
                    download(file);
                }
            }
        });
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        api = TransferManager.getInstance().getAPI(this);
        if (api != null) {
            api.attach(getContext());
            reload();
        }
    }

    @Override
    public void onDestroyView() {
        if (api != null) {
            api.detach();
        }
        super.onDestroyView();
    }

    @Override
    public void reload() {
        final TransferAPI source = api;
        final String binderId = getArguments() == null ? null : getArguments().getString("binder_id");
        if (source == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<TransferFile> result = source.getFileList(binderId, null);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onGetListCompleted(result);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onGetListFailed(e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onGetListCompleted(List<TransferFile> result) {
        files.clear();
        if (result != null) {
            files.addAll(result);
        }
        if (adapter != null) {
            adapter.clear();
            for (TransferFile file : files) {
                adapter.add(file.name);
            }
        }
    }

    @Override
    public void onGetListFailed(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDownloadStarted() {
    }

    @Override
    public void backToList() {
        reload();
    }

    @Override
    public void setPassportEnabled(boolean enabled) {
    }

    private void download(TransferFile file) {
        new TransferDownloadFileTask(getContext(), api, ApplicationDelegate.getTempFolder(), Collections.singletonList(file),
                new TransferDownloadFileTask.OnTransferDownloadFileListener() {
                    @Override
                    public void onDownloadFileComplete(List<String> filePaths) {
                        ActionEvent event = new ActionEvent(null, 123);
                        event.setArguments(getArguments());
                        event.setTag(filePaths);
                        BusProvider.getInstance().post(event);
                    }

                    @Override
                    public void onDownloadFileFailed(String message) {
                        onGetListFailed(message);
                    }
                }, getArguments()).start();
    }
}
