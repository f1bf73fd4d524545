/*
 * Binds the notification settings screen: a ConstraintLayout root holding a toolbar and a
 * RecyclerView. bind finds the toolbar by id and binds it through AppToolbarBinding, then finds
 * the list. A missing child throws NullPointerException with that child's resource name.
 * notificationSettings is the root itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.branded.suekolves1.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class NotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolbarBinding appToolbar;

  @NonNull
  public final ConstraintLayout notificationSettings;

  @NonNull
  public final RecyclerView notificationSettingsList;

  private NotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppToolbarBinding appToolbar, @NonNull ConstraintLayout notificationSettings,
      @NonNull RecyclerView notificationSettingsList) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.notificationSettings = notificationSettings;
    this.notificationSettingsList = notificationSettingsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing view for the error below.
    int id;
    missingId: {
      // The toolbar is looked up first, so if both views are missing the error names the toolbar.
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The found view must itself be a Toolbar, or AppToolbarBinding.bind throws
      // ClassCastException.
      AppToolbarBinding binding_appToolbar = AppToolbarBinding.bind(appToolbar);
      // The root is cast instead of looked up, so a root that is not a ConstraintLayout throws
      // here.
      ConstraintLayout notificationSettings = (ConstraintLayout) rootView;

      id = R.id.notificationSettings_RecyclerView;
      // If the list is missing, id already holds its id, and the error message names it.
      RecyclerView notificationSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsList == null) {
        break missingId;
      }

      return new NotificationSettingsBinding((ConstraintLayout) rootView, binding_appToolbar,
          notificationSettings, notificationSettingsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
