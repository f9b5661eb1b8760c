/*
 * Static helpers that put remote images, local files and drawable resources into image views
 * through Glide's request builder. Most entry points are short overloads that fill
 * in default drawables and AppDefs sizes, then funnel into one of the general load methods. A
 * general load method fills a RequestOptions object from the placeholder, error,
 * size, scale-type and listener arguments, then applies it to a builder. It sets the builder's
 * transition from the shared imageCache field and finally calls into(target). Page thumbnails and
 * member avatars first download a file through their entity, then load the local path, using the
 * view tag R.id.glide_image_view_tag to skip repeated loads and drop stale results.
 */
package com.belrazo.binder.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrazo.avatar.AvatarView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.AppDefs;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.imagekey.AvatarSource;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.fetch.BinderPageCacheKey;
import com.belrazo.util.Log;

public class MXImageLoader {
    private static final String TAG = "MXImageLoader";
    /**
     * Shared by every request in this class: each builder's transition is made from it by
     * BindingUtil.transitionFor before into(target) runs.
     */
    private static DrawableCrossFadeFactory imageCache = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

    /**
     * Shortest remote-URL form: no cache skip, override to w×h on, and the CENTER_INSIDE scale
     * type with no listener, set by the overload chain.
     */
    public static void load(final String url, final int placeholderId, final int errorId,
                             int w, int h, ImageView target) {
        load(url, placeholderId, errorId, w, h, target, false, true);
    }

    /**
     * Same request as loadAvatar(ImageView, String): the default user avatar as placeholder and
     * error, sized to AppDefs.MAX_IMG_SIZE_USER_AVATAR.
     */
    public static void loadAvatar2x(ImageView target, final String url) {
        loadAvatar2x(target, url, false);
    }

    /**
     * Worked path: load(url, avatar, avatar, MAX[0], MAX[1], target, skip, true) reaches the
     * general String loader with CENTER_INSIDE and no listener, so the options get placeholder,
     * error, override(MAX[0], MAX[1]), centerInside and dontAnimate.
     */
    public static void loadAvatar2x(ImageView target, final String url,
                                    boolean skipMemoryCache) {
        load(url, R.drawable.user_default_avatar, R.drawable.user_default_avatar, AppDefs.MAX_IMG_SIZE_USER_AVATAR[0], AppDefs.MAX_IMG_SIZE_USER_AVATAR[1], target, skipMemoryCache, true);
    }

