/*
 * Packs one of several deferred actions into a single Runnable: the type field picks the branch in
 * run, and target, arg and code carry that branch's inputs. Each branch casts them to the types it
 * expects, so a type paired with the wrong target or arg fails with ClassCastException when run
 * executes. Two constructors fix the type (3 for permission reports, 5 for callback lists); the
 * rest take it as a parameter. The list constructors copy their input and reject null.
 */
package ipc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.activity.g_2;
import androidx.activity.n_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import d.f_2;
import d.h_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import menu.q_2;

import t0.j_2;

public final class ActionRunnable
implements Runnable {
    /**
     * Selects the branch taken in run; it is the only field not declared final.
     */
    public int type;
    public final Object arg;
    public final Object target;
    public final int code;

    /**
     * Builds a type 5 callback-list runnable with no throwable; the delegated constructor copies
     * the list.
     */
    public ActionRunnable(int code, ArrayList list) {
        this(list, code, null);
    }

    @Override
    public final void run() {
        int type = this.type;
        int i = 0;
        Object target = this.target;
        int code = this.code;
        Object arg = this.arg;
        switch (type) {
            // Type 0 passes code and the Bundle in arg to deliver on the BundleCallbackParcel in
            // target.
            case 0:
                ((BundleCallbackParcel) target).deliver(code, (Bundle) arg);
                return;
            case 1:
                {
                    // Hands the result to the registered callback, or keeps it as pending
                    h_2 registry = (g_2) target;
                    // result is the s field of the a3.c_2 in arg. The code is looked up in
                    // registry.a to find its key, and a code with no key drops the result.
                    Object result = ((a3.c_2) arg).s;
                    String key = (String) registry.a.get(code);
                    if (key != null) {
                        f_2 callbackAndContract = (f_2) registry.e.get(key);
                        if (callbackAndContract != null) {
                            d.b_2 callback = callbackAndContract.a;
                            if (callback != null) {
                                // The callback runs only if the key was present in registry.d and
                                // is removed now, so a second result for the same key is not
                                // delivered. Either way the method returns here.
                                if (registry.d.remove(key)) {
                                    callback.b(result);
                                }
                                return;
                            }
                        }
                        // With no callback entry, or a null callback, the key is removed from
                        // registry.g. The result is then stored in registry.f under the key,
                        // replacing any earlier value there.
                        registry.g.remove(key);
                        registry.f.put(key, result);
                    }
                    return;
                }
            // Type 2 calls a on target with code, 0 and an Intent whose extra carries the
            // SendIntentException held in arg.
            case 2:
                {
                    ((g_2) target)
                            .a(code, 0,
                            new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                            .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            (IntentSender.SendIntentException) arg));
                    return;
                }
            case 3:
                {
                    // Reports the current grant state of each permission to the activity
                    String[] permissions = (String[]) arg;
                    // grantResults lines up with permissions by index. Each entry is
                    // PackageManager.checkPermission for this package, so the activity gets the
                    // current grant state. An empty array still produces a callback with an empty
                    // result.
                    int[] grantResults = new int[permissions.length];
                    // The target stored as n_2 must also be an Activity and an a0.f_2, or these
                    // casts throw.
                    Context context = (Activity) target;
                    PackageManager packageManager = context.getPackageManager();
                    String packageName = context.getPackageName();
                    int length = permissions.length;
                    for (; i < length; i++) {
                        grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                    }
                    ((a0.f_2) context).onRequestPermissionsResult(code, permissions, grantResults);
                    return;
                }
            case 4:
                {
                    // Type 4 reads t from the q_2 in arg and, when t is non-null, calls i on it
                    // with code.
                    c0.b_2 callback = (c0.b_2) ((q_2) arg).t;
                    if (callback != null) {
                        callback.i(code);
                    }
                    return;
                }
            case 5:
                {
                    List list = (List) arg;
                    int size = list.size();
                    // Code 1 calls b on every callback in list order, and any other code calls a;
                    // e.g. code 0 runs a on each. An empty list does nothing.
                    if (code != 1) {
                        for (; i < size; i++) {
                            ((j_2) list.get(i)).a();
                        }
                    } else {
                        for (; i < size; i++) {
                            ((j_2) list.get(i)).b();
                        }
                    }
                    return;
                }
            // Type 6 calls t on the BottomSheetBehavior in target with the View in arg, code and
            // false.
            case 6:
                ((BottomSheetBehavior) target).t((View) arg, code, false);
                return;
            default:
                {
                    // Any type not listed above, such as 7, treats target as an i9.d_2 owner and
                    // arg as an i9.c_2 entry.
                    i9.d_2 owner = (i9.d_2) target;
                    i9.c_2 entry = (i9.c_2) arg;
                    // c runs only if code still equals owner.m and owner.d maps entry.a to this
                    // same entry object, compared by identity. If m differs or the map holds
                    // another entry for entry.a, nothing happens.
                    if (code == owner.m && entry == owner.d.get(entry.a)) {
                        owner.c(entry);
                    }
                    return;
                }
        }
    }

    /**
     * Fixes type 3; for run's casts to hold, target must also be an Activity and an a0.f_2.
     */
    public ActionRunnable(n_2 target, String[] arg, int code) {
        type = 3;
        this.arg = arg;
        this.target = target;
        this.code = code;
    }

    /**
     * Takes the type directly. This constructor and the next differ only in the order of code and
     * arg, so overload resolution picks one by argument types.
     */
    public ActionRunnable(Object target, int code, Object arg, int type) {
        this.type = type;
        this.target = target;
        this.code = code;
        this.arg = arg;
    }

    public ActionRunnable(Object target, Object arg, int code, int type) {
        this.type = type;
        this.target = target;
        this.arg = arg;
        this.code = code;
    }

    /**
     * Copies list into a new ArrayList, so later changes to the caller's list do not affect run,
     * and a null list throws NullPointerException. target is stored, but run never reads it for
     * type 5.
     */
    public ActionRunnable(List list, int code, Throwable target) {
        type = 5;
        if (list == null) {
            throw new NullPointerException("initCallbacks cannot be null");
        }
        arg = new ArrayList<>(list);
        this.code = code;
        this.target = target;
    }

    /**
     * Wraps one callback in a one-element list. A null callback fails in requireNonNull before the
     * list constructor runs.
     */
    public ActionRunnable(j_2 callback, int code) {
        this(Arrays.asList(Objects.requireNonNull(callback, "initCallback cannot be null")), code, null);
    }
}
