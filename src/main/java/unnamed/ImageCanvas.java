/*
 * Canvas over a bitmap that can draw a region of a BitmapImage, scaled to fill a destination
 * rectangle at the origin.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class ImageCanvas extends Canvas {

    public ImageCanvas(Bitmap bitmap) {
        super(bitmap);
    }

    /** Draws the image's source rectangle into (0, 0, dstSize); offsets and sizes are packed int pairs. */
    public void drawImage(BitmapImage image, long srcOffset, long srcSize, long dstSize, Paint paint) {
        // The high 32 bits hold x or width and the low 32 bits hold y or height, so offset (1, 2)
        // with size 3 by 3 gives source Rect(1, 2, 4, 5).
        int x = (int) (srcOffset >> 32);
        int y = (int) srcOffset;
        Rect src = new Rect(x, y, x + (int) (srcSize >> 32), y + (int) srcSize);
        drawBitmap(image.bitmap, src, new Rect(0, 0, (int) (dstSize >> 32), (int) dstSize), paint);
    }
}
