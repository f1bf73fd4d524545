/*
 * Hands every configuration call Glide makes to one AppGlideModule instance, created in the
 * constructor and kept for the object's life. This class answers two questions itself: which
 * modules to exclude, and how request managers are built.
 */
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import app.glide.GlideRequests;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes for the project's @GlideModule (the build runs no
 * annotation processor): Glide finds this class by name, applies the project's AppGlideModule and
 * hands out GlideRequests as its request managers, as app.glide.GlideProvider expects.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final com.galrelor.brandedapp.feature.common.graphics.AppGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new com.galrelor.brandedapp.feature.common.graphics.AppGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Whether Glide also reads modules declared in the manifest is left to the app's module.
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set, so no module class found elsewhere is skipped.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Each build creates a new GlideRequests for the given lifecycle and tree node. Code that
    // casts a request manager to GlideRequests therefore gets that type.
    return new RequestManagerRetriever.RequestManagerFactory() {
      @NonNull
      @Override
      public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
          @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
      }
    };
  }
}
