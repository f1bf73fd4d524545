/*
 * Binds an item_notifications_global_disabled view whose root is a single TextView.
 * globalDisabled, messageText and getRoot all refer to that same TextView, created by inflate or
 * passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.branded.suekolves1.R;

import androidx.viewbinding.ViewBinding;

public final class ItemNotificationsGlobalDisabledBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView globalDisabled;

  @NonNull
  public final TextView messageText;

  private ItemNotificationsGlobalDisabledBinding(@NonNull TextView rootView,
      @NonNull TextView globalDisabled) {
    this.rootView = rootView;
    this.globalDisabled = globalDisabled;
    this.messageText = globalDisabled;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationsGlobalDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added only when asked; a null parent with attachToParent true
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_notifications_global_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationsGlobalDisabledBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: the root itself is cast, so a root that is not a TextView throws
    // ClassCastException.
    TextView globalDisabled = (TextView) rootView;

    return new ItemNotificationsGlobalDisabledBinding((TextView) rootView, globalDisabled);
  }
}
