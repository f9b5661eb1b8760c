/*
 * The content library picker that the chat opens for result 4128 (MEPChatActivity, through
 * MEPEmptyFragmentActivity with "binder_id" and "single_select"): the library binder's folders and
 * files, a folder opening into its own, a file chosen answering RESULT_OK with its id under
 * "extra_data" and the path of the folder it sits in (the opened folders' names joined by "/", none
 * at the top) under "extra_data_2", the lists MEPChatActivity reads. onBack goes up one folder and
 * says so; at the top it leaves back to the activity. The folders and files come from the binder's
 * file interactor. Declared nowhere in the tree; written from its callers.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.ArrayList;
import java.util.List;

public class ContentLibraryFragment extends Fragment implements AdapterView.OnItemClickListener {

    private final BinderFileFolderInteractor interactor = new BinderFileFolderInteractorImpl();
    private final List<BinderFolder> openedFolders = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();
    private int loadGeneration;
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BinderObject binder = new BinderObject();
        binder.setObjectId(getArguments() == null ? null : getArguments().getString("binder_id"));
        interactor.init(binder, null, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        interactor.cleanup();
    }

    /** Up one folder when one is open (true); false at the top, where back is the activity's. */
    public boolean onBack() {
        if (openedFolders.isEmpty()) {
            return false;
        }
        openedFolders.remove(openedFolders.size() - 1);
        load();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = items.get(position);
        if (item instanceof BinderFolder) {
            openedFolders.add((BinderFolder) item);
            load();
        } else if (item instanceof BinderFile && getActivity() != null) {
            ArrayList<String> fileIds = new ArrayList<>();
            fileIds.add(((BinderFile) item).getId());
            ArrayList<String> folderPaths = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (BinderFolder folder : openedFolders) {
                names.add(folder.getName());
            }
            if (!names.isEmpty()) {
                folderPaths.add(TextUtils.join("/", names));
            }
            Intent data = new Intent();
            data.putStringArrayListExtra("extra_data", fileIds);
            data.putStringArrayListExtra("extra_data_2", folderPaths);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    private void load() {
        final BinderFolder folder = openedFolders.isEmpty() ? null : openedFolders.get(openedFolders.size() - 1);
        final int generation = ++loadGeneration;
        items.clear();
        showItems();
        interactor.subscribeSubFolders(folder, new Interactor.Callback<List<BinderFolder>>() {
            @Override
            public void onCompleted(List<BinderFolder> folders) {
                if (folders != null && generation == loadGeneration) {
                    items.addAll(0, folders);
                    showItems();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        });
        interactor.subscribeSubFiles(folder, new Interactor.Callback<List<BinderFile>>() {
            @Override
            public void onCompleted(List<BinderFile> files) {
                if (files != null && generation == loadGeneration) {
                    items.addAll(files);
                    showItems();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        });
    }

    private void showItems() {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (Object item : items) {
            adapter.add(item instanceof BinderFolder ? ((BinderFolder) item).getName() : ((BinderFile) item).getName());
        }
        adapter.notifyDataSetChanged();
    }
}
