/*
 * Shows a binder's cover inside an inflated layout. The cover can be a placeholder resource, an
 * initials circle, another member's picture or the binder's downloaded thumbnail.
 * showCover(UserBinder) asks BinderUtil for a placeholder Uri and a circle flag. A conversation
 * with no placeholder takes the member-avatar path, and every other binder goes to applyCover.
 * Both download paths draw a placeholder, store a cover key as a tag on thumbnailView and start an
 * asynchronous download. On completion they load the file only if the tag still holds that key, so
 * a reused view skips redundant reloads and drops stale results. A separate overload picks a
 * bundled cover from a list of feed items.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.AppDefs;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.feed.ItemBase;
import com.belrazo.image.CircleTransformation;
import com.belrazo.image.InitialsPlaceholder;
import com.belrazo.media.UriScheme;
import com.belrazo.maintabs.NullCastChecker;
import com.belrazo.util.Log;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.ArrayList;
import java.util.List;

public class BinderCoverContainer extends FrameLayout {
    private static final String LOG_TAG = "BinderCoverContainer";
    /**
     * Assigned only in onFinishInflate, and every show method dereferences thumbnailView, so they
     * rely on that callback having run.
     */
    private ImageView thumbnailView;
    private ImageView orgFgView;
    private ImageView orgIndicatorView;
    /**
     * Captured in initialize. Used to build android.resource Uris for bundled drawables and raw
     * files, and passed to BinderUtil for the placeholder lookup.
     */
    private String packageName = null;
    /**
     * When false, showThumbnail(Uri, boolean) clears the border background even for non-circular
     * covers; defaults to true.
     */
    private boolean borderVisible = true;

    public BinderCoverContainer(Context context) {
        super(context);
        initialize(context);
    }

    public BinderCoverContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public BinderCoverContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.thumbnailView = (ImageView) (super.findViewById(R.id.iv_thumbnail));
        this.orgFgView = (ImageView) (super.findViewById(R.id.iv_org_fg));
        this.orgIndicatorView = (ImageView) (super.findViewById(R.id.iv_org_indicator));
    }

    /**
     * Called from every constructor, so the cover layout is attached as a child before
     * onFinishInflate looks up its views.
     */
    private void initialize(Context context) {
        packageName = context.getPackageName();
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_binder_cover, this);
    }

    /**
     * Only records the flag; the background changes on the next showThumbnail(Uri, boolean) call,
     * not immediately.
     */
    public void showBorder(boolean isShown) {
        borderVisible = isShown;
    }

    /**
     * Null is ignored, leaving the current cover as it is.
     */
    public void showCover(final UserBinder userBinder) {
        if (userBinder == null) {
            return;
        }

        bindCover(userBinder);
    }

    private void bindCover(final UserBinder userBinder) {
        // pair.first is a placeholder Uri that may be null; pair.second says whether it should be
        // circle-cropped.
        final Pair<Uri, Boolean> pair = BinderUtil.getCoverPlaceholderUri(packageName, userBinder);

        // A conversation without a placeholder gets a person-style cover; any other binder, or a
        // conversation with a placeholder, goes through the thumbnail download path.
        if (userBinder.isConversation() && pair.first == null) {
            showConversationCover(userBinder);
        } else {
            applyCover(userBinder, pair);
        }
    }

    /**
     * Uses the other member's picture when exactly one member remains after removing the current
     * user. Example: [me, A] becomes [A], so A's avatar is used; [me, A, B] leaves two and shows
     * initials. No inner binder, no member list or a non-personal member also falls back to the
     * initials circle.
     */
    private void showConversationCover(final UserBinder userBinder) {
        boolean hasAvatar = false;
        final BinderObject binder;
        binder = userBinder.getInnerBinder();
        if (binder != null) {
            List<BinderMember> members = binder.getMembers();
            BinderMember current = null;
            if (members != null) {
                // Only the first member marked as myself is removed; the break ends the search
                // there.
                for (BinderMember member : members) {
                    if (member != null && member.isMyself()) {
                        current = member;
                        break;
                    }
                }
                if (current != null) {
                    members.remove(current);
                }
                // If no member is myself, a list holding a single member also qualifies, so that
                // member's picture is shown.
                if (members.size() == 1) {
                    // Only one other member: show that member's picture
                    BinderMember member = members.get(0);
                    if (member != null && member.isPersonal()) {
                        showDefaultUserAvatar(member, userBinder);
                        hasAvatar = true;
                    }
                }
            }
        }
        if (!hasAvatar) {
            thumbnailView.setTag(R.id.glide_image_view_tag, null);
            showThumbnail(BinderUtil.getInitials(userBinder), true);
        }
    }

    private void showDefaultUserAvatar(final BinderMember member, final UserBinder userBinder) {
        // The key combines object id, member id and picture sequence, so a new picture sequence
        // forces a reload while the same member and picture returns early.
        final String coverKey = String.format("%s/%s/%s", member.getObjectId(), member.getId(), member.getPictureSequence());
        String imageTag = (String) thumbnailView.getTag(R.id.glide_image_view_tag);
        if (!TextUtils.isEmpty(imageTag) && !TextUtils.isEmpty(coverKey) && TextUtils.equals(imageTag, coverKey)) {
            //Same cover, needn't update the UI
            return;
        }

        thumbnailView.setTag(R.id.glide_image_view_tag, coverKey);
        // Initials are drawn first so the view shows something while the picture downloads.
        showThumbnail(BinderUtil.getInitials(userBinder), true);
        // Progress and errors are ignored, leaving the initials in place.
        member.downloadPicture(new EntityBase.OnDownloadListener() {

            @Override
            public void onProgressUpdate(String key, long offset, long totalSize) {
            }

            @Override
            public void onError(String key, int errorCode, String errorMessage) {
            }

            @Override
            public void onComplete(String key, String filePath) {
                // An empty path leaves the initials placeholder showing.
                if (thumbnailView != null && !TextUtils.isEmpty(filePath)) {
                    String imageTag = (String) thumbnailView.getTag(R.id.glide_image_view_tag);

                    // While downloading, the view may have been rebound to another binder or
                    // member; the tag then holds a different key and this result is dropped.
                    if (!TextUtils.equals(coverKey, imageTag)) {
                        //Outdated cover, needn't update the UI
                        return;
                    }

                    // Builds an image request for the downloaded file with the cross-fade factory
                    // and a bordered circle transformation, then loads it into thumbnailView.
                    DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                    RequestBuilder<Drawable> requestBuilder = Glide.with(ApplicationDelegate.getContext()).asDrawable();
                    requestBuilder = requestBuilder.load(filePath);
                    RequestBuilder<Drawable> optionsBuilder = requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).centerCrop()
                            .transform(new CircleTransformation(2, ApplicationDelegate.getColor(R.color.mxCommon5))));
                    optionsBuilder.transition(DrawableTransitionOptions.with(crossFadeFactory));
                    optionsBuilder.into(thumbnailView);
                }
            }
        });
    }

    /**
     * Show restricted indicator on binder cover.
     *
     * @param isRestricted true if the binder is restricted.
     */
    public void showRestrictedIndicator(boolean isRestricted) {
        // Both overlay views change together, so the foreground and the indicator are always shown
        // or hidden as a pair.
        orgFgView.setVisibility(isRestricted ? VISIBLE : GONE);
        orgIndicatorView.setVisibility(isRestricted ? VISIBLE : GONE);
    }

    private void applyCover(final UserBinder userBinder, final Pair<Uri, Boolean> pair) {
        // The key uses the inner binder's thumbnail sequence. Example: with "o1/b1/3" already
        // tagged, a call with sequence 3 returns early, while sequence 4 redraws the placeholder
        // and downloads again.
        final String coverKey = String.format("%s/%s/%s", userBinder.getObjectId(), userBinder.getId(),
                userBinder.getInnerBinder().getThumbnailSequence());
        String imageTag = (String) thumbnailView.getTag(R.id.glide_image_view_tag);
        if (!TextUtils.isEmpty(imageTag) && !TextUtils.isEmpty(coverKey) && TextUtils.equals(imageTag, coverKey)) {
            //Same cover, needn't update the UI
            return;
        }

        thumbnailView.setTag(R.id.glide_image_view_tag, coverKey);
        // The BinderUtil placeholder is drawn before the download starts; a null Uri leaves the
        // previous image in the view.
        showThumbnail(pair.first, pair.second);
        userBinder.downloadThumbnailPath(new EntityBase.OnDownloadListener() {

            @Override
            public void onProgressUpdate(String key, long offset, long totalSize) {
            }

            @Override
            public void onError(String key, int errorCode, String errorMessage) {
                // Only a log entry is written on error; the placeholder stays.
                Log.e(LOG_TAG, "downloadThumbnailPath: errorCode={}, errorMessage={}",
                        errorCode, errorMessage);
            }

            @Override
            public void onComplete(String key, String filePath) {
                Log.d(LOG_TAG, "downloadThumbnailPath: result={}", filePath);
                if (thumbnailView != null) {
                    String imageTag = (String) thumbnailView.getTag(R.id.glide_image_view_tag);
                    if (!TextUtils.equals(coverKey, imageTag)) {
                        //Outdated cover, needn't update the UI
                        return;
                    }

                    // An empty result falls back to the branding default cover; if that is also
                    // empty, nothing is loaded.
                    if (TextUtils.isEmpty(filePath)) {
                        filePath = Branding.getInstance().getDefaultBrandingCoverPath();
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                        RequestBuilder<Drawable> requestBuilder = Glide.with(ApplicationDelegate.getContext()).asDrawable();
                        requestBuilder = requestBuilder.load(filePath);
                        // Unlike the member-avatar path, this request carries no circle
                        // transformation.
                        RequestBuilder<Drawable> optionsBuilder = requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).centerCrop().dontAnimate());
                        optionsBuilder.transition(DrawableTransitionOptions.with(crossFadeFactory));
                        optionsBuilder.into(thumbnailView);
                    }
                }
            }
        });
    }

    /**
     * A null Uri does nothing. The border drawable is set only for square covers while
     * borderVisible is true. The same drawable serves as placeholder and error image, and the
     * image is bounded by MAX_IMG_SIZE_BINDER_COVER and centered inside.
     */
    public void showThumbnail(Uri thumbPath, boolean needCircleCrop) {
        if (thumbPath != null) {
            super.setBackgroundResource(needCircleCrop || !borderVisible ? 0 : R.drawable.binder_cover_bg);
            int placeHolderResId = R.drawable.home_default_thumb_image;
            MXImageLoader.load(thumbPath, placeHolderResId, placeHolderResId,
                    AppDefs.MAX_IMG_SIZE_BINDER_COVER[0], AppDefs.MAX_IMG_SIZE_BINDER_COVER[1],
                    thumbnailView, false, true,
                    needCircleCrop? new CircleTransformation() : null, ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    public void showThumbnail(Uri thumbPath) {
        showThumbnail(thumbPath, false);
    }

    public void showThumbnail(String text, boolean needCircleCrop) {
        // Always clears the background. It loads a null Uri with separate initials placeholders
        // for the placeholder and error slots; the circle variant adds a border in mxCommon5.
        super.setBackgroundResource(0);
        InitialsPlaceholder placeholder = new InitialsPlaceholder(text);
        InitialsPlaceholder errorPlaceholder = new InitialsPlaceholder(text);
        MXImageLoader.load(null, placeholder, errorPlaceholder,
                AppDefs.MAX_IMG_SIZE_BINDER_COVER[0], AppDefs.MAX_IMG_SIZE_BINDER_COVER[1],
                thumbnailView, false, true,
                needCircleCrop? new CircleTransformation(2, ApplicationDelegate.getColor(R.color.mxCommon5)) : null,
                ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * A null list changes nothing. Each entry of a copy is passed to NullCastChecker. More than
     * one item shows the bundled group cover, and no items, or one item when isBinderItem is
     * false, show the default thumbnail.
     */
    public void showCover(List<ItemBase> items, boolean isBinderItem) {
        if (items != null) {
            List<ItemBase> lis = new ArrayList<ItemBase>(items);
            for (ItemBase itemBase : lis) {
                NullCastChecker.check(itemBase);
            }
            if (lis.size() > 1) {
                // Builds an android.resource Uri from the package name and resource id, so the
                // bundled file goes through the same Uri loader as downloaded covers.
                String uri = UriScheme.ANDROID_RESOURCE.addSchemePrefix(packageName + "/" + R.raw.binder_cover_group1);
                showThumbnail(Uri.parse(uri));
            } else if (lis.size() == 1 && isBinderItem) {
                NullCastChecker.check(lis.get(0));
            } else {
                String uri = UriScheme.ANDROID_RESOURCE.addSchemePrefix(
                        packageName + "/" + R.drawable.home_default_thumb_image);
                showThumbnail(Uri.parse(uri));
            }
        }
    }
}
