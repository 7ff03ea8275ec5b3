/*
 * Receives CompoundButton checked-state changes and forwards them by kind: to a SettingView switch
 * handler, to the create-or-edit event screen, or, for any other kind, through a Chip's internal
 * group listener and then its user listener. The target is held as a KeyEvent.Callback and cast
 * down per branch, so a target of the wrong type throws ClassCastException.
 */
package app.quanonex.church.common.ui;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import app.quanonex.church.main.calendar.createoredit.CreateOrEditEventViewImpl;

import callbacks.CheckableGroupListener;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.CheckableGroup;
import com.google.android.material.internal.MaterialCheckable;

// Forwards checked-state changes to the handler selected by kind.
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final KeyEvent.Callback target;

    public CheckedChangeListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                SettingView.onSwitchCheckedChanged((SettingView) target, buttonView, isChecked);
                break;
            }
            case 1: {
                CreateOrEditEventViewImpl.handleCheckedChange((CreateOrEditEventViewImpl) target, buttonView, isChecked);
                break;
            }
            default: {
                Chip chip = (Chip) target;
                // Let the chip's group update its checked state first, then notify the user listener.
                MaterialCheckable.OnCheckedChangeListener internalListener = chip.onCheckedChangeListenerInternal;
                // When no internal listener is set, group bookkeeping is skipped and only the user
                // listener runs.
                if (internalListener != null) {
                    CheckableGroupListener groupListener = (CheckableGroupListener) internalListener;
                    if (isChecked) {
                        // onCheckedStateChanged fires only when checkInternal returns true; a
                        // false result leaves the group unnotified, but the user listener below
                        // still runs.
                        if (((CheckableGroup) groupListener.group).checkInternal(chip)) {
                            ((CheckableGroup) groupListener.group).onCheckedStateChanged();
                        }
                    } else {
                        CheckableGroup group = (CheckableGroup) groupListener.group;
                        // Unchecking passes the group's selectionRequired flag, and the group is
                        // notified only when uncheckInternal returns true.
                        if (group.uncheckInternal(chip, group.selectionRequired)) {
                            ((CheckableGroup) groupListener.group).onCheckedStateChanged();
                        }
                    }
                }
                CompoundButton.OnCheckedChangeListener listener = chip.onCheckedChangeListener;
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                break;
            }
        }
    }
}
