package unnamed;

import l7.j_2;

import listeners.ClickHandler;

import tf.e_2;
import tf.i_2;
import tf.u_2;

public final class ProgressSink extends i_2 {
   public long bytesWritten;
   public int lastReportedPercent;
   public final UploadBody body;

   public ProgressSink(UploadBody body, u_2 delegate) {
      this.body = body;
      super(delegate);
   }

   // Forwards the write and reports the upload progress in percent whenever it changes.
   @Override
   public final void f(e_2 source, long byteCount) {
      j_2.m(source, "source");
      this.bytesWritten += byteCount;
      // Rounded down, so 250 of 1000 bytes gives 25. A total length of 0 throws
      // ArithmeticException.
      int percent = (int)(this.bytesWritten * 100L / this.body.a());
      if (percent != this.lastReportedPercent) {
         ((ClickHandler)this.body.payload).invoke(percent);
      }

      u_2 delegate = this.s;
      delegate.f(source, byteCount);
      delegate.flush();
      // Stored only after the write succeeds, so a failed write makes the next call report the
      // same percent again.
      this.lastReportedPercent = percent;
   }
}
