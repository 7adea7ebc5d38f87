/*
 * Keeps the drawable width and height of a CanvasScope's canvas, which Delegate.inset changes, and
 * builds Paint objects for drawing into it.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.ColorFilter;
import android.graphics.Paint;

public final class CanvasContext {
    public final CanvasScope scope;

    public final Delegate transform = new Delegate(new Delegate(this));

    public float width;

    public float height;

    public CanvasContext(CanvasScope scope, float width, float height) {
        this.scope = scope;
        this.width = width;
        this.height = height;
    }

    /** Width and height as float bits, packed in one long. */
    public long size() {
        // The height is masked to its low 32 bits so its sign bit cannot spill into the width
        // half; 8 by 8 packs the bits of 8.0f twice.
        return ((long) Float.floatToRawIntBits(this.width) << 32) | (Float.floatToRawIntBits(this.height) & 4294967295L);
    }

    public Paint createPaint(ColorFilter colorFilter, Paint.Style style, float alpha, int blendMode, int filterQuality) {
        Paint paint = new Paint();
        paint.setColorFilter(colorFilter);
        paint.setStyle(style);
        // alpha is a 0 to 1 fraction, so 0.5 rounds to 128.
        paint.setAlpha(Math.round(alpha * 255));
        // blendMode is an index into BlendMode.values(), so an index outside that range throws.
        paint.setBlendMode(BlendMode.values()[blendMode]);
        paint.setFilterBitmap(filterQuality != 0);
        return paint;
    }
}
