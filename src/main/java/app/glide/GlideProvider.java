package app.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Entry points that return {@link GlideRequests} for a context or a fragment.
 */
public final class GlideProvider {

  /**
   * Each cast assumes the configured request manager is a GlideRequests; any other type throws
   * ClassCastException here.
   */
  public static GlideRequests withContext(Context context) {
    return ((GlideRequests) com.bumptech.glide.Glide.with(context));
  }

  public static GlideRequests withFragment(Fragment fragment) {
    return ((GlideRequests) com.bumptech.glide.Glide.with(fragment));
  }

}
