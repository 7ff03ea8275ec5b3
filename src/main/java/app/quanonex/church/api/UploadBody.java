package app.quanonex.church.api;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;

import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import okio.Source;

public final class UploadBody extends RequestBody {
   public final Object payload;
   public final Object source;
   // 0: body with upload progress reporting, 1: file, 2: byte string, other: wrapped body with its own content type.
   public final int kind;

   /**
    * For kinds 1 and 2, payload must be a File or a ByteString respectively, and contentType is kept in
    * source, matching the casts in contentLength(), contentType() and writeTo().
    */
   public UploadBody(MediaType contentType, Object payload, int kind) {
      this.kind = kind;
      this.source = contentType;
      this.payload = payload;
   }

   /**
    * Kind 0 keeps the body in source and the listener in payload, where ProgressSink reads it.
    */
   public UploadBody(RequestBody body, Function1 onUploadProgressUpdatedListener) {
      kind = 0;
      Intrinsics.checkNotNullParameter(onUploadProgressUpdatedListener, "onUploadProgressUpdatedListener");
      this.payload = onUploadProgressUpdatedListener;
      this.source = body;
   }

   /**
    * Kind 3 swaps the roles: the wrapped body goes in source and the content type in payload.
    */
   public UploadBody(RequestBody body, MediaType contentType) {
      kind = 3;
      this.source = body;
      this.payload = contentType;
   }

   @Override
   public long contentLength() throws IOException {

      // The length is read from whichever field holds the data. Kind 1 asks the file on every
      // call, so it reflects the file's current size.
      return switch (kind) {
         case 0       -> ((RequestBody)source).contentLength();
         case 1       -> ((File)payload).length();
         case 2       -> ((ByteString)payload).size();
         default        -> ((RequestBody)source).contentLength();
      };
   }

   @Override
   public MediaType contentType() {

      return switch (kind) {
         case 0       -> ((RequestBody)source).contentType();
         case 1       -> ((MediaType)source);
         case 2       -> ((MediaType)source);
         default        -> ((MediaType)payload);
      };
   }

   @Override
   public void writeTo(BufferedSink sink) {
      try {
         switch(kind){
            case 0:{

               // Every write goes through ProgressSink before reaching sink. The flush below
               // pushes the last buffered bytes through it.
               ProgressSink progressSink = new ProgressSink(this, sink);
               BufferedSink bufferedSink = Okio.buffer(progressSink);

               try {
                  ((RequestBody)source).writeTo(bufferedSink);
               } catch (Exception e) {
                  e.printStackTrace();
                  throw e;
               }

               bufferedSink.flush();
               return;
            }
            case 1:{
               File file = (File)payload;
               Intrinsics.checkNotNullParameter(file, "<this>");
               Source fileSource = Okio.source(new FileInputStream(file));

               try {
                  sink.writeAll(fileSource);
               } catch (Throwable e) {
                  // The file source goes to CloseableKt.closeFinally on the failing path with the
                  // throwable, and on the normal path with null.
                  try {
                     throw e;
                  } finally {
                     CloseableKt.closeFinally(fileSource, e);
                  }
               }

               CloseableKt.closeFinally(fileSource, null);
               return;
            }
            case 2:{

               sink.write((ByteString)payload);
               return;
            }
            default:
               ((RequestBody)source).writeTo(sink);
               return;
         }
      } catch (Throwable thrown) {
         // Checked failures propagate unwrapped, even though writeTo() declares none.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