    /**
     * Unlike the other loaders, this one picks the loader that belongs to the host fragment or
     * activity instead of always using the application context, and it always applies the optional
     * center crop with corners rounded to the given radius in pixels.
     */
    public static void loadRoundImage(String url, ImageView imageView, int radius) {
        RequestOptions options = new RequestOptions();
        // Picks the loader bound to the fragment or activity that hosts the view
        RequestManager loader = Glide.with(imageView);
        // The options carry only the optional center crop and rounded corners; no placeholder or
        // error drawable is set on them.
        loader.load(url).apply(options.optionalTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius)))).into(imageView);
    }

    /**
     * Loads with memory caching on and an error resource of 0.
     */
    public static void loadResource(ImageView target, @DrawableRes int srcResId) {
        loadResource(target, srcResId, false);
    }

    /**
     * Passes 0 as the error resource; unlike the general loaders, this path does not guard that
     * value with a > 0 check.
     */
    public static void loadResource(ImageView target, @DrawableRes int srcResId, boolean skipMemoryCache) {
        loadResource(target, srcResId, 0, skipMemoryCache);
    }

    public static void loadResource(ImageView target, @DrawableRes int srcResId, @DrawableRes int errorResId, boolean skipMemoryCache) {
        // The options are built inline: default cache strategy, no animation, the given error
        // resource, and the skip flag.
        RequestBuilder<Drawable> builder = Glide.with(ApplicationDelegate.getContext()).load(srcResId).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC).dontAnimate().error(errorResId).skipMemoryCache(skipMemoryCache));
        // Every builder in this class takes its transition from imageCache before into(target).
        builder.transition(DrawableTransitionOptions.with(imageCache)).into(target);
    }

    /**
     * Live-meeting default avatar as both placeholder and error, at the user avatar size.
     */
    public static void loadRosterAvatar(ImageView target, final String url) {
        final int resId = R.drawable.livemeet_default_avatar;
        final int width = AppDefs.MAX_IMG_SIZE_USER_AVATAR[0];
        final int height = AppDefs.MAX_IMG_SIZE_USER_AVATAR[1];
        load(url, resId, resId, width, height, target, false, true);
    }

    /**
     * Same as the form above, but the caller supplies the drawable used for both placeholder and
     * error.
     */
    public static void loadRosterAvatar(ImageView target, @DrawableRes int srcResId, final String url) {
        final int width = AppDefs.MAX_IMG_SIZE_USER_AVATAR[0];
        final int height = AppDefs.MAX_IMG_SIZE_USER_AVATAR[1];
        load(url, srcResId, srcResId, width, height, target, false, true);
    }

    public static void loadSmallBinderCover(ImageView target, final String url, boolean isTeam) {
        loadSmallBinderCover(target, url, isTeam, false);
    }

    /**
     * isTeam only picks the fallback drawable; size and scaling are the same for both kinds of
     * binder.
     */
    public static void loadSmallBinderCover(ImageView target, final String url, boolean isTeam, boolean skipMemoryCache) {
        // Used as both placeholder and error, so the view shows it while loading and after a
        // failure.
        int resId = isTeam ? R.drawable.home_team_thumb_image : R.drawable.home_default_thumb_image;
        final int width = AppDefs.MAX_IMG_SIZE_BINDER_COVER[0];
        final int height = AppDefs.MAX_IMG_SIZE_BINDER_COVER[1];
        load(url, resId, resId, width, height, target, skipMemoryCache, true);
    }

    public static void loadBigBinderCover(ImageView target, final String url, boolean isTeam) {
        loadBigBinderCover(target, url, isTeam, false);
    }

    /**
     * Same size as the small cover; only the team fallback drawable differs (default_team_cover
     * instead of the team thumb image).
     */
    public static void loadBigBinderCover(ImageView target, final String url, boolean isTeam, boolean skipMemoryCache) {
        int resId = isTeam ? R.drawable.default_team_cover : R.drawable.home_default_thumb_image;
        final int width = AppDefs.MAX_IMG_SIZE_BINDER_COVER[0];
        final int height = AppDefs.MAX_IMG_SIZE_BINDER_COVER[1];
        load(url, resId, resId, width, height, target, skipMemoryCache, true);
    }

    /**
     * Defaults the scale type to CENTER_INSIDE. Note that centerCrop does not crop here: it only
     * turns on override(w, h).
     */
    public static void load(final String url, final int placeholderId, final int errorId,
                            int w, int h, ImageView target, boolean skipMemoryCache, boolean centerCrop) {
        load(url, placeholderId, errorId, w, h, target, skipMemoryCache, centerCrop, ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * Adds a null listener, so the resulting request runs with dontAnimate.
     */
    public static void load(final String url, final int placeholderId, final int errorId,
                            int w, int h, ImageView target, boolean skipMemoryCache, boolean centerCrop, ImageView.ScaleType scaleType) {
        load(url, placeholderId, errorId, w, h, target, skipMemoryCache, centerCrop, null, scaleType);
    }

    /**
     * General remote-URL loader that the String-based overloads above end in.
     */
    public static void load(final String url, final int placeholderId, final int errorId,
                            int w, int h, ImageView target, boolean skipMemoryCache, boolean centerCrop, RequestListener<Drawable> listener, ImageView.ScaleType scaleType) {
        // A null target is logged and ignored instead of throwing.
        if (target == null) {
            Log.e(TAG, "target is null");
            return;
        }

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(skipMemoryCache);
        // Only positive resource ids are applied, so 0 or -1 means "no placeholder" (and below,
        // "no error drawable").
        if (placeholderId > 0) {
            options.placeholder(placeholderId);
        }
        if (errorId > 0) {
            options.error(errorId);
        }
        // w and h matter only when centerCrop is true; otherwise the loader picks the size itself.
        if (centerCrop) {
            options.override(w, h);
        }
        // Only these three scale types add a transform; any other value, including null, leaves
        // scaling to the loader's defaults.
        if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            options.centerInside();
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            options.centerCrop();
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            options.fitCenter();
        }
        // The listener is registered with true as its second argument, and animation is disabled
        // only when no listener is given.
        if (listener == null) {
            options.dontAnimate();
        }
        // Uses the application context, so this load is not tied to the lifecycle of the view's
        // screen.
        RequestBuilder<Drawable> builder = Glide.with(ApplicationDelegate.getContext()).load(url).apply(options).listener(listener);
        builder.transition(DrawableTransitionOptions.with(imageCache)).into(target);
    }

    /**
     * Uri counterpart of the String loader; it supplies a null listener.
     */
    public static void load(Uri uri, final int placeholderId, final int errorId,
                            int w, int h, ImageView target, boolean skipMemoryCache, boolean centerCrop,
                            ImageView.ScaleType scaleType) {
        load(uri, placeholderId, errorId, w, h, target, skipMemoryCache, centerCrop, (RequestListener<Drawable>) null, scaleType);
    }

    /**
     * Same option rules as the String loader, but the source is a local Uri loaded as a file.
     */
    public static void load(Uri uri, final int placeholderId, final int errorId,
                            int w, int h, ImageView target, boolean skipMemoryCache, boolean centerCrop,
                            RequestListener<Drawable> listener, ImageView.ScaleType scaleType) {
        if (target == null) {
            Log.e(TAG, "target is null");
            return;
        }

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(skipMemoryCache);
        if (placeholderId > 0) {
            options.placeholder(placeholderId);
        }
        if (errorId > 0) {
            options.error(errorId);
        }
        if (centerCrop) {
            options.override(w, h);
        }
        if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            options.centerInside();
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            options.centerCrop();
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            options.fitCenter();
        }

        if (listener == null) {
            options.dontAnimate();
        }
        // The file builder takes the Uri as its model and is flagged local before the options are
        // applied.
        RequestBuilder<Drawable> fileBuilder = Glide.with(ApplicationDelegate.getContext()).load(uri);
        RequestBuilder<Drawable> builder = fileBuilder.apply(options).listener(listener);
        builder.transition(DrawableTransitionOptions.with(imageCache)).into(target);
    }

    /**
     * Drawable variant: null, not a non-positive id, means "no placeholder" or "no error
     * drawable".
     */
    public static void load(Uri uri, final Drawable placeholderId, final Drawable errorId,
                            int w, int h, ImageView target, boolean skipMemoryCache, boolean centerCrop,
                            RequestListener<Drawable> listener, ImageView.ScaleType scaleType) {
        if (target == null) {
            Log.e(TAG, "target is null");
            return;
        }
        RequestOptions options = drawableOptions(placeholderId, errorId, w, h, centerCrop, scaleType);
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(skipMemoryCache);

        if (listener == null) {
            options.dontAnimate();
        }
        // Same local-file path as the int-resource Uri loader above.
        RequestBuilder<Drawable> fileBuilder = Glide.with(ApplicationDelegate.getContext()).load(uri);
        RequestBuilder<Drawable> builder = fileBuilder.apply(options).listener(listener);
        builder.transition(DrawableTransitionOptions.with(imageCache)).into(target);
    }

    /**
     * Remote-URL loader with drawables; it has no w and h arguments, so no override is ever
     * applied.
     */
    public static void load(final String url, final Drawable placeholderId, final Drawable errorId,
                            ImageView target, boolean skipMemoryCache, RequestListener<Drawable> listener, ImageView.ScaleType scaleType) {
        if (target == null) {
            Log.e(TAG, "target is null");
            return;
        }

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(skipMemoryCache);

        if (placeholderId != null) {
            options.placeholder(placeholderId);
        }
        if (errorId != null) {
            options.error(errorId);
        }

        // Same scale-type mapping as the other general loaders; other types add no transform.
        if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            options.centerInside();
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            options.centerCrop();
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            options.fitCenter();
        }

        if (listener == null) {
            options.dontAnimate();
        }
        RequestBuilder<Drawable> builder = Glide.with(ApplicationDelegate.getContext()).load(url).apply(options).listener(listener);
        builder.transition(DrawableTransitionOptions.with(imageCache)).into(target);
    }

    /**
     * Passes sign to the request's signature(...) call; no placeholder or error drawable is set.
     */
    public static void loadAvatar(@NonNull AvatarView target, @NonNull AvatarSource sign, @NonNull final String url) {

        RequestBuilder<Drawable> builder = Glide.with(ApplicationDelegate.getContext()).load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC).signature(sign).dontAnimate());
        builder.transition(DrawableTransitionOptions.with(imageCache)).into(target);

    }

    /**
     * Resource form with no listener, so the request runs with dontAnimate.
     */
    public static void loadAvatar(@NonNull AvatarView target, @NonNull AvatarSource sign, @DrawableRes int resId) {
        loadAvatar(target, sign, resId, null);
    }

    public static void loadAvatar(@NonNull AvatarView target, @NonNull AvatarSource sign, @DrawableRes int resId, RequestListener<Drawable> listener) {
        // With a listener the request omits dontAnimate; without one it adds it.
        if (listener != null) {
            RequestBuilder<Drawable> builder = Glide.with(ApplicationDelegate.getContext()).load(resId).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC).signature(sign)).listener(listener);
            builder.transition(DrawableTransitionOptions.with(imageCache)).into(target);
        } else {
            RequestBuilder<Drawable> builder = Glide.with(ApplicationDelegate.getContext()).load(resId).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC).signature(sign).dontAnimate());
            builder.transition(DrawableTransitionOptions.with(imageCache)).into(target);
        }
    }

    /**
     * resId is used only as the error drawable, so nothing is shown from it while the URL loads.
     */
    public static void loadAvatar(@NonNull AvatarView target, @DrawableRes int resId, @NonNull final String url) {
        RequestBuilder<Drawable> builder = Glide.with(ApplicationDelegate.getContext()).load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC).error(resId)
                .dontAnimate());
        builder.transition(DrawableTransitionOptions.with(imageCache)).into(target);
    }

    /**
     * Memory cache is kept; the request matches loadAvatar2x exactly.
     */
    public static void loadAvatar(final ImageView target, final String url) {
        loadAvatar(target, url, false);
    }

    public static void loadAvatar(final ImageView target, final String url,
                                  boolean skipMemoryCache) {
        load(url, R.drawable.user_default_avatar, R.drawable.user_default_avatar, AppDefs.MAX_IMG_SIZE_USER_AVATAR[0], AppDefs.MAX_IMG_SIZE_USER_AVATAR[1], target, skipMemoryCache, true);
    }

    /**
     * -1, -1 sends the placeholder choice to the page-based whiteboard holder, because the size
     * test in the four-argument form needs both values >= 0.
     */
    public static void loadPageThumbnail(BinderPage page, ImageView target) {
        loadPageThumbnail(page, target, -1, -1);
    }

    /**
     * -1, -1 skips the override, because the test below needs both sizes > 0.
     */
    public static void loadPageThumbnailForSmallIcon(BinderPage page, ImageView target, int resource) {
        loadPageThumbnailForSmallIcon(page, target, -1, -1, resource);
    }

    /**
     * Has no tag check, so every call starts a new download and load, and a late result can land
     * in a view that has since been rebound.
     */
    public static void loadPageThumbnailForSmallIcon(final BinderPage page, final ImageView target, final int w, final int h, final int placeholderId) {
        if (page == null || target == null) {
            return;
        }
        // The placeholder is shown right away, before the asynchronous download begins.
        target.setImageResource(placeholderId);
        final RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC);

        // Both sizes must be positive; with the -1, -1 default the loader sizes the image itself.
        if (w > 0 && h > 0) {
            options.override(w, h);
        }

        // The same resource is shown if decoding the downloaded file fails.
        if (placeholderId > 0) {
            options.error(placeholderId);
        }
        options.signature(BinderPageCacheKey.create(page)).centerInside();

        // The thumbnail is fetched to a local path first; the image load starts only in
        // onComplete.
        page.downloadThumbnailPath(new EntityBase.OnDownloadListener() {
            @Override
            public void onComplete(final String objectId, final String path) {
                // target is a captured final parameter and was checked for null on entry, so this
                // check never fails.
                if (target != null) {
                    final RequestBuilder<Drawable> fileBuilder = Glide.with(ApplicationDelegate.getContext()).load(path);
                    final RequestBuilder<Drawable> builder = fileBuilder.apply(options);
                    builder.transition(DrawableTransitionOptions.with(imageCache)).into(target);

                }
            }

            @Override
            public void onProgressUpdate(String id, long finishedSize, long totalSize) {

            }

            // A failed download is only logged; the placeholder set earlier stays in the view.
            @Override
            public void onError(String objectId, int errorCode, String errorMsg) {
                Log.e(TAG, "loadPageThumbnail failed with errorCode = {}, errorMessage = {}", errorCode, errorMsg);
            }
        });
    }

    /**
     * w and h size only the whiteboard placeholder; the loaded thumbnail itself is never
     * overridden.
     */
    public static void loadPageThumbnail(final BinderPage page, final ImageView target, final int w, final int h) {
        if (page == null || target == null) {
            return;
        }
        // Skip the load when the view already shows this page's thumbnail
        final String key = String.format("%s/%s/%s", page.getObjectId(),
                page.getId(), page.getThumbnailSequence());
        // The tag is cast to String, so it holds the key written by this method or by
        // loadBinderMemberAvatar.
        final Object tag = target.getTag(R.id.glide_image_view_tag);
        // Example: a page with object id b1, id p7 and thumbnail sequence 3 gives key "b1/p7/3"; a
        // second call on the same view with the same page returns here, while a new sequence such
        // as 4 reloads.
        if (!TextUtils.isEmpty((String) tag) && !TextUtils.isEmpty(key) && TextUtils.equals((String) tag, key)) {
            return;
        }
        // Written before the download so that the completion callback can tell whether the view
        // was rebound in the meantime.
        target.setTag(R.id.glide_image_view_tag, key);

        final Drawable placeholder;
        // Both sizes must be >= 0 for a sized holder; the two-argument form passes -1, -1 and gets
        // a holder built from the page.
        if (w >= 0 && h >= 0) {
            placeholder = BinderPageUtil.createWhiteboardHolder(w, h);
        } else {
            placeholder = BinderPageUtil.createWhiteboardHolder(page);
        }
        target.setImageDrawable(placeholder);

        // The download is asynchronous; the view keeps the whiteboard placeholder until the file
        // is ready.
        page.downloadThumbnailPath(new EntityBase.OnDownloadListener() {
            @Override
            public void onComplete(final String objectId, final String path) {
                // Drops the result when the view's tag has since changed to another page or
                // sequence, as happens when list rows are recycled.
                if (target != null && TextUtils.equals(key, (String) target.getTag(R.id.glide_image_view_tag))) {
                    final RequestBuilder<Drawable> fileBuilder = Glide.with(ApplicationDelegate.getContext()).load(path);
                    RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC);
                    // The request signature is built from the page, and the whiteboard placeholder
                    // is reused as the error drawable, so a failed decode leaves the same image.
                    final RequestBuilder<Drawable> builder = fileBuilder.apply(RequestOptions.signatureOf(BinderPageCacheKey.create(page))
                            .error(placeholder)
                            .centerInside());
                    builder.transition(DrawableTransitionOptions.with(imageCache)).into(target);
                }
            }

            @Override
            public void onProgressUpdate(String id, long finishedSize, long totalSize) {

            }

            // Only logs; the placeholder remains, and the tag still holds the key, so a later call
            // with the same page returns early without retrying.
            @Override
            public void onError(String objectId, int errorCode, String errorMsg) {
                Log.e(TAG, "loadPageThumbnail failed with errorCode = {}, errorMessage = {}", errorCode, errorMsg);
            }
        });
    }

    /**
     * target is used without a null check, unlike binder and member.
     */
    public static void loadBinderMemberAvatar(DecoratedFeed binder, BinderMember member, MXAvatarImageView target) {
        if (binder == null || member == null) {
            return;
        }
        // Key is the binder's object id, the binder id and the member's picture sequence, e.g.
        // "b1/b2/5".
        final String key = String.format("%s/%s/%s", binder.getBinder().getObjectId(),
                binder.getBinder().getId(), member.getPictureSequence());
        final Object tag = target.getTag(R.id.glide_image_view_tag);
        // The picture is downloaded only when the view's tag is empty or differs from this key;
        // the tag is written before the download starts.
        if (TextUtils.isEmpty((String) tag) || TextUtils.isEmpty(key) || !TextUtils.equals((String) tag, key)) {
            target.setTag(R.id.glide_image_view_tag, key);
            member.downloadPicture2x(new EntityBase.OnDownloadListener() {
                @Override
                public void onComplete(String objectId, final String path) {
                    // Rechecks the tag after the asynchronous download, so a rebound view keeps
                    // its new content; the local path and the member's initials go to
                    // loadNameAvatar.
                    if (target != null && TextUtils.equals(key, (String) target.getTag(R.id.glide_image_view_tag))) {
                        target.loadNameAvatar(path, UserNameUtil.getInitials(member));
                    }
                }

                @Override
                public void onProgressUpdate(String id, long finishedSize, long totalSize) {

                }

                // Download errors are ignored here, so whatever the view already shows stays in
                // place.
                @Override
                public void onError(String objectId, int errorCode, String errorMsg) {

                }
            });
        }
    }


    /**
     * The Uri loaders with a bitmap transformation (a chat cover's circle) in place of the listener:
     * the same options, the transformation applied after the scale type when given.
     */
    public static void load(Uri uri, final int placeholderId, final int errorId,
                            int w, int h, ImageView target, boolean skipMemoryCache, boolean centerCrop,
                            com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation, ImageView.ScaleType scaleType) {
        load(uri, placeholderId > 0 ? target.getContext().getDrawable(placeholderId) : null,
                errorId > 0 ? target.getContext().getDrawable(errorId) : null,
                w, h, target, skipMemoryCache, centerCrop, transformation, scaleType);
    }

    public static void load(Uri uri, final Drawable placeholder, final Drawable error,
                            int w, int h, ImageView target, boolean skipMemoryCache, boolean centerCrop,
                            com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation, ImageView.ScaleType scaleType) {
        if (target == null) {
            Log.e(TAG, "target is null");
            return;
        }
        RequestOptions options = drawableOptions(placeholder, error, w, h, centerCrop, scaleType);
        if (transformation != null) {
            options.transform(transformation);
        }
        options.skipMemoryCache(skipMemoryCache).dontAnimate();
        Glide.with(ApplicationDelegate.getContext()).load(uri).apply(options).into(target);
    }

    /** The placeholder, error, size and scale type options of the Drawable Uri loaders. */
    private static RequestOptions drawableOptions(Drawable placeholder, Drawable error, int w, int h,
                                                  boolean centerCrop, ImageView.ScaleType scaleType) {
        RequestOptions options = new RequestOptions();
        // Drawables are applied as given, with no resource lookup.
        if (placeholder != null) {
            options.placeholder(placeholder);
        }
        if (error != null) {
            options.error(error);
        }
        if (centerCrop) {
            options.override(w, h);
        }
        if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            options.centerInside();
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            options.centerCrop();
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            options.fitCenter();
        }
        return options;
    }
}
