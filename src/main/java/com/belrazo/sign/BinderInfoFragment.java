/*
 * The information screen of a conversation (binder) that the chat screen's pending-invites row opens
 * with the chat's own arguments (its binder under "UserBinderVO", Parceler-wrapped). Declared nowhere
 * in the tree; written from that caller and the binder's own members: its title, its description and
 * its number of members, one line each.
 */
package com.belrazo.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.parceler.Parcels;

public class BinderInfoFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        UserBinderVO vo = getArguments() == null ? null
                : (UserBinderVO) Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
        if (vo != null) {
            UserBinder binder = vo.toUserBinder();
            addLine(root, BinderUtil.getDisplayTitle(binder));
            BinderObject inner = binder.getInnerBinder();
            if (inner != null && !TextUtils.isEmpty(inner.getDescription())) {
                addLine(root, inner.getDescription());
            }
            addLine(root, getString(R.string.Members) + ": " + binder.getMemberCount());
        }
        return root;
    }

    private static void addLine(LinearLayout root, String text) {
        TextView line = new TextView(root.getContext());
        line.setText(text);
        root.addView(line);
    }
}
