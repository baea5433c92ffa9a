/*
 * Turns android.resource URIs into Bitmap resources in two steps. UriResourceLoader loads a
 * Drawable at the requested size, and BitmapDrawableTransform converts it using the shared
 * BitmapPool. canDecode accepts only that scheme, and decode returns null when the loader yields
 * nothing.
 */
package app.image.decode;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import decoder.DecodeOptions;
import decoder.ResourceDecoder;
import drawable.UriResourceLoader;
import pool.BitmapPool;
import resource.Resource;

/**
 * Loads drawables from {@code android.resource} {@link Uri}s and converts them
 * to {@link Bitmap} resources.
 */
public class UriDrawableDecoder
        implements ResourceDecoder<Uri, Bitmap> {
    private final UriResourceLoader resourceDecoder;
    private final BitmapPool bitmapPool;

    public UriDrawableDecoder(UriResourceLoader resourceDecoder,
                              BitmapPool bitmapPool) {
        this.resourceDecoder = resourceDecoder;
        this.bitmapPool = bitmapPool;
    }

    public Resource<Bitmap> decodeUri(Uri source, int width, int height, DecodeOptions options) {
        Resource<Drawable> drawableResource = resourceDecoder.load(source, width, height, options);
        // A null from the loader is passed on as null rather than as an exception, so callers of
        // decode must check for it.
        if (drawableResource == null) {
            return null;
        }
        Drawable drawable = drawableResource.get();
        return BitmapDrawableTransform.transform(bitmapPool, drawable, width, height);
    }

    public boolean canDecodeUri(Uri source, DecodeOptions options) {
        // Calling equals on the constant means a Uri with no scheme yields false instead of
        // throwing. A content-scheme URI is also rejected.
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(source.getScheme());
    }

    @Override
    public Resource<Bitmap> decode(Uri source, int width, int height, DecodeOptions options) {
        return decodeUri(source, width, height, options);
    }

    @Override
    public boolean canDecode(Uri source, DecodeOptions options) {
        return canDecodeUri(source, options);
    }
}
