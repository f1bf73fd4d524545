/*
 * Binds a view that is itself a Toolbar. bind casts the given root to Toolbar and exposes that one
 * object as the root, toolbar and appToolbar.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding whose root view is the toolbar itself.
 */
public final class AppToolbarBinding implements ViewBinding {

    @NonNull
    private final Toolbar rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Toolbar appToolbar;
    private AppToolbarBinding(
            @NonNull final Toolbar rootView,
            @NonNull final Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.appToolbar = toolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static AppToolbarBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-Toolbar root fails here with ClassCastException. A null root has already thrown
        // NullPointerException above.
        final Toolbar toolbar = (Toolbar) rootView;

        return new AppToolbarBinding((Toolbar) rootView, toolbar);
    }
}
