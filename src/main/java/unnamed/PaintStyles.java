/*
 * Default paint style: fill shapes rather than stroke their outlines.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintStyles {
    public static final Paint.Style DEFAULT = Paint.Style.FILL;
}
