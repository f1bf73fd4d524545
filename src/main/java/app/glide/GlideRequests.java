package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.RequestManagerTreeNode;

/** 
 * Extension of {@link RequestManager} that creates {@link GlideRequest}s and keeps its options as {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {
  public GlideRequests(
      @androidx.annotation.NonNull com.bumptech.glide.Glide glide, @androidx.annotation.NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
      @androidx.annotation.NonNull RequestManagerTreeNode treeNode, @androidx.annotation.NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }
  
  @androidx.annotation.NonNull
  @Override
  @androidx.annotation.CheckResult
  public <ResourceType> GlideRequest<ResourceType> as(@androidx.annotation.NonNull Class<ResourceType> resourceClass) {
    // Builds the request directly instead of calling super, so every builder that goes through as
    // is a GlideRequest. glide and context are inherited fields passed on unchanged.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }
  
  @androidx.annotation.NonNull
  @Override
  @androidx.annotation.CheckResult
  public GlideRequest<Bitmap> asBitmap() {
    // The cast holds only if the superclass builds this request through as above.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }
  
  @androidx.annotation.NonNull
  @Override
  @androidx.annotation.CheckResult
  public GlideRequest<Drawable> asDrawable() {
    // The cast holds only if the superclass builds this request through as above.
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<Drawable> loadString(@androidx.annotation.Nullable java.lang.String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }
  
  /**
   * After this override runs, the stored options are always GlideOptions, so later casts on them
   * hold.
   */
  @Override
  protected void setRequestOptions(@androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions options) {
    // Options of another type are copied into a GlideOptions before being stored.
    if (options instanceof GlideOptions) {
      super.setRequestOptions(options);
    } else {
      super.setRequestOptions(new GlideOptions().apply(options));
    }
  }
}
