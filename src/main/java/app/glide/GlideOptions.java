package app.glide;

/**
 * Request options whose chained calls return this type.
 */
public final class GlideOptions extends o2.g_2 {

  /**
   * Every override here only narrows the return type so chained calls stay GlideOptions. Each cast
   * holds only while the superclass returns an instance of this class.
   */
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions a(@androidx.annotation.NonNull o2.a_2<?> other) {
    // other may be any options type; its settings are merged in, and the result keeps the narrowed
    // type.
    return (app.glide.GlideOptions) super.a(other);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions b() {
    return (app.glide.GlideOptions) super.b();
  }
  
  /**
   * The cast holds only while the superclass clone yields a GlideOptions for a GlideOptions
   * receiver.
   */
  @Override
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions clone() {
    return (app.glide.GlideOptions) super.clone();
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions e(@androidx.annotation.NonNull java.lang.Class<?> resourceClass) {
    return (app.glide.GlideOptions) super.e(resourceClass);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions f(@androidx.annotation.NonNull y1.j_2 diskCacheStrategy) {
    return (app.glide.GlideOptions) super.f(diskCacheStrategy);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions g(@androidx.annotation.NonNull f2.o_2 downsampleStrategy) {
    return (app.glide.GlideOptions) super.g(downsampleStrategy);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions h(@androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return (app.glide.GlideOptions) super.h(drawable);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions O() {
    return (app.glide.GlideOptions) super.O();
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions P() {
    return (app.glide.GlideOptions) super.P();
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions Q() {
    return (app.glide.GlideOptions) super.Q();
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions R() {
    return (app.glide.GlideOptions) super.R();
  }
  
  /**
   * Width and height pass through unchanged; no range check is made at this level.
   */
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions V(int width,
      int height) {
    return (app.glide.GlideOptions) super.V(width, height);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions W(@androidx.annotation.IntRange(from = 0) int value) {
    // IntRange is only a lint hint, so nothing here rejects a negative value at run time.
    return (app.glide.GlideOptions) super.W(value);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions X(@androidx.annotation.NonNull com.bumptech.glide.h_2 priority) {
    return (app.glide.GlideOptions) super.X(priority);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public <Y> app.glide.GlideOptions b0(@androidx.annotation.NonNull w1.g_2<Y> option, @androidx.annotation.NonNull Y value) {
    // Y ties the value's type to the option's type, so a mismatched pair fails to compile rather
    // than failing at load time.
    return (app.glide.GlideOptions) super.b0(option, value);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions c0(@androidx.annotation.NonNull w1.f_2 key) {
    return (app.glide.GlideOptions) super.c0(key);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions d0(float sizeMultiplier) {
    // sizeMultiplier passes through unchanged, with no bounds check at this level.
    return (app.glide.GlideOptions) super.d0(sizeMultiplier);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions e0(boolean skipMemoryCache) {
    return (app.glide.GlideOptions) super.e0(skipMemoryCache);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions h0(@androidx.annotation.NonNull w1.l_2<android.graphics.Bitmap> transformation) {
    return (app.glide.GlideOptions) super.h0(transformation);
  }
  
  @Override
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public app.glide.GlideOptions j0(boolean isTransformationRequired) {
    return (app.glide.GlideOptions) super.j0(isTransformationRequired);
  }
}
