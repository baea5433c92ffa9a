/*
 * Passes an already decoded Bitmap through the ResourceDecoder contract unchanged. decode wraps it
 * in BitmapResource without scaling and ignores width, height and options, while handles accepts
 * every input. The resource reports the bitmap's byte size and does nothing on recycle, so the
 * bitmap is never given back to a pool.
 */
package app.image.decode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

/**
 * A simple resource decoder that returns the provided Bitmap wrapped in a {@link BitmapResource}.
 */
public final class BitmapDecoder implements ResourceDecoder<Bitmap, Bitmap> {

    /**
     * Just returns the given Bitmap wrapped in a {@link BitmapResource}.
     */
    public Resource<Bitmap> wrapBitmap(Bitmap resource, int outWidth, int outHeight,
                                       Options options) {
        return new BitmapResource(resource);
    }

    public boolean canDecodeBitmap(Bitmap source, Options options) {
        // No check is made on the bitmap or the options.
        return true;
    }

    @Override
    public Resource<Bitmap> decode(Bitmap source, int width, int height, Options options) {
        return wrapBitmap(source, width, height, options);
    }

    @Override
    public boolean handles(Bitmap source, Options options) {
        return canDecodeBitmap(source, options);
    }

    private static final class BitmapResource implements Resource<Bitmap> {
        private final Bitmap bitmap;

        BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Bitmap get() {
            return bitmap;
        }

        /**
         * Nothing is released here, so the bitmap's lifetime stays with whoever supplied it.
         */
        @Override
        public void recycle() {
            // no-op
        }

        @Override
        public int getSize() {
            // The reported size comes from Util.getBitmapByteSize and is what Glide counts against
            // its memory limits for this resource.
            return Util.getBitmapByteSize(bitmap);
        }

        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }
    }
}
