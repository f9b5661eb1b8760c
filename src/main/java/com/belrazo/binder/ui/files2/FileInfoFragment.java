/*
 * The information screen of a file (FilesFragment's file menu and the page viewer open it in
 * MXStackActivity with the file under "vo", a Parceler-wrapped BinderFileVO). Declared nowhere in
 * the tree; written from those callers and the file's own members: its name, who created it and
 * when, when it was last modified, and its page count, one line each.
 */
package com.belrazo.binder.ui.files2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;

import org.parceler.Parcels;

public class FileInfoFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        BinderFileVO vo = getArguments() == null ? null
                : (BinderFileVO) Parcels.unwrap(getArguments().getParcelable("vo"));
        if (vo != null) {
            BinderFile file = vo.isSignFile() ? vo.toSignatureFile() : vo.toBinderFile();
            addLine(root, file.getName());
            addLine(root, getString(R.string.Created_by) + " " + UserNameUtil.getActorFullName(file.getCreator())
                    + ", " + DateFormatUtil.formatDate(file.getCreatedTime()));
            addLine(root, getString(R.string.Modified) + " " + DateFormatUtil.formatDate(file.getUpdatedTime()));
            addLine(root, file.getPageCount() + " " + getString(R.string._Pages));
        }
        return root;
    }

    private static void addLine(LinearLayout root, String text) {
        TextView line = new TextView(root.getContext());
        line.setText(text);
        root.addView(line);
    }
}
