/*
 * Views of a service request status card (service_request_status_card_item): root, action-needed note, status icon, reference, service name, status and timestamp.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;

public final class ServiceRequestStatusCardItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView actionNeededNote;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final AppCompatTextView refId;
    @NonNull
    public final AppCompatTextView serviceName;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView timestamp;

    public ServiceRequestStatusCardItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView actionNeededNote, @NonNull ImageView statusIcon, @NonNull AppCompatTextView refId, @NonNull AppCompatTextView serviceName, @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView timestamp) {
        this.root = root;
        this.actionNeededNote = actionNeededNote;
        this.statusIcon = statusIcon;
        this.refId = refId;
        this.serviceName = serviceName;
        this.statusText = statusText;
        this.timestamp = timestamp;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
