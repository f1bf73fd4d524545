/*
 * Binds an item_notifications_channel view: a switch, a description text and a name text inside a
 * ConstraintLayout root. inflate creates the view and hands it to bind. bind looks up each child
 * by id and either returns a binding holding them all or throws naming the first missing view.
 * rootContainer and getRoot both return the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galrelor.branded.suekolves1.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding, corresponding to the item_notifications_channel layout.
 */
public final class ItemNotificationsChannelBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SwitchMaterial channelCheckbox;
    @NonNull
    public final AppCompatTextView channelDescription;
    @NonNull
    public final AppCompatTextView channelName;
    @NonNull
    public final ConstraintLayout rootContainer;

    private ItemNotificationsChannelBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final SwitchMaterial channelCheckbox,
            @NonNull final AppCompatTextView channelDescription,
            @NonNull final AppCompatTextView channelName,
            @NonNull final ConstraintLayout rootContainer
    ) {
        this.rootView = rootView;
        this.channelCheckbox = channelCheckbox;
        this.channelDescription = channelDescription;
        this.channelName = channelName;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotificationsChannelBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated unattached and added by hand afterwards. When attachToParent is
        // true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.item_notifications_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotificationsChannelBinding bind(@NonNull final View rootView) {
        // Leaving the block keeps the id of the first missing view for the error below.
        int id;
        missingId: {
            // Lookups run in a fixed order: checkbox, description, name. If the checkbox and
            // description are both missing, the error names only the checkbox.
            id = R.id.channel_checkbox;
            SwitchMaterial channelCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (channelCheckbox == null) {
                break missingId;
            }

            id = R.id.channel_description;
            final AppCompatTextView channelDescription = ViewBindings.findChildViewById(rootView, id);
            if (channelDescription == null) {
                break missingId;
            }

            id = R.id.channel_name;
            final AppCompatTextView channelName = ViewBindings.findChildViewById(rootView, id);
            if (channelName == null) {
                break missingId;
            }

            // This is not a child lookup: the root itself is cast, so a root that is not a
            // ConstraintLayout throws ClassCastException.
            final ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            return new ItemNotificationsChannelBinding(
                    (ConstraintLayout) rootView,
                    channelCheckbox,
                    channelDescription,
                    channelName,
                    rootContainer
            );
        }
        // Converts the numeric id of the missing view into its resource name for the error
        // message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
