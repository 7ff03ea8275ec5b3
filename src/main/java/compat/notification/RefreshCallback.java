/*
 * Routes many unrelated callbacks through one small object that pairs an int kind with a target.
 * Every interface method casts the target to the type it needs, then calls one handler. The
 * switch-based methods (accept, call, create, get, onRefresh) use kind to pick that handler and
 * send any unlisted kind to their default branch. onSideSheetClick and invoke pass kind along as
 * an argument, and the rest ignore it; a kind or target that does not match the method called
 * surfaces as a ClassCastException at call time.
 */
package compat.notification;

import android.content.ClipData;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import activityresult.ActionListener;
import activityresult.ResultCallback;

import app.quanonex.church.common.ui.widget.BetterNestedScrollView;
import app.quanonex.church.common.ui.widget.IndexedFunction;
import app.quanonex.church.discover.DiscoverViewImpl;
import app.quanonex.church.events.EventsPageViewHolder;
import app.quanonex.church.fundraiser.name.FundraiserNameViewImpl;
import app.quanonex.church.group.accessrequests.GroupAccessRequestsActivity;
import app.quanonex.church.group.detail.GroupDetailViewImpl;
import app.quanonex.church.group.edit.CreateOrEditGroupViewImpl;
import app.quanonex.church.main.calendar.createoredit.CreateOrEditEventViewImpl;
import app.quanonex.church.main.calendar.detail.EventDetailViewImpl;
import app.quanonex.church.main.giving.charity.list.CharityListPageViewHolder;
import app.quanonex.church.main.giving.history.GivingHistoryActivity;
import app.quanonex.church.main.giving.selectaction.SelectGivingActionViewImpl;
import app.quanonex.church.main.mychurch.PostsPageViewHolder;
import app.quanonex.church.notifications.center.NotificationCenterActivity;
import app.quanonex.church.notifications.settings.NotificationSettingsViewImpl;
import app.quanonex.church.post.creatoredit.CreateOrEditPostViewImpl;
import app.quanonex.church.post.detail.PostDetailViewImpl;
import app.quanonex.church.user.approvedusers.ApprovedUserListPageViewHolder;
import app.quanonex.church.user.profile.UserProfileActivity;
import app.quanonex.church.user.unapprovedusers.UnapprovedUserListPageViewHolder;
import app.quanonex.church.user.unapprovedusers.UnapprovedUsersActivity;

import callbacks.ScrollChangeListener;

import clock.ClockSource;

import com.google.android.material.sidesheet.SideSheetBehavior;

import components.ExecutorKey;
import components.InstanceFactory;

import container.ComponentContext;

import contentinfo.CommittedContent;

import menu.TaggedDelegate;

import eventstore.EventCleanup;
import eventstore.LogDatabaseHelper;
import eventstore.LogStorage;
import eventstore.LogTask;
import eventstore.LogTaskCallback;
import eventstore.LogTimeTask;
import eventstore.TransactionStarter;

import guard.ProgressListener;

import ime.ActionMenuHolder;

import inputcompat.ActionHandler;

import java.util.HashMap;
import java.util.concurrent.Executor;

import mapping.RowMapper;

import platform.ComponentProvider;

import player.ActionPayload;
import player.ActionReceiver;
import player.BindingHolder;

import provided.ProvidedValue;

import records.EventRecord;

import registry.ServiceRegistry;

import scheduling.DroppedEventReporter;
import scheduling.EventSender;
import scheduling.LogEventWorker;

import app.profile.CompatHelper;
import app.profile.ComponentServiceImpl;

import stats.DroppedEventStats;

import suppliers.ValueSupplier;

import viewcommand.ViewClickListener;

import viewcompat.ContentBuilder;
import viewcompat.ViewContentCompat;

public final class RefreshCallback implements NestedScrollView.OnScrollChangeListener, SwipeRefreshLayout.OnRefreshListener, ActionListener, ScrollChangeListener, ProgressListener, TransactionStarter, InstanceFactory, ValueSupplier, ViewClickListener, ActionHandler {
    /**
     * Selects a switch branch or is forwarded as an argument; no range is checked, so any value
     * not listed in a switch runs that switch's default branch.
     */
    public final int kind;
    /**
     * Stored as Object and cast in every method; the constructor does not check it, so a wrong
     * type is only noticed when a method casts it.
     */
    public final Object target;

