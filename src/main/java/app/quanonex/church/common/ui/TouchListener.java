/*
 * Forwards touch events by kind to three static touch handlers, whose return value decides whether
 * the event is consumed, or handles the Material dropdown end icon directly. The dropdown branch
 * toggles the popup on each finger lift and records when that happened, sharing its dirty flag
 * with FocusChangeListener, which clears it on focus loss.
 */
package app.quanonex.church.common.ui;

import android.view.MotionEvent;
import android.view.View;

import app.quanonex.church.common.ui.animation.GestureAnimation;
import app.quanonex.church.post.detail.PostDetailViewImpl;

import com.google.android.material.textfield.DropdownMenuEndIconDelegate;

// Forwards touch events to the handler selected by kind.
public final class TouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public TouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0: {
                return LikeSelectorView.handleTouch((LikeSelectorView) target, view, event);
            }
            case 1: {
                return GestureAnimation.handleTouch((GestureAnimation) target, view, event);
            }
            case 2: {
                return PostDetailViewImpl.handleTouch((PostDetailViewImpl) target, view, event);
            }
            default: {
                DropdownMenuEndIconDelegate delegate = (DropdownMenuEndIconDelegate) target;
                // Only ACTION_UP toggles the popup; false is returned for every action, so the
                // view's own touch handling still runs.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A popup opened more than 300 ms ago (or with a clock jump) is no longer dirty.
                    long activeFor = System.currentTimeMillis() - delegate.dropdownPopupActivatedAt;
                    // A lift 120 ms after the previous one leaves the flag as it was for
                    // showHideDropdown, while a lift 450 ms later clears it first; either way it
                    // is set again afterwards.
                    if (activeFor < 0L || activeFor > 300L) {
                        delegate.dropdownPopupDirty = false;
                    }
                    delegate.showHideDropdown();
                    delegate.dropdownPopupDirty = true;
                    delegate.dropdownPopupActivatedAt = System.currentTimeMillis();
                }
                return false;
            }
        }
    }
}
