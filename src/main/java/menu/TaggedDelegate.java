/*
 * Packs many small callback, factory and helper roles into one class, with `kind` choosing the
 * branch a method takes and `value` holding the object it works on. Each constructor fixes a kind
 * and builds or stores the matching value, and every method casts `value` to the type its role
 * expects. A method called on an instance whose value has another type fails with a
 * ClassCastException. The roles cover menu and toolbar callbacks, pager paging, loader and fetcher
 * factories, a small buffer pool, response delivery, a connectivity stream and copying a stream to
 * a file.
 */
package menu;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import app.quanonex.church.ApplicationBinder;
import app.quanonex.church.common.ui.PopupMenus;

import compat.ActionMenuHolder;
import compat.MenuItemAction;
import compat.TaggedTask;

import widget.ActionMenuCallback;
import widget.ActionProvider;
import widget.MenuHolder;
import widget.PopupMenuHolder;
import widget.ResponseListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.Executor;

import accessibility.ViewCommand;
import actions.DisposeAction;
import arrays.ArrayPool;
import audio.AudioErrorTask;
import audio.AudioRenderer;
import binding.ValueFactory;
import cache.DigestContainer;
import cache.WriteLock;
import connectivity.NetworkStrategy;
import consumers.ObjectConsumer;
import core.FrameInfo;
import core.Model;
import core.ObjectPair;
import delivery.ResponseTask;
import encode.DataEncoder;
import encode.Options;
import engine.EngineConfig;
import engine.EngineTask;
import events.EventDispatcher;
import factory.InstanceFactory;
import flow.Strategy;
import functions.Callback;
import helpers.Functions;
import http.HandlerExecutor;
import http.Request;
import http.Response;
import inject.Provider;
import loader.AssetFetcherFactory;
import loader.AssetLoader;
import loader.ByteConverter;
import loader.ByteLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.MultiLoaderFactory;
import loader.UriFetcherFactory;
import loader.UriLoader;
import logging.Logs;
import media.MediaHost;
import network.Connectivity;
import operators.BufferedStream;
import operators.CombinedStream;
import operators.HookedStream;
import operators.SingleStream;
import pager.PagerAccessibility;
import pager.PagerView;
import platform.CompatClipBuilder;
import platform.InsetsControl;
import platform.PlatformClipBuilder;
import platform.PlatformInsetsControl;
import pool.Pool;
import provider.FrameInfoReader;
import reactive.Flow;
import reactive.Stream;
import reactive.StreamSource;
import stream.StreamLoader;
import util.Checks;

/**
 * One implementation for several callback and factory roles; {@code kind} selects the role
 * and {@code value} holds what that role works on.
 */
public class TaggedDelegate implements MenuViewCallback, FrameInfoReader, ViewCommand, InstanceFactory, LoaderFactory, AssetFetcherFactory, ByteConverter, DataEncoder, UriFetcherFactory, ValueFactory, ObjectConsumer, NetworkStrategy {
    public int kind;
    public Object value;

    /**
     * With the single-int constructor, the kind alone decides the value. Kind 20 gets a holder
     * bound to this instance, and kind 24 leaves `value` at its default null. The empty queue that
     * most kinds get is the pool used by obtainBuffer and recycleBuffer.
     */
    public TaggedDelegate(int kind) {
        this.kind = kind;
        // Kinds 24 and 26 keep no value; kinds without their own value get an empty queue.
        if (kind == 20) {
            value = new ActionMenuHolder(25, this);
        } else if (kind == 23) {
            value = new ActionMenuHolder((Object) null);
        } else if (kind == 26) {
            value = null;
        } else if (kind != 24) {
            value = new ArrayDeque<>();
        }
    }

    public TaggedDelegate(ClipData clip, int label) {
        kind = 7;
        // On API 31 and later the platform clip builder is used, otherwise the compat one. Both
        // get the same clip and label.
        if (Build.VERSION.SDK_INT >= 31) {
            value = new PlatformClipBuilder(clip, label);
        } else {
            value = new CompatClipBuilder(clip, label);
        }
    }

    public TaggedDelegate(Context context, GestureDetector.SimpleOnGestureListener listener) {
        kind = 8;
        value = new GestureDetector(context, listener, null);
    }

    public TaggedDelegate(View view) {
        kind = 9;
        InsetsControl control;
        // On API 30 and later the platform insets control is used, and its `view` field is also
        // set after construction.
        if (Build.VERSION.SDK_INT >= 30) {
            PlatformInsetsControl platformControl = new PlatformInsetsControl(view);
            control = platformControl;
            platformControl.view = view;
        } else {
            control = new InsetsControl(view);
        }
        value = control;
    }

    public TaggedDelegate(WindowInsetsController window) {
        kind = 9;
        // No view is available here, so only the controller is set on the platform control.
        PlatformInsetsControl control = new PlatformInsetsControl(null);
        control.controller = window;
        value = control;
    }

