/*
 * Views of the profile's service enquiry card (profile_services_card): root, created date, reference line, title and status.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;

public final class ServicesCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView createdDate;
    @NonNull
    public final TextView referenceNumber;
    @NonNull
    public final TextView serviceTitle;
    @NonNull
    public final TextView status;

    public ServicesCardBinding(@NonNull ConstraintLayout root, @NonNull TextView createdDate, @NonNull TextView referenceNumber, @NonNull TextView serviceTitle, @NonNull TextView status) {
        this.root = root;
        this.createdDate = createdDate;
        this.referenceNumber = referenceNumber;
        this.serviceTitle = serviceTitle;
        this.status = status;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
