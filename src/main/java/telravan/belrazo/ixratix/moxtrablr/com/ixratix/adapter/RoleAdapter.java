/*
 * Lists role names as tappable cards and reports the tapped name to a RoleSelectionListener given
 * at construction. The adapter stores the caller's list reference, so the caller's later edits to
 * it appear once the adapter is notified.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public class RoleAdapter extends RecyclerView.Adapter<RoleAdapter.RoleViewHolder> {

    public List<String> roles;
    public RoleSelectionListener listener;
    public SparseBooleanArray activatedItems;

    public RoleAdapter(List<String> roles, RoleSelectionListener listener) {
        this.listener = listener;
        this.roles = roles;
        // Starts empty, so no row is activated until a caller stores positions in it.
        activatedItems = new SparseBooleanArray();
    }

    @Override
    public int getItemCount() {
        return roles.size();
    }

    @Override
    public RoleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.role_item, parent, false);
        return new RoleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RoleViewHolder holder, final int position) {
        final String roleModel = roles.get(position);
        holder.roleNameView.setText(roleModel);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the name this row shows to the listener; a null listener makes the tap
                // throw.
                RoleAdapter.this.listener.onRoleSelected(roleModel);
            }
        });

        // set activation color
        holder.itemView.setActivated(activatedItems.get(position, false));
    }

    public class RoleViewHolder extends RecyclerView.ViewHolder {

        public TextView roleNameView;
        public CardView cardView;

        public RoleViewHolder(View view) {
            super(view);

            cardView = (CardView) view.findViewById(R.id.card_view);
            roleNameView = view.findViewById(R.id.tv_role_name);
        }

    }

    /**
     * Receives the role string exactly as it is shown in the row.
     */
    public interface RoleSelectionListener {
        void onRoleSelected(String roleName);
    }
}
