/*
 * A Glide RequestBuilder narrowed so that each chained call keeps GlideRequest as the static type.
 * GlideRequests.as creates the instances. Each method here forwards to the RequestBuilder or
 * options method of the same role and casts the result back. The cast holds because those calls
 * return this builder or a clone of it. Two extra methods, applyBaseOption and overrideSize, give
 * shorter entry points for centerCrop and a square override.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

/** 
 * Request builder whose chained calls return this type.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

  /**
   * Package-private, so requests are created only within this package, as GlideRequests.as does.
   */
  GlideRequest(
      @androidx.annotation.NonNull com.bumptech.glide.Glide glide,
      @androidx.annotation.NonNull RequestManager requestManager,
      @androidx.annotation.NonNull Class<TranscodeType> transcodeClass,
      @androidx.annotation.NonNull Context context) {
    // transcodeClass is the type the finished load delivers, for example Bitmap or Drawable.
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> addListener(@androidx.annotation.NonNull com.bumptech.glide.request.RequestListener<TranscodeType> transitionOptions) {
    // Adds the listener alongside any listeners already set, whereas listener() replaces them all.
    return (GlideRequest<TranscodeType>) super.addListener(transitionOptions);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> apply(@androidx.annotation.NonNull com.bumptech.glide.request.BaseRequestOptions<?> other) {
    // Merges the explicitly set options from other into this builder's options, and other's values
    // take precedence.
    return (GlideRequest<TranscodeType>) super.apply(other);
  }
  
  /**
   * This is not an override: it adds a named entry point that forwards to centerCrop() and keeps the
   * narrowed return type.
   */
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> applyBaseOption() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }
  
  @Override
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> clone() {
    // The copy gets its own options, so changing it leaves this builder as it was.
    return (GlideRequest<TranscodeType>) super.clone();
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> decode(@androidx.annotation.NonNull java.lang.Class<?> resourceClass) {
    // resourceClass selects the class that loaded data is decoded into before it is transcoded to
    // TranscodeType.
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> diskCacheStrategy(@androidx.annotation.NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
    // Chooses which of the source data and the decoded result are written to and read from the
    // disk cache.
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> downsample(@androidx.annotation.NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
    return (GlideRequest<TranscodeType>) super.downsample(downsampleStrategy);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> error(@androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    // This drawable is shown when the load fails; passing null clears any error drawable set
    // earlier.
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> load(@androidx.annotation.Nullable java.lang.Object model) {
    // The model names what to load, such as a URI, a file or a resource id. A null model ends in
    // the error or fallback image instead of a load.
    return (GlideRequest<TranscodeType>) super.load(model);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> load(@androidx.annotation.Nullable java.lang.String string) {
    // The compiler picks this overload over load(Object) when the argument is statically a String;
    // Glide reads the string as a URL, a path or a URI.
    return (GlideRequest<TranscodeType>) super.load(string);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    // Applied only where the resource type has a matching transformation, and skipped otherwise
    // without failing the load.
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }
  
  /**
   * This is not an override: one size is forwarded to override, and the result keeps the narrowed type.
   */
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> overrideSize(int size) {
    // Example: overrideSize(200) asks for a 200 by 200 pixel load, the same as override(200, 200).
    return (GlideRequest<TranscodeType>) super.override(size);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> override(int width,
      int height) {
    // The load uses this pixel size instead of waiting to measure the target.
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> placeholder(@androidx.annotation.IntRange(from = 0) int value) {
    // value is the drawable resource id shown while the load runs.
    return (GlideRequest<TranscodeType>) super.placeholder(value);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> priority(@androidx.annotation.NonNull com.bumptech.glide.Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public <Y> GlideRequest<TranscodeType> set(@androidx.annotation.NonNull com.bumptech.glide.load.Option<Y> option, @androidx.annotation.NonNull Y value) {
    // Sets one typed option; the type parameter Y ties the value's type to the option's type.
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> signature(@androidx.annotation.NonNull com.bumptech.glide.load.Key key) {
    return (GlideRequest<TranscodeType>) super.signature(key);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    // Glide accepts only values from 0 to 1. Example: 0.5 on a 400 pixel target loads a 200 pixel
    // image.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    // true keeps the result out of the memory cache and skips looking for it there.
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> transform(@androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
    // The transformation is marked as required, so a load that cannot apply it fails instead of
    // showing the untransformed image.
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> transition(@androidx.annotation.NonNull TransitionOptions<?,? super TranscodeType> transitionOptions) {
    // Sets how the loaded resource animates in. The `? super TranscodeType` bound lets options
    // written for a supertype of the result be used here too.
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> useAnimationPool(boolean isTransformationRequired) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(isTransformationRequired);
  }
}
