/*
 * Wraps a sink so that each write is forwarded and flushed to the delegate, while a running byte
 * total is turned into a whole percentage of the owning upload body's content length. The body's
 * progress callback is called whenever that percentage differs from the last one recorded.
 */
package app.quanonex.church.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class ProgressSink extends ForwardingSink {
   public long bytesWritten;
   public int lastReportedPercent;
   public final UploadBody body;

   public ProgressSink(UploadBody body, Sink delegate) {
      super(delegate);
      this.body = body;
   }

   // Forwards the write and reports the upload progress in percent whenever it changes.
   @Override
   public final void write(Buffer source, long byteCount) throws IOException {
      Intrinsics.checkNotNullParameter(source, "source");
      this.bytesWritten += byteCount;
      // Example: 250 of 1000 bytes gives 25000 / 1000 = 25.
      int percent = (int)(this.bytesWritten * 100L / this.body.contentLength());
      if (percent != this.lastReportedPercent) {
         ((Function1)this.body.payload).invoke(percent);
      }

      Sink delegate = delegate();
      delegate.write(source, byteCount);
      delegate.flush();
      // Recorded only after the delegate write returns, so a failing write leaves the previous
      // value.
      this.lastReportedPercent = percent;
   }
}
