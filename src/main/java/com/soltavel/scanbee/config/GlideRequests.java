/*
 * Glide request manager whose builders come back as the app's GlideRequest type, so every chain
 * keeps that type's extra methods. The overridden as() creates the builders. In Glide, the
 * superclass's asBitmap, asGif, asDrawable, asFile, downloadOnly and load routes all build through
 * as(), which is why each override below can safely cast its super result. Default options pass
 * through setRequestOptions, which converts plain RequestOptions to GlideOptions before storing
 * them.
 */
package com.soltavel.scanbee.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Glide的配置
 */
public class GlideRequests extends RequestManager
{

	/**
	 * Holds no state of its own; all four collaborators are handed to RequestManager unchanged.
	 */
	public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context)
	{
		super(glide, lifecycle, treeNode, context);
	}

	@Override
	@NonNull
	@CheckResult
	public <ResourceType> GlideRequest<ResourceType> as(@NonNull
	                                                    Class<ResourceType> resourceClass) {
		// Passes this manager as the owner, so the new builder follows this manager's lifecycle
		// and default options.
		return new GlideRequest<>(glide, this, resourceClass, context);
	}

	@Override
	@NonNull
	public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
		// The superclass returns this same manager, so the downcast cannot fail; the override only
		// narrows the type for chaining.
		return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
	}

	@NonNull
	@Override
	public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
		return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
	}

	/////////////下面开始,完全是重复的代码,就因为返回值类型不一样,就得所有都重写一遍,不然返回值就不是了
	/////////////GlideRequest<Bitmap>,这样就没有了新加的方法了
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Bitmap> asBitmap() {
		// The object is already a GlideRequest at runtime because super.asBitmap() builds it
		// through the overridden as().
		return (GlideRequest<Bitmap>) super.asBitmap();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<GifDrawable> asGif() {
		return (GlideRequest<GifDrawable>) super.asGif();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> asDrawable() {
		return (GlideRequest<Drawable>) super.asDrawable();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
		// The superclass load overloads go through asDrawable(), so each one yields a
		// Drawable-typed GlideRequest whatever the model type.
		return (GlideRequest<Drawable>) super.load(bitmap);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
		return (GlideRequest<Drawable>) super.load(drawable);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable String string) {
		return (GlideRequest<Drawable>) super.load(string);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Uri uri) {
		return (GlideRequest<Drawable>) super.load(uri);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable File file) {
		return (GlideRequest<Drawable>) super.load(file);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@RawRes @Nullable @DrawableRes Integer resourceId) {
		return (GlideRequest<Drawable>) super.load(resourceId);
	}

	@SuppressWarnings("deprecation")
	@Deprecated
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable URL url) {
		// The suppression covers the call to the deprecated superclass overload, which this
		// override must mirror.
		return (GlideRequest<Drawable>) super.load(url);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable byte[] model) {
		return (GlideRequest<Drawable>) super.load(model);
	}

	@CheckResult
	@NonNull
	@Override
	public GlideRequest<Drawable> load(@Nullable Object model) {
		return (GlideRequest<Drawable>) super.load(model);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> downloadOnly() {
		// The download-style builders are typed to File, so the result is the cached file rather
		// than a decoded image.
		return (GlideRequest<File>) super.downloadOnly();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> download(@Nullable Object model) {
		return (GlideRequest<File>) super.download(model);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> asFile() {
		return (GlideRequest<File>) super.asFile();
	}

	/////////////上面结束,完全是重复的代码

	@Override
	@SuppressWarnings("unchecked")
	protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
		// An existing GlideOptions is stored as is, without being copied.
		if (requestOptions instanceof GlideOptions) {
			super.setRequestOptions(requestOptions);
		} else {
			// Other options are copied onto a fresh GlideOptions, so both branches hand the
			// superclass a GlideOptions.
			super.setRequestOptions(new GlideOptions().apply(requestOptions));
		}
	}
}
