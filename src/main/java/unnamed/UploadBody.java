package unnamed;

import gf.g0_2;
import gf.w_2;
import gf.z_2;

import java.io.File;
import java.io.FileInputStream;
import java.util.logging.Logger;

import l7.j_2;

import listeners.ClickHandler;

import m9.c_2;

import tf.f_2;
import tf.h_2;
import tf.n_2;
import tf.p_2;
import tf.x_2;

public final class UploadBody extends g0_2 {
   public final Object payload;
   public final Object source;
   // 0: body with upload progress reporting, 1: file, 2: byte string, other: wrapped body with its own content type.
   public final int kind;

   /**
    * For kinds 1 and 2, payload must be a File or an h_2 respectively, and contentType is kept in
    * source, matching the casts in a(), b() and c().
    */
   public UploadBody(w_2 contentType, Object payload, int kind) {
      this.kind = kind;
      this.source = contentType;
      this.payload = payload;
   }

   /**
    * Kind 0 keeps the body in source and the listener in payload, where ProgressSink reads it.
    */
   public UploadBody(z_2 body, ClickHandler onUploadProgressUpdatedListener) {
      kind = 0;
      j_2.m(onUploadProgressUpdatedListener, "onUploadProgressUpdatedListener");
      this.payload = onUploadProgressUpdatedListener;
      this.source = body;
   }

   /**
    * Kind 3 swaps the roles: the wrapped body goes in source and the content type in payload.
    */
   public UploadBody(g0_2 body, w_2 contentType) {
      kind = 3;
      this.source = body;
      this.payload = contentType;
   }

   @Override
   public long a() {

      // The length is read from whichever field holds the data. Kind 1 asks the file on every
      // call, so it reflects the file's current size.
      return switch (kind) {
         case 0       -> ((z_2)source).a();
         case 1       -> ((File)payload).length();
         case 2       -> ((h_2)payload).c();
         default        -> ((g0_2)source).a();
      };
   }

   @Override
   public w_2 b() {

      return switch (kind) {
         case 0       -> ((z_2)source).c;
         case 1       -> ((w_2)source);
         case 2       -> ((w_2)source);
         default        -> ((w_2)payload);
      };
   }

   @Override
   public void c(f_2 sink) {
      try {
         switch(kind){
            case 0:{

               // Every write goes through ProgressSink before reaching sink. The flush below
               // pushes the last buffered bytes through it.
               ProgressSink progressSink = new ProgressSink(this, sink);
               p_2 bufferedSink = new p_2(progressSink);

               try {
                  ((z_2)source).d(bufferedSink, false);
               } catch (Exception e) {
                  e.printStackTrace();
                  throw e;
               }

               bufferedSink.flush();
               return;
            }
            case 1:{
               File file = (File)payload;
               Logger logger = n_2.a;
               j_2.m(file, "<this>");
               tf.b_2 fileSource = new tf.b_2(new FileInputStream(file), x_2.d);

               try {
                  sink.g(fileSource);
               } catch (Throwable e) {
                  // The file source goes to c_2.f on the failing path with the throwable, and on
                  // the normal path with null.
                  try {
                     throw e;
                  } finally {
                     c_2.f(fileSource, e);
                  }
               }

               c_2.f(fileSource, null);
               return;
            }
            case 2:{

               sink.r((h_2)payload);
               return;
            }
            default:
               ((g0_2)source).c(sink);
               return;
         }
      } catch (Throwable thrown) {
         // Checked failures propagate unwrapped, even though c() declares none.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
