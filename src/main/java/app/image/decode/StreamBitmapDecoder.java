/*
 * Decodes a Bitmap from an InputStream by stacking wrappers and handing them to Glide's
 * Downsampler. The source is buffered in a RecyclableBufferedInputStream backed by the ArrayPool.
 * That stream is wrapped in an ExceptionCatchingInputStream, which records read errors, and then
 * in a MarkEnforcingInputStream that the Downsampler reads from. DecodeCallbacks links the
 * buffered stream and the error recorder back into the decode: it fixes the mark limit once the
 * bounds are read, and after decoding it rethrows any recorded read error. Whether a stream is
 * handled is left to the Downsampler.
 */
package app.image.decode;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionCatchingInputStream;
import com.bumptech.glide.util.MarkEnforcingInputStream;

/**
 * A {@link ResourceDecoder} that decodes {@link Bitmap}s from {@link InputStream}s.
 * Delegates to {@link Downsampler}, wrapping the stream in a {@link RecyclableBufferedInputStream}
 * unless it already is one.
 */
public class StreamBitmapDecoder
        implements ResourceDecoder<InputStream, Bitmap> {
    private final Downsampler downsampler;
    private final ArrayPool byteArrayPool;

    public StreamBitmapDecoder(Downsampler downsampler, ArrayPool byteArrayPool) {
        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }

    public Resource<Bitmap> decodeStream(InputStream source, int width, int height, Options options)
            throws IOException {
        final RecyclableBufferedInputStream bufferedStream;
        // Records whether this call created the buffering wrapper and so must release it. A
        // caller-supplied RecyclableBufferedInputStream stays the caller's to release.
        final boolean ownsBufferedStream;
        if (source instanceof RecyclableBufferedInputStream) {
            // The stream is already buffered, no need to wrap it again.
            bufferedStream = (RecyclableBufferedInputStream) source;
            ownsBufferedStream = false;
        } else {
            // The buffer arrays come from byteArrayPool, which is why this wrapper is released
            // once decoding ends.
            bufferedStream = new RecyclableBufferedInputStream(source, byteArrayPool);
            ownsBufferedStream = true;
        }

        // Use to retrieve exceptions thrown while reading.
        final ExceptionCatchingInputStream exceptionStream =
                ExceptionCatchingInputStream.obtain(bufferedStream);
        // Use to read data.
        final MarkEnforcingInputStream streamHeaderReader = new MarkEnforcingInputStream(exceptionStream);

        final DecodeCallbacks callbacks = new DecodeCallbacks(bufferedStream, exceptionStream);
        // The finally block runs whether decode returns or throws, so the wrappers are released on
        // both paths.
        try {
            return downsampler.decode(streamHeaderReader, width, height, options, callbacks);
        } finally {
            exceptionStream.release();
            if (ownsBufferedStream) {
                // Only a stream created here is released.
                bufferedStream.release();
            }
        }
    }

    public boolean canDecodeStream(InputStream source, Options options) {
        // No scheme or header check is made here. The Downsampler alone decides.
        return downsampler.handles(source);
    }

    @Override
    public Resource<Bitmap> decode(InputStream source, int width, int height, Options options)
            throws IOException {
        return decodeStream(source, width, height, options);
    }

    @Override
    public boolean handles(InputStream source, Options options) {
        return canDecodeStream(source, options);
    }

    static class DecodeCallbacks implements Downsampler.DecodeCallbacks {
        private final RecyclableBufferedInputStream stream;
        private final ExceptionCatchingInputStream exceptionStream;

        DecodeCallbacks(RecyclableBufferedInputStream stream, ExceptionCatchingInputStream exceptionStream) {
            this.stream = stream;
            this.exceptionStream = exceptionStream;
        }

        @Override
        public void onObtainBounds() {
            // The Downsampler calls this after reading the image bounds. It fixes the buffered
            // stream's mark limit before the full decode continues.
            stream.fixMarkLimit();
        }

        @Override
        public void onDecodeComplete(BitmapPool bitmapPool, Bitmap downsampled) throws IOException {
            // The exception-catching wrapper holds a read IOException instead of passing it on, so
            // the decoder can finish without seeing it. This check turns a recorded read error
            // into a failed decode.
            IOException e = exceptionStream.getException();
            if (e != null) {
                // Return the decoded bitmap to the pool before rethrowing the read error.
                if (downsampled != null) {
                    bitmapPool.put(downsampled);
                }
                throw e;
            }
        }
    }
}