    public RefreshCallback(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Delivers IME-committed content to the target View: it may request permission, copies the
     * extras, wraps the content URI in a ClipData, and reports true only when
     * performReceiveContent returns null.
     */
    public boolean commitContent(ActionMenuHolder holder, int flags, Bundle bundle) {
        View target = (View) this.target;
        // Flag bit 1 asks for read permission on the committed content.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((CommittedContent) holder.impl).requestPermission();
            } catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                // A failed permission request logs a warning and returns false before any ClipData
                // is built, so nothing reaches the view.
                return false;
            }
            // The unwrapped content info is added to the extras so the content's receiver can read
            // it; this happens only on API 25+ with bit 1 set.
            Parcelable inputContentInfo = (Parcelable) ((CommittedContent) holder.impl).unwrap();
            // The caller's bundle is copied rather than changed, and a null bundle gets a fresh
            // empty one, so the key below always has a bundle to go into.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // Built on every path, whether or not permission was requested; outside the flag branch
        // the bundle passed on below may still be the caller's, or null.
        ClipData clipData = new ClipData(((CommittedContent) holder.impl).getDescription(), new ClipData.Item(((CommittedContent) holder.impl).getContentUri()));
        // The delegate's value is read as a ContentBuilder three times below; the link URI and
        // extras must be set on it before build() is called.
        TaggedDelegate taggedDelegate = new TaggedDelegate(clipData, 2);
        Uri linkUri = ((CommittedContent) holder.impl).getLinkUri();
        ((ContentBuilder) taggedDelegate.value).setLinkUri(linkUri);
        ((ContentBuilder) taggedDelegate.value).setExtras(bundle);
        return ViewContentCompat.performReceiveContent(target, ((ContentBuilder) taggedDelegate.value).build()) == null;
    }

    /**
     * Dispatches an activity result by kind to a screen's static handler; any kind other than 5,
     * 7, 8, 10, 14 and 18 assumes a UserProfileActivity target, so kind 9 with another target
     * throws ClassCastException.
     */
    @Override
    public void accept(Object result) {
        switch (this.kind) {
            case 5:
                FundraiserNameViewImpl.handleActivityResult((FundraiserNameViewImpl) this.target, (ResultCallback) result);
                return;
            case 7:
                GroupDetailViewImpl.onEditGroupLauncherResult((GroupDetailViewImpl) this.target, (ResultCallback) result);
                return;
            case 8:
                CreateOrEditGroupViewImpl.onGroupAdminSettingsResult((CreateOrEditGroupViewImpl) this.target, (ResultCallback) result);
                return;
            case 10:
                CreateOrEditEventViewImpl.handleActivityResult((CreateOrEditEventViewImpl) this.target, (ResultCallback) result);
                return;
            case 14:
                SelectGivingActionViewImpl.handleActivityResult((SelectGivingActionViewImpl) this.target, (ResultCallback) result);
                return;
            case 18:
                CreateOrEditPostViewImpl.onGivingActionResult((CreateOrEditPostViewImpl) this.target, (ResultCallback) result);
                return;
            default:
                UserProfileActivity.handleActivityResult((UserProfileActivity) this.target, (ResultCallback) result);
                return;
        }
    }

    /**
     * Ignores kind and forwards the view and its four scroll values unchanged, with the target
     * cast to BetterNestedScrollView.
     */
    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        BetterNestedScrollView.onScrollChanged((BetterNestedScrollView) this.target, nestedScrollView, i, i2, i3, i4);
    }

    /**
     * Runs storage work by kind: 25 and 26 each run a task through the store's transaction helper,
     * 27 reads dropped-event counts in a hand-managed transaction, and any other kind loads
     * records and sends them.
     */
    @Override
    public Object call() {
        switch (this.kind) {
            case 25:
                LogStorage logStorage = (LogStorage) ((LogTask) this.target);
                // The cutoff is the current time minus the configured retention; with the clock at
                // 10,000,000 ms and retention 3,600,000 ms, the task gets 6,400,000.
                long cutoff = ((ClockSource) logStorage.clock).getTime() - logStorage.config.retentionMs;
                // The transaction result is unboxed and then boxed again as the return value; a
                // null result would throw NullPointerException here.
                return ((Integer) logStorage.inTransaction(new LogTimeTask(logStorage, cutoff, 0))).intValue();
            case 26:
                LogStorage logStorage2 = (LogStorage) ((LogEventWorker) this.target).eventStore;
                // getClass() throws NullPointerException when eventStore is null, so that failure
                // happens before any transaction starts.
                logStorage2.getClass();
                logStorage2.inTransaction(new EventCleanup(logStorage2, 0));
                return null;
            case 27:
                LogStorage logStorage3 = (LogStorage) ((LogTaskCallback) this.target);
                logStorage3.getClass();
                int defaultValue = DroppedEventStats.DEFAULT_VALUE;
                com.google.firebase.messaging.t_2 factory = new com.google.firebase.messaging.t_2(6);
                // A fresh map and factory are made on each call and handed to the RowMapper, so
                // nothing carries over between calls.
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = logStorage3.getDatabase();
                database.beginTransaction();
                try {
                    DroppedEventStats droppedEventStats = (DroppedEventStats) LogStorage.mapCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new RowMapper(logStorage3, hashMap, factory, 4));
                    // Marked successful only after mapping returns, so an exception skips this and
                    // endTransaction rolls back.
                    database.setTransactionSuccessful();
                    return droppedEventStats;
                } finally {
                    // Runs on both return and exception, so this transaction is never left open.
                    database.endTransaction();
                }
            default:
                DroppedEventReporter droppedEventReporter = (DroppedEventReporter) this.target;
                LogStorage logStorage4 = (LogStorage) droppedEventReporter.eventStore;
                logStorage4.getClass();
                // Records are loaded inside a transaction, but each send happens after
                // inTransaction returns, outside it; an empty result sends nothing.
                for (EventRecord record : (Iterable<EventRecord>) logStorage4.inTransaction(new IndexedFunction(3))) {
                    ((EventSender) droppedEventReporter.sender).send(record, 1, false);
                }
                return null;
        }
    }

    /**
     * Ignores kind; each call asks the helper for a writable database.
     */
    @Override
    public Object openDatabase() {
        return ((LogDatabaseHelper) this.target).getWritableDatabase();
    }

    /**
     * Kinds 0 and 1 return the prebuilt target itself; any other kind builds a new
     * ComponentServiceImpl on each call from context lookups, with its executor chosen by the
     * ExecutorKey held in target.
     */
    @Override
    public Object create(ComponentContext componentContext) {
        switch (this.kind) {
            case 0:
            case 1:
                return this.target;
            default:
                ExecutorKey executorKey = (ExecutorKey) this.target;
                return new ComponentServiceImpl((Context) componentContext.get(Context.class), ((ServiceRegistry) componentContext.get(ServiceRegistry.class)).getKey(), componentContext.getSet(CompatHelper.class), componentContext.getProvider(ComponentProvider.class), (Executor) componentContext.getQualified(executorKey));
        }
    }

    /**
     * Kind 0 returns target itself, and the cast only checks its type; any other kind reads the
     * BindingHolder's value field on each call, so later changes to that field are seen.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                return (ProvidedValue) this.target;
            default:
                return ((BindingHolder) this.target).value;
        }
    }

    /**
     * Passes kind as the argument to the sheet behavior and returns true whatever that call does.
     */
    @Override
    public boolean onSideSheetClick(View view) {
        ((SideSheetBehavior) this.target).e(this.kind);
        return true;
    }

    /**
     * Roles are reversed here: the argument is the receiver and target is the payload it gets,
     * with kind passed as the second argument.
     */
    @Override
    public void invoke(Object obj) {
        ((ActionReceiver) obj).onAction((ActionPayload) this.target, this.kind);
    }

    /**
     * Refreshes the screen chosen by kind; any kind other than the twelve listed goes to
     * UnapprovedUsersActivity.
     */
    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 3:
                DiscoverViewImpl.handleRefreshGroups((DiscoverViewImpl) this.target);
                return;
            case 4:
                EventsPageViewHolder.resetAndRefreshEvents((EventsPageViewHolder) this.target);
                return;
            case 6:
                GroupAccessRequestsActivity.handleRefresh((GroupAccessRequestsActivity) this.target);
                return;
            case 11:
                EventDetailViewImpl.handleRefresh((EventDetailViewImpl) this.target);
                return;
            case 12:
                CharityListPageViewHolder.requestRefresh((CharityListPageViewHolder) this.target);
                return;
            case 13:
                GivingHistoryActivity.refreshData((GivingHistoryActivity) this.target);
                return;
            case 15:
                PostsPageViewHolder.resetAndRefreshPosts((PostsPageViewHolder) this.target);
                return;
            case 16:
                NotificationCenterActivity.handleRefresh((NotificationCenterActivity) this.target);
                return;
            case 17:
                NotificationSettingsViewImpl.refresh((NotificationSettingsViewImpl) this.target);
                return;
            case 19:
                PostDetailViewImpl.handleRefresh((PostDetailViewImpl) this.target);
                return;
            case 20:
                ApprovedUserListPageViewHolder.onSwipeRefresh((ApprovedUserListPageViewHolder) this.target);
                return;
            case 22:
                UnapprovedUserListPageViewHolder.onSwipeRefresh((UnapprovedUserListPageViewHolder) this.target);
                return;
            default:
                UnapprovedUsersActivity.handleRefresh((UnapprovedUsersActivity) this.target);
                return;
        }
    }
}
