/*
 * Draws a bitmap into an area of a requested size, taking pixels from the bitmap's top-left corner
 * over srcSize. Sizes are packed into longs with width in the high 32 bits and height in the low
 * 32 bits: integers for srcSize, float bits for the destination and canvas sizes. draw insets the
 * canvas transform so the canvas matches dstSize, draws, then undoes the inset. equals, hashCode
 * and toString are all based on the image, the source size and the filter quality.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapPainter {
    public final BitmapImage image;

    public final long srcSize;

    public final long size;

    public float alpha = 1.0f;

    public Direction layoutDirection = Direction.Ltr;

    /**
     * This is the alpha actually given to the paint. It changes together with alpha whenever draw
     * receives a new value.
     */
    public float lastAlpha = 1.0f;
    public int filterQuality;

    /**
     * Rejects a negative width or height, or a region larger than the bitmap. For example, a
     * srcSize of 200x100 fails against a bitmap 150 pixels wide.
     */
    public BitmapPainter(BitmapImage image, long srcSize) {
        Bitmap bitmap = image.bitmap;

        int width = (int) (srcSize >> 32);
        if (width >= 0) {
            int height = (int) (srcSize & 4294967295L);
            if (height >= 0 && width <= bitmap.getWidth() && height <= bitmap.getHeight()) {
                this.image = image;
                this.srcSize = srcSize;
                this.filterQuality = 1;
                this.size = srcSize;
                return;
            }
        }
        Functions.fail("Failed requirement.");
        throw null;
    }

    public final void draw(CanvasScope scope, long dstSize, float alpha) {
        CanvasContext context = scope.context;
        if (this.alpha != alpha) {
            this.lastAlpha = alpha;
            this.alpha = alpha;
        }
        Direction layoutDirection = scope.getLayoutDirection();
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection;
        }
        // The insets shrink the area only from the right and bottom. For example, a 300x200 canvas
        // and a 100x50 dstSize give insets of 200 and 150, leaving a 100x50 area at the top-left.
        float insetRight = Float.intBitsToFloat((int) (context.size() >> 32)) - Float.intBitsToFloat((int) (dstSize >> 32));
        float insetBottom = Float.intBitsToFloat((int) (context.size() & 4294967295L)) - Float.intBitsToFloat((int) (dstSize & 4294967295L));
        ((Delegate) context.transform.target).inset(0.0f, 0.0f, insetRight, insetBottom);
        try {
            // Nothing is drawn when alpha is zero or less or the destination is empty, but the
            // finally block still restores the transform.
            if (alpha > 0.0f && Float.intBitsToFloat((int) (dstSize >> 32)) > 0.0f && Float.intBitsToFloat((int) (dstSize & 4294967295L)) > 0.0f) {
                long contextSize = context.size();
                // The area is rounded to whole pixels, so 99.5 becomes 100.
                int roundedWidth = Math.round(Float.intBitsToFloat((int) (contextSize >> 32)));
                int roundedHeight = Math.round(Float.intBitsToFloat((int) (contextSize & 4294967295L)));
                long roundedSize = ((long) roundedWidth << 32) | (roundedHeight & 4294967295L);
                // The source offset is always 0, so the top-left srcSize rectangle of the bitmap
                // is scaled to the rounded area.
                context.scope.canvas.drawImage(this.image, 0L, this.srcSize, roundedSize,
                        context.createPaint(null, PaintStyles.DEFAULT, this.lastAlpha, 3, this.filterQuality));
            }
        } finally {
            ((Delegate) context.transform.target).inset(-0.0f, -0.0f, -insetRight, -insetBottom);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BitmapPainter) {
                BitmapPainter bitmapPainter = (BitmapPainter) obj;
                BitmapImage otherImage = bitmapPainter.image;

                if (Checks.areEqual(this.image, otherImage) && Offsets.same(0L, 0L) && Sizes.same(this.srcSize, bitmapPainter.srcSize) && this.filterQuality == bitmapPainter.filterQuality) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The same constant zero offset that equals compares is folded in, so equal painters hash
        // alike.
        int hash = Hashing.combine(Hashing.combine(this.image.hashCode() * 31, 31, 0L), 31, this.srcSize);
        return Integer.hashCode(this.filterQuality) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BitmapPainter(image=");
        sb.append(this.image);
        sb.append(", srcOffset=");
        sb.append((Object) Offsets.format(0L));
        sb.append(", srcSize=");
        sb.append((Object) Sizes.format(this.srcSize));
        sb.append(", filterQuality=");

        int i = this.filterQuality;
        // Codes 0 to 3 map to None, Low, Medium and High. The constructor sets 1, so a new painter
        // prints Low.
        String str = i == 0 ? "None" : i == 1 ? "Low" : i == 2 ? "Medium" : i == 3 ? "High" : "Unknown";

        sb.append((Object) str);
        sb.append(')');
        return sb.toString();
    }
}