    public TaggedDelegate(ViewGroup viewGroup) {
        kind = 12;
        value = viewGroup.getOverlay();
    }

    public TaggedDelegate(Handler handler) {
        kind = 14;
        value = new HandlerExecutor(handler);
    }


    /**
     * Callers must pair `kind` with a value of the type the methods for that kind cast it to.
     */
    public TaggedDelegate(int kind, Object delegate) {
        this.kind = kind;
        value = delegate;
    }

    public TaggedDelegate(MediaHost host) {
        this(29, host);
    }

    public TaggedDelegate(Model model) {
        this(5, model);
    }

    public TaggedDelegate(AudioRenderer renderer) {
        this(28, renderer);
    }

    @Override
    public final void updateMenuView(MenuBuilder menuBuilder) {
        // Kind 1 treats `value` as an ActionMenuView, kind 2 does nothing, and every other kind
        // treats it as a Toolbar.
        switch (kind) {
            // androidx.appcompat.widget.ActionMenuView
            case 1: {
                MenuViewCallback callback = ((ActionMenuView) value).N;
                if (callback != null) {
                    callback.updateMenuView(menuBuilder);
                }
                return;
            }
            case 2:
                return;
            // androidx.appcompat.widget.Toolbar
            default: {
                ActionProvider provider = ((Toolbar) value).s.L;
                if (provider == null || !provider.isShowing()) {
                    Iterator iterator = ((Toolbar) value).b0.providers.iterator();
                    if (iterator.hasNext()) {
                        Checks.consume(iterator.next());
                        throw null;
                    }
                }

                // The update is forwarded to the toolbar's own callback only when one is set.
                MenuViewCallback callback = ((Toolbar) value).j0;
                if (callback != null) {
                    callback.updateMenuView(menuBuilder);
                }
                return;
            }
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // The kind mapping is the same as in updateMenuView, except that kind 2 here handles popup
        // menu clicks.
        switch (kind) {
            // androidx.appcompat.widget.ActionMenuView
            case 1: {
                ActionMenuCallback callback = ((ActionMenuView) value).S;
                if (callback != null) {
                    ActionMenuHolder holder = (ActionMenuHolder) callback;

                    Iterator iterator = ((Toolbar) holder.target).b0.providers.iterator();
                    if (iterator.hasNext()) {
                        Checks.consume(iterator.next());
                        throw null;
                    }

                    MenuHolder menuHolder = ((Toolbar) holder.target).d0;
                    // The item counts as handled only if the toolbar's menu holder exists and its
                    // owner's window callback accepts it, with 0 as first argument.
                    if (menuHolder != null && ((MenuItemAction) menuHolder).owner.windowCallback.onMenuItemSelected(0, menuItem)) {
                        return true;
                    }
                }
                return false;
            }
            case 2: {
                ApplicationBinder binder = ((PopupMenuHolder) value).binder;
                if (binder != null) {
                    // The popup's binder listener handles the click. Without a binder the item is
                    // reported as not handled.
                    return PopupMenus.invokeMenuClick(binder.listener, menuItem);
                }
                return false;
            }
            default: {
                MenuViewCallback callback = ((Toolbar) value).j0;
                return callback != null && callback.onMenuItemSelected(menuBuilder, menuItem);
            }
        }
    }

    @Override
    public final boolean onNextClick(View view) {
        PagerView pager = (PagerView) view;
        PagerAccessibility holder = (PagerAccessibility) value;
        // The target is the page after the current one, so page 3 leads to page 4. The move is
        // animated, and happens only when user input is enabled. True is returned even when the
        // pager did not move.
        int position = pager.getCurrentItem() + 1;
        PagerView myPager = holder.pager;
        if (myPager.userInputEnabled) {
            myPager.setCurrentItem(position, true);
        }
        return true;
    }

    @Override
    public final Loader newLoader(MultiLoaderFactory factory) {
        // Kind 18 casts `value` to an AssetManager, kind 22 passes this instance as the fetcher
        // factory, and kind 20 uses the holder its constructor bound to this instance. All other
        // kinds, such as kind 23, must hold an ActionMenuHolder for the StreamLoader.
        switch (kind) {
            case 18:
                return new AssetLoader((AssetManager) value, this);
            case 20:
                return new ByteLoader(1, (ActionMenuHolder) value);
            case 22:
                return new UriLoader(this);
        }

        return new StreamLoader((ActionMenuHolder) value);
    }

    @Override
    public final com.bumptech.glide.load.data.k_2 newAssetFetcher(AssetManager asset, String pathName) {
        return new com.bumptech.glide.load.data.k_2(asset, pathName, 1);
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 createUriFetcher(Uri uri) {
        // `value` must be a ContentResolver for the fetcher to read the URI's content.
        return new com.bumptech.glide.load.data.a_2((ContentResolver) value, uri, 1);
    }

    @Override
    public final Object createDecoder() {
        // Kind 15 holds a pair of engine config and pool. Every other kind gets a fresh SHA-256
        // digest container each call. SHA-256 is required on Java platforms, so the unchecked
        // rethrow is not expected to run.
        if (kind == 15) {
            ObjectPair pair = (ObjectPair) value;
            return new EngineTask((EngineConfig) pair.first, (Pool) pair.second);
        }

        try {
            return new DigestContainer(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Class getDataClass() {
        // InputStream matches what wrapBytes returns.
        return InputStream.class;
    }

    @Override
    public final void setSource(Object data) {
        ((com.google.firebase.messaging.t_2) value).v = (Connectivity) data;
    }

    public final WriteLock obtainBuffer() {
        WriteLock buffer;
        // The lock is the queue itself, so pooled buffers can be taken and returned from several
        // threads. An empty queue yields a new WriteLock.
        synchronized ((Queue) value) {
            buffer = (WriteLock) ((Queue) value).poll();
        }
        return buffer == null ? new WriteLock() : buffer;
    }

    public final void recycleBuffer(WriteLock buffer) {
        synchronized ((Queue) value) {
            // At most 10 buffers are kept. With 10 already queued, an 11th is dropped and left for
            // garbage collection.
            if (((Queue) value).size() < 10) {
                ((Queue) value).offer(buffer);
            }
        }
    }

    public final void onAudioSinkError(Exception audioSinkError) {
        Logs.error("MediaCodecAudioRenderer", "Audio sink error", audioSinkError);

        // With no handler, the error is only logged and no listener is told.
        EventDispatcher dispatcher = ((AudioRenderer) value).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new AudioErrorTask(dispatcher, audioSinkError, 0));
        }
    }

    @Override
    public final Object wrapBytes(byte[] data) {
        return new ByteArrayInputStream(data);
    }

    @Override
    public final int getLength(Object data) {
        return ((FrameInfo) data).length;
    }

    @Override
    public final boolean isValid(Object data) {
        return ((FrameInfo) data).valid;
    }

    @Override
    public final Object get() {
        // `value` provides a Context. A null package name is turned into an exception instead of
        // being returned.
        String packageName = ((Context) ((Provider) value).get()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    public final void deliverResponse(Request request, Response response, ResponseListener listener) {
        // The request is marked as delivered before the task is handed off, so it already carries
        // the marker when the listener runs on the executor.
        request.markDelivered();
        request.addMarker("post-response");

        ((Executor) value).execute(new ResponseTask(request, response, listener));
    }

    @Override
    public final Stream buildInterceptor(Context context) {
        // The stream starts with the current connectivity and is followed by the updates from
        // `tracked`, whose dispose action receives the ConnectivityManager. Both are merged,
        // buffered with the shared buffer size and the BOUNDARY strategy, then wrapped with
        // identity and equality callbacks.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        TaggedTask task = new TaggedTask(this, context, connectivityManager, 14);
        CombinedStream created = new CombinedStream(0, task);
        DisposeAction disposeAction = new DisposeAction(0, this, connectivityManager);
        Callback noOpConsumer = Functions.noOpConsumer;
        HookedStream tracked = new HookedStream(created, noOpConsumer, disposeAction, 1);
        Connectivity initial = Connectivity.create(context);
        StreamSource[] sources = {new SingleStream(initial), tracked};
        CombinedStream merged = new CombinedStream(1, sources);
        Callback identity = Functions.identity;
        int bufferSize = Flow.bufferSize;
        Strategy strategy = Strategy.BOUNDARY;
        BufferedStream buffered = new BufferedStream(merged, bufferSize, strategy);
        Callback equality = Functions.equality;
        return new HookedStream(buffered, identity, equality, 0);
    }

    @Override
    public final boolean writeData(Object s, File file, Options options) {
        // The 64 KiB copy buffer is borrowed from the pool and returned in the finally block, so
        // it goes back whether the copy succeeds or fails.
        byte[] buffer = (byte[]) ((ArrayPool) value).get(byte[].class, 65536);
        boolean success = false;
        OutputStream os = null;

        try {
            os = new FileOutputStream(file);

            while(true) {
                int read = ((InputStream) s).read(buffer);
                if (read == -1) {
                    // Closing inside the try means that a failure while closing is caught and
                    // still yields false. The second close in the finally block then runs on a
                    // stream that is already closed.
                    os.close();
                    success = true;
                    break;
                }

                os.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Failures are only logged, at debug level, and the method reports them by returning
            // false.
            if (Log.isLoggable("StreamEncoder", 3))  {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {}
            }
            ((ArrayPool) value).put(buffer);
        }

        return success;
    }
}
