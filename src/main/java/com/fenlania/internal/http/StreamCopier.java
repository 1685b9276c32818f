/*
 * Copies an input stream into an output stream as an ApiResult.Task. It counts progress in the
 * owning ApiResult, which supplies the buffer size, the running byte count, the total and the
 * listener.
 */
package com.fenlania.internal.http;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class StreamCopier extends ApiResult.Task {
    final ApiResult owner;
    final InputStream input;
    final OutputStream output;

    StreamCopier(ApiResult owner, Closeable closeable, boolean autoClose, InputStream input, OutputStream output) {
        super(closeable, autoClose);
        this.owner = owner;
        this.input = input;
        this.output = output;
    }

    @Override
    public Object call() throws ApiResult.TaskException, IOException {
        return this.copy();
    }

    // Copies the whole input to the output, reporting progress after each chunk.
    public ApiResult copy() throws IOException {
        // A new buffer is made on each copy, sized by the owner, so that size must be positive for
        // read to make progress.
        byte[] buffer = new byte[this.owner.bufferSize];

        int len;
        while((len = this.input.read(buffer)) != -1) {
            this.output.write(buffer, 0, len);
            // The count lives on the owner, not on this task. For a 10000-byte input and a
            // 4096-byte buffer, the listener sees 4096, 8192 and then 10000.
            this.owner.bytesCopied += len;
            this.owner.progressListener.onProgress(this.owner.bytesCopied, this.owner.totalBytes);
        }

        // Returns the owner rather than a byte count, so call() hands the whole ApiResult back to
        // whoever runs the task.
        return this.owner;
    }
}
