package app.quanonex.church.common.ui;

import kotlin.jvm.functions.Function2;

import listeners.ChangeListener;

// Keeps a callback together with the kind of change it was created for.
public final class BoundCallback implements ChangeListener {

    /**
     * Stores both values only; this class has no method that uses them.
     */
    public final int kind;
    public final Function2 target;

    public BoundCallback(Function2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
