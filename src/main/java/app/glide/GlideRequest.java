package app.glide;

import android.content.Context;

import com.bumptech.glide.k_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.m_2;

/** 
 * Request builder whose chained calls return this type.
 */
public class GlideRequest<TranscodeType> extends k_2<TranscodeType> {

  /**
   * Package-private, so requests are created only within this package, as GlideRequests.h does.
   */
  GlideRequest(
      @androidx.annotation.NonNull com.bumptech.glide.c_2 glide,
      @androidx.annotation.NonNull l_2 requestManager,
      @androidx.annotation.NonNull Class<TranscodeType> transcodeClass,
      @androidx.annotation.NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * As with every method below, the override only narrows the return type. The cast holds only
   * while the superclass returns this builder or one of the same class.
   */
  @Override
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> k0(@androidx.annotation.NonNull o2.f_2<TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.k0(transitionOptions);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> a(@androidx.annotation.NonNull o2.a_2<?> other) {
    return (GlideRequest<TranscodeType>) super.a(other);
  }
  
  /**
   * This is not an override: it adds a named entry point that forwards to c() and keeps the
   * narrowed return type.
   */
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> applyBaseOption() {
    return (GlideRequest<TranscodeType>) super.c();
  }
  
  @Override
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> clone() {
    // The cast holds only while the superclass clone yields a GlideRequest for a GlideRequest
    // receiver.
    return (GlideRequest<TranscodeType>) super.clone();
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> e(@androidx.annotation.NonNull java.lang.Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.e(resourceClass);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> f(@androidx.annotation.NonNull y1.j_2 diskCacheStrategy) {
    return (GlideRequest<TranscodeType>) super.f(diskCacheStrategy);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> g(@androidx.annotation.NonNull f2.o_2 downsampleStrategy) {
    return (GlideRequest<TranscodeType>) super.g(downsampleStrategy);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> h(@androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.h(drawable);
  }
  
  /**
   * model is nullable and is passed on unchanged; this method applies no null handling of its own.
   */
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> x0(@androidx.annotation.Nullable java.lang.Object model) {
    return (GlideRequest<TranscodeType>) super.x0(model);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> y0(@androidx.annotation.Nullable java.lang.String string) {
    return (GlideRequest<TranscodeType>) super.y0(string);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> O() {
    return (GlideRequest<TranscodeType>) super.O();
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> P() {
    return (GlideRequest<TranscodeType>) super.P();
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> Q() {
    return (GlideRequest<TranscodeType>) super.Q();
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> R() {
    return (GlideRequest<TranscodeType>) super.R();
  }
  
  /**
   * This is not an override: one size is forwarded to U, and the result keeps the narrowed type.
   */
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> overrideSize(int size) {
    return (GlideRequest<TranscodeType>) super.U(size);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> V(int width,
      int height) {
    // Width and height pass through unchanged, with no checks at this level.
    return (GlideRequest<TranscodeType>) super.V(width, height);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> W(@androidx.annotation.IntRange(from = 0) int value) {
    // IntRange is only a lint hint, so a negative value is not rejected here.
    return (GlideRequest<TranscodeType>) super.W(value);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> X(@androidx.annotation.NonNull com.bumptech.glide.h_2 priority) {
    return (GlideRequest<TranscodeType>) super.X(priority);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public <Y> GlideRequest<TranscodeType> b0(@androidx.annotation.NonNull w1.g_2<Y> option, @androidx.annotation.NonNull Y value) {
    return (GlideRequest<TranscodeType>) super.b0(option, value);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> c0(@androidx.annotation.NonNull w1.f_2 key) {
    return (GlideRequest<TranscodeType>) super.c0(key);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> d0(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.d0(sizeMultiplier);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> e0(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>) super.e0(skipMemoryCache);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> h0(@androidx.annotation.NonNull w1.l_2<android.graphics.Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.h0(transformation);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> B0(@androidx.annotation.NonNull m_2<?,? super TranscodeType> transitionOptions) {
    // The wildcard accepts transition options for any supertype of TranscodeType, so a generic
    // transition can be reused across request types.
    return (GlideRequest<TranscodeType>) super.B0(transitionOptions);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public GlideRequest<TranscodeType> j0(boolean isTransformationRequired) {
    return (GlideRequest<TranscodeType>) super.j0(isTransformationRequired);
  }
}
