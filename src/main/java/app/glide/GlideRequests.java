package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.l_2;

import l2.q_2;

/** 
 * Extension of {@link l_2} that creates {@link GlideRequest}s and keeps its options as {@link GlideOptions}.
 */
public class GlideRequests extends l_2 {
  public GlideRequests(
      @androidx.annotation.NonNull com.bumptech.glide.c_2 glide, @androidx.annotation.NonNull l2.l_2 lifecycle,
      @androidx.annotation.NonNull q_2 treeNode, @androidx.annotation.NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }
  
  @androidx.annotation.NonNull
  @Override
  @androidx.annotation.CheckResult
  public <ResourceType> GlideRequest<ResourceType> h(@androidx.annotation.NonNull Class<ResourceType> resourceClass) {
    // Builds the request directly instead of calling super, so every builder that goes through h
    // is a GlideRequest. f and g are inherited fields passed on unchanged.
    return new GlideRequest<>(f, this, resourceClass, g);
  }
  
  @androidx.annotation.NonNull
  @Override
  @androidx.annotation.CheckResult
  public GlideRequest<Bitmap> j() {
    // The cast holds only if the superclass builds this request through h above.
    return (GlideRequest<Bitmap>) super.j();
  }
  
  @androidx.annotation.NonNull
  @Override
  @androidx.annotation.CheckResult
  public GlideRequest<Drawable> n() {
    // The cast holds only if the superclass builds this request through h above.
    return (GlideRequest<Drawable>) super.n();
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<Drawable> loadString(@androidx.annotation.Nullable java.lang.String string) {
    return (GlideRequest<Drawable>) super.s(string);
  }
  
  /**
   * After this override runs, the stored options are always GlideOptions, so later casts on them
   * hold.
   */
  @Override
  protected void x(@androidx.annotation.NonNull o2.g_2 options) {
    // Options of another type are copied into a GlideOptions before being stored.
    if (options instanceof GlideOptions) {
      super.x(options);
    } else {
      super.x(new GlideOptions().a(options));
    }
  }
}
