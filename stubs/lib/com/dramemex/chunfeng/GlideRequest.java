// Stand-in for the app's Glide-generated GlideRequest (no annotation processor runs here): the real
// RequestBuilder with the option shortcuts the app calls.
package com.dramemex.chunfeng;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass,
                 @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull RequestOptions options) {
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @NonNull
    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        return apply(new RequestOptions().placeholder(resourceId));
    }

    @NonNull
    public GlideRequest<TranscodeType> error(int resourceId) {
        return apply(new RequestOptions().error(resourceId));
    }

    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return apply(new RequestOptions().diskCacheStrategy(strategy));
    }

    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        return apply(new RequestOptions().centerCrop());
    }

    @NonNull
    public GlideRequest<TranscodeType> override(int width, int height) {
        return apply(new RequestOptions().override(width, height));
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }
}
