package app.image.decode;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

import decoder.DecodeOptions;
import decoder.ResourceDecoder;
import pool.ArrayPool;
import pool.BitmapPool;
import resource.Resource;
import util.ExceptionCatchingStream;
import util.StreamHeaderReader;

/**
 * A {@link ResourceDecoder} that decodes {@link Bitmap}s from {@link InputStream}s.
 * Delegates to {@link Downsampler}, wrapping the stream in a {@link RecyclableBufferedStream}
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

    public Resource<Bitmap> decodeStream(InputStream source, int width, int height, DecodeOptions options)
            throws IOException {
        final RecyclableBufferedStream bufferedStream;
        final boolean ownsBufferedStream;
        // Ownership rule: a stream passed in already buffered belongs to the caller. Only a
        // wrapper built here is released in the finally block.
        if (source instanceof RecyclableBufferedStream) {
            // The stream is already buffered, no need to wrap it again.
            bufferedStream = (RecyclableBufferedStream) source;
            ownsBufferedStream = false;
        } else {
            bufferedStream = new RecyclableBufferedStream(source, byteArrayPool);
            ownsBufferedStream = true;
        }

        // Use to retrieve exceptions thrown while reading.
        final ExceptionCatchingStream exceptionStream =
                ExceptionCatchingStream.wrap(bufferedStream);
        // Use to read data.
        final StreamHeaderReader streamHeaderReader = new StreamHeaderReader(exceptionStream);

        // Gets the buffered stream for mark handling and the catching stream for read errors
        // recorded during decode.
        final DecodeCallbacks callbacks = new DecodeCallbacks(bufferedStream, exceptionStream);
        try {
            return downsampler.decode(streamHeaderReader, width, height, options, callbacks);
        } finally {
            // Runs on success and on any exception from the downsampler, so the wrapper is always
            // released.
            exceptionStream.release();
            if (ownsBufferedStream) {
                // Only a stream created here is released.
                bufferedStream.release();
            }
        }
    }

    public boolean canDecodeStream(InputStream source, DecodeOptions options) {
        return downsampler.handles(source);
    }

    @Override
    public Resource<Bitmap> decode(InputStream source, int width, int height, DecodeOptions options)
            throws IOException {
        return decodeStream(source, width, height, options);
    }

    @Override
    public boolean canDecode(InputStream source, DecodeOptions options) {
        return canDecodeStream(source, options);
    }

    static class DecodeCallbacks implements Downsampler.DownsampleCallbacks {
        private final RecyclableBufferedStream stream;
        private final ExceptionCatchingStream exceptionStream;

        DecodeCallbacks(RecyclableBufferedStream stream, ExceptionCatchingStream exceptionStream) {
            this.stream = stream;
            this.exceptionStream = exceptionStream;
        }

        @Override
        public void onObtainBounds() {
            stream.fixMarkLimit();
        }

        @Override
        public void onDecodeComplete(BitmapPool bitmapPool, Bitmap downsampled) throws IOException {
            // Read errors are recorded instead of being thrown mid-read. Checking here makes a
            // failed read come back as an IOException, not as a bitmap decoded from partial data.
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
