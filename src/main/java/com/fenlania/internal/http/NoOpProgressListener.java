/*
 * Lets an ApiResult report progress to a listener that ignores every update.
 */
package com.fenlania.internal.http;

final class NoOpProgressListener implements ApiResult.ProgressListener {
    NoOpProgressListener() {
    }

    @Override
    public void onProgress(long bytesWritten, long totalBytes) {
    }
}
