/*
 * Glide RequestOptions narrowed so that chained calls keep GlideOptions as the static type. Each
 * override calls the matching RequestOptions method and casts its result. The cast holds because
 * those calls return this object, or a clone of it once autoClone is on, and a clone keeps its
 * runtime class. GlideRequests converts any other options into a GlideOptions through apply before
 * storing them.
 */
package app.glide;

/**
 * Request options whose chained calls return this type.
 */
public final class GlideOptions extends com.bumptech.glide.request.RequestOptions {

  /**
   * Copies every option that other sets explicitly onto these options; where both set a value, the
   * value from other wins.
   */
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions apply(@androidx.annotation.NonNull com.bumptech.glide.request.BaseRequestOptions<?> other) {
    return (app.glide.GlideOptions) super.apply(other);
  }
  
  /**
   * After this call, each setter works on a fresh clone and leaves the receiver unchanged, so
   * shared default options can be extended without altering them.
   */
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions autoClone() {
    return (app.glide.GlideOptions) super.autoClone();
  }
  
  @Override
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions clone() {
    // The copy's later changes do not affect this object, and the copy is not locked even when
    // this one is.
    return (app.glide.GlideOptions) super.clone();
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions decode(@androidx.annotation.NonNull java.lang.Class<?> resourceClass) {
    // resourceClass selects the class that the loaded data is decoded into.
    return (app.glide.GlideOptions) super.decode(resourceClass);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions diskCacheStrategy(@androidx.annotation.NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
    return (app.glide.GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions downsample(@androidx.annotation.NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
    return (app.glide.GlideOptions) super.downsample(downsampleStrategy);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions error(@androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return (app.glide.GlideOptions) super.error(drawable);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions optionalCenterCrop() {
    // The optional variants apply the transformation only where one exists for the loaded resource
    // type, and skip it otherwise instead of failing the load.
    return (app.glide.GlideOptions) super.optionalCenterCrop();
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions optionalCenterInside() {
    return (app.glide.GlideOptions) super.optionalCenterInside();
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions optionalCircleCrop() {
    return (app.glide.GlideOptions) super.optionalCircleCrop();
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions optionalFitCenter() {
    return (app.glide.GlideOptions) super.optionalFitCenter();
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions override(int width,
      int height) {
    // Width and height are pixel sizes to load at instead of the target view's measured size.
    return (app.glide.GlideOptions) super.override(width, height);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions placeholder(@androidx.annotation.IntRange(from = 0) int value) {
    // value is a drawable resource id, which is why negative values are ruled out.
    return (app.glide.GlideOptions) super.placeholder(value);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions priority(@androidx.annotation.NonNull com.bumptech.glide.Priority priority) {
    return (app.glide.GlideOptions) super.priority(priority);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public <Y> app.glide.GlideOptions set(@androidx.annotation.NonNull com.bumptech.glide.load.Option<Y> option, @androidx.annotation.NonNull Y value) {
    // Stores value under option; the type parameter Y ties the value's type to the option's type.
    return (app.glide.GlideOptions) super.set(option, value);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions signature(@androidx.annotation.NonNull com.bumptech.glide.load.Key key) {
    return (app.glide.GlideOptions) super.signature(key);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions sizeMultiplier(float sizeMultiplier) {
    // Scales the loaded size by this factor, and Glide accepts only values from 0 to 1. Example:
    // 0.5 on a 400 pixel target loads a 200 pixel image.
    return (app.glide.GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions skipMemoryCache(boolean skipMemoryCache) {
    // true keeps the result out of the memory cache and skips looking for it there.
    return (app.glide.GlideOptions) super.skipMemoryCache(skipMemoryCache);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions transform(@androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
    // The transformation is marked as required, so a load that cannot apply it fails rather than
    // showing the image untransformed.
    return (app.glide.GlideOptions) super.transform(transformation);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions useAnimationPool(boolean isTransformationRequired) {
    return (app.glide.GlideOptions) super.useAnimationPool(isTransformationRequired);
  }
}
