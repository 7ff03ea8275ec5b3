/*
 * Bundles many unrelated single-method callbacks into one class. The constructor stores an int
 * kind and an untyped target, and each interface method casts target to the type it needs, so a
 * caller must pair the right target with the method that will be called. Kind matters only inside
 * invoke and onComplete, where it picks a branch. Elsewhere it is ignored. EventLoader, for
 * example, builds one with kind 1 and a HashMap so that apply can group metadata rows by event id.
 */
package eventstore;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;

import com.google.android.gms.tasks.Task;

import compat.CodecInfo;
import compat.CodecUtil;
import compat.ScoreProvider;

import errors.ErrorListener;

import extractor.StreamMetadata;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;
import java.util.regex.Pattern;

import model.EventBuilder;

import player.ActionReceiver;
import player.DeviceInfo;
import player.Format;
import player.MediaMetadata;
import player.PlayerComponent;
import player.PlayerImpl;

import tasks.TaskExecutionException;
import tasks.TaskImpl;

import text.CueGroup;

import util.Logger;
import util.MathUtil;

import video.FrameReleaseHelper;
import video.VideoSize;

public final class DispatchingCallback
    implements TransactionStarter, SqlFunction, util.ViewClickListener, util.Consumer, extractor.SampleIndex, ScoreProvider, core.Callback, tasks.CompleteListener, tasks.TaskContinuation
{

    /**
     * The target is cast on use, so a wrong pairing fails with ClassCastException at call time,
     * not here.
     */
    public DispatchingCallback(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Scores a codec against the Format held in target. It gives 1 when the codec's MIME type
     * equals the sample MIME type or the alternative type for that format and the codec reports
     * support for the format, otherwise 0.
     */
    @Override
    public final int score(Object obj)
    {
        Format format = (Format)target;
        CodecInfo codecInfo = (CodecInfo)obj;
        Pattern codecPattern = CodecUtil.CODEC_PATTERN;
        String sampleMimeType = format.sampleMimeType;
        String mimeType = codecInfo.mimeType;
        boolean mimeTypeMatches = mimeType.equals(sampleMimeType) || mimeType.equals(CodecUtil.getAlternativeMimeType(format));
        return mimeTypeMatches && codecInfo.isFormatSupported(format, false) ? 1 : 0;
    }

    /**
     * Groups cursor rows of (event id, name, value) into the map held in target, keyed by event
     * id. It returns null because the map itself is the result.
     */
    @Override
    public final Object apply(Object obj)
    {
        Map map = (Map)target;
        Cursor cursor = (Cursor)obj;
        while(cursor.moveToNext())
        {
            long eventId = cursor.getLong(0);
            Set set = (Set)map.get(eventId);
            // The first row for an id creates its set. Later rows add to it, and duplicate
            // name/value pairs collapse only as far as MetadataEntry equality allows.
            if(set == null)
            {
                set = new HashSet();
                map.put(eventId, set);
            }
            set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }

        return null;
    }

    @Override
    public final void accept(Object obj)
    {
        Exception exception = (Exception)target;
        ((ErrorListener)obj).onError(exception);
    }

    /**
     * Derives vsync timing for the FrameReleaseHelper in target from the display refresh rate.
     */
    public final void updateRefreshRate(Display display)
    {
        FrameReleaseHelper helper = (FrameReleaseHelper)target;
        helper.getClass();
        long offset;
        if(display != null)
        {
            // Nanoseconds per frame: at 60 Hz this is 1e9 / 60, truncated to 16,666,666.
            helper.vsyncDurationNs = (long)(1.0E+009D / (double)display.getRefreshRate());
            // The offset is 80% of the frame, computed with integer arithmetic: 16,666,666 * 80 /
            // 100 = 13,333,332.
            offset = (helper.vsyncDurationNs * 80L) / 100L;
        } else
        {
            Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both fields get the same constant instead of a computed time.
            offset = -9223372036854775807L;
            helper.vsyncDurationNs = -9223372036854775807L;
        }
        helper.vsyncOffsetNs = offset;
    }

    /**
     * Maps a time in microseconds to a sample index using the StreamMetadata in target.
     */
    @Override
    public final long sampleAt(long timeUs)
    {
        StreamMetadata metadata = (StreamMetadata)target;
        // The time is scaled by the sample rate and divided by one million, so 500,000 us at
        // 44,100 Hz gives 22,050. The result is clamped to the range 0 to totalSamples - 1.
        return MathUtil.constrain((metadata.sampleRate * timeUs) / 0xf4240L, 0L, metadata.totalSamples - 1L);
    }

    /**
     * Starts a transaction on the SQLiteDatabase in target and returns null.
     */
    @Override
    public final Object beginTransaction2()
    {
        ((SQLiteDatabase)target).beginTransaction();
        return null;
    }

    /**
     * Delivers one player event, chosen by kind, to the ActionReceiver argument, with target as
     * the payload.
     */
    @Override
    public final void invoke(Object obj)
    {
        switch(kind)
        {
        case 2:
            {
                MediaMetadata mediaMetadata = (MediaMetadata)target;
                ActionReceiver receiver = (ActionReceiver)obj;
                int instanceCount = PlayerImpl.instanceCount;
                receiver.onMediaMetadataChanged(mediaMetadata);
                return;
            }
        case 3:
            ((ActionReceiver)obj).onMediaMetadataChanged(((PlayerComponent)target).player.mediaMetadata);
            return;
        case 4:
            ((ActionReceiver)obj).onMetadata((metadata.Metadata)target);
            return;
        case 5:
            ((ActionReceiver)obj).onCues((List)target);
            return;
        case 6:
            ((ActionReceiver)obj).onDeviceInfoChanged((DeviceInfo)target);
            return;
        case 7:
            ((ActionReceiver)obj).onCueGroup((CueGroup)target);
            return;
        // Every kind not listed above, including 0 and 1, falls through to a video size change.
        default:
            ((ActionReceiver)obj).onVideoSizeChanged((VideoSize)target);
            return;
        }
    }

    /**
     * Runs when a task finishes, whatever its outcome. The task argument itself is not read.
     */
    @Override
    public final void onComplete(Task task)
    {
        switch(kind)
        {
        case 18:
            com.google.firebase.messaging.c0_2.b((Intent)target);
            return;
        case 19:
            {
                com.google.firebase.messaging.e0_2 pending = (com.google.firebase.messaging.e0_2)target;
                int value = com.google.firebase.messaging.d0_2.d;
                pending.b.c(null);
                return;
            }
        default:
            ((ScheduledFuture)target).cancel(false);
            return;
        }
    }

    /**
     * Turns a finished task's Bundle result into a token string and reports failures as
     * exceptions. Target is only null-checked through getClass().
     */
    @Override
    public final Object then(Task task)
    {
        try
        {
            ((EventBuilder)target).getClass();
            TaskImpl taskImpl = (TaskImpl)task;
            Object result;
            // Task state is read under the task's own lock so that the complete, canceled,
            // exception and result fields are seen together.
            synchronized(taskImpl.lock)
            {
                com.bumptech.glide.d_2.k("Task is not yet complete", taskImpl.complete);
                if(taskImpl.canceled)
                    throw new CancellationException("Task is already canceled.");
                // An IOException from the task is rethrown unchanged. Any other exception is
                // wrapped in TaskExecutionException.
                if(IOException.class.isInstance(taskImpl.exception))
                    throw (Throwable)IOException.class.cast(taskImpl.exception);
                Exception exception = taskImpl.exception;
                if(exception != null)
                    throw new TaskExecutionException(exception);
                result = taskImpl.result;
            }
            // A missing bundle is treated the same as the service being unavailable.
            BaseBundle bundle = (Bundle)result;
            if(bundle == null)
                throw new IOException("SERVICE_NOT_AVAILABLE");
            String token = bundle.getString("registration_id");
            if(token == null)
            {
                // With no registration_id, the value under "unregistered" is returned instead.
                token = bundle.getString("unregistered");
                if(token == null)
                {
                    String error = bundle.getString("error");
                    // An "RST" error becomes INSTANCE_ID_RESET. Any other non-null error string
                    // becomes the IOException message.
                    if("RST".equals(error))
                        throw new IOException("INSTANCE_ID_RESET");
                    if(error != null)
                        throw new IOException(error);
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
            return token;
        }
        catch(Throwable thrown)
        {
            // The catch covers every Throwable, so runtime exceptions are rethrown as they are and
            // checked IOExceptions escape even though then declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Because of erasure the cast to T is not checked at run time, so the original throwable
        // leaves unchanged.
        throw (T)thrown;
    }

    /**
     * Selects the branch in invoke and onComplete. Other methods ignore it.
     */
    public final int kind;
    public final Object target;
}
