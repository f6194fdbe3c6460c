/*
 * Holds what a shimmering text view draws with: its paint, gradient shader and matrix, horizontal
 * offset, state flags and two colors.
 */
package app.shimmer;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.TextPaint;

import com.romainpiel.shimmer.ShimmerTextView;
import com.romainpiel.shimmer.ShimmerViewHelper.AnimationSetupCallback;

public final class ShimmerState {
    public ShimmerTextView view;
    public AnimationSetupCallback setupCallback;
    public TextPaint paint;
    public LinearGradient gradient;
    public Matrix matrix;
    public float translateX;
    public boolean shimmering;
    public boolean setUp;
    public int startColor;
    public int endColor;

    /**
     * The gradient spans one view width left of x 0, colored start, end, start; with CLAMP, at
     * width 200 it runs from -200 to 0 and pixels right of 0 take startColor. Needs view and paint
     * set.
     */
    public final void updateGradient() {
        this.gradient =
                new LinearGradient(-view.getWidth(), 0.0f, 0.0f, 0.0f,
                        new int[]{startColor, endColor, startColor},
                        new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }
}
