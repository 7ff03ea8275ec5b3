/*
 * Interpolates between two Matrix values element by element for a property animation, passing each
 * of the nine values through InlineUtils.interpolate with the fraction, and records the current
 * fraction on the owning controller.
 */
package app.ui.animation;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

import menu.InlineUtils;

public final class MatrixEvaluator implements TypeEvaluator {
    public final float[] endValues;
    public final AnimatedViewController owner;
    public final float[] startValues;
    public final Matrix tempMatrix;

    public MatrixEvaluator(AnimatedViewController owner) {
        this.owner = owner;
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.tempMatrix = new Matrix();
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        final Matrix start = (Matrix) startValue;
        final Matrix end = (Matrix) endValue;

        // The owner sees the latest fraction before the matrix is computed.
        this.owner.matrixFraction = fraction;

        final float[] startValues = this.startValues;
        start.getValues(startValues);
        final float[] endValues = this.endValues;
        end.getValues(endValues);

        for (int i = 0; i < 9; i++) {
            final float to = endValues[i];
            final float from = startValues[i];
            // Results overwrite endValues in place; end's values were copied out with getValues,
            // so the Matrix passed in is not changed.
            endValues[i] = InlineUtils.interpolate(to, from, fraction, from);
        }
        // The same Matrix is returned on every call and overwritten by the next one, so callers
        // must use or copy it before the next frame.
        final Matrix matrix = this.tempMatrix;
        matrix.setValues(endValues);
        return matrix;
    }
}
