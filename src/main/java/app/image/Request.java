/*
 * Base for an image load bound to a target. It records the Picasso instance, the request data, the
 * wanted size, rotation, cache flag, error drawable and tags. It holds the target only weakly, so
 * the request does not keep it alive. Subclasses report the outcome through complete or error, and
 * cancel only raises a flag for other code to check.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class Request<T>
{
	public final Picasso picasso;
	public final com.squareup.picasso.Request data;
	public final WeakReference<T> target;
	public final int targetWidth, targetHeight;
	public final boolean skipMemoryCache;
	public final int exifRotation;
	public final String tag;
	public final Object tagObject;
	public final Drawable errorDrawable;

	public boolean cancelled;
	public boolean retryEnabled;

	public Request (Picasso picasso, T target, com.squareup.picasso.Request data, int targetWidth, int targetHeight, int exifRotation, Drawable errorDrawable, String tag, Object tagObject,
		boolean skipMemoryCache)
	{
	    this.picasso = picasso;
	    this.data = data;
	    // The target is held weakly; Picasso keeps its own reference queue private, so none is given.
	    this.target = target == null ? null : new RequestReference<>(this, target, null);
	    this.targetWidth = targetWidth;
	    this.targetHeight = targetHeight;
	    this.skipMemoryCache = skipMemoryCache;
	    this.exifRotation = exifRotation;
	    this.errorDrawable = errorDrawable;
	    this.tag = tag;
	    // without an explicit tag object the request itself serves as the tag
	    this.tagObject = (tagObject != null ? tagObject : this);
	}

	public void cancel ()
	{
	    cancelled = true;
	}

	public abstract void complete (Bitmap result, Picasso.LoadedFrom from);

	public abstract void error (Exception e);

	/**
	 * Returns null both when no target was given and when the weakly held target has been
	 * collected, so callers must handle null.
	 */
	public T getTarget ()
	{
	    return target == null ? null : target.get ();
	}

	/**
	 * Weak reference that also points back to its owning request, so code holding the reference
	 * can still reach the request after the target is gone.
	 */
	public static class RequestReference<M> extends WeakReference<M>
	{
		public final Request request;

		public RequestReference (Request request, M referent, ReferenceQueue<? super M> q)
		{
			super (referent, q);
			this.request = request;
		}
	}
}
