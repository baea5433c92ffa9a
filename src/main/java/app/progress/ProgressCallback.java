/*
 * Interface with two callbacks: a no-argument cancel and a notice carrying one long value.
 */
package app.progress;

public interface ProgressCallback {
    void cancel();

    void onProgress(long totalBytes);
}
