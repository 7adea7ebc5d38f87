/*
 * Checks BitmapPainter's drawing and value rules, LongList's growth and equality, and the threads
 * made by NamedThreadFactory. Native graphics mode makes drawn pixels real, so they can be read
 * back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PainterTest {

    /**
     * Packs two ints with the first in the high half and the second in the low half; ints(4, 4) is
     * 4 shifted up 32 bits, OR 4.
     */
    static long ints(int width, int height) {
        return ((long) width << 32) | height;
    }

    /**
     * Packs float bits the same way, matching CanvasContext.size.
     */
    static long floats(float width, float height) {
        return ints(Float.floatToRawIntBits(width), Float.floatToRawIntBits(height));
    }

    @Test
    public void drawPaintsTheImageScaled() {
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap target = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        CanvasScope scope = new CanvasScope(new ImageCanvas(target), Direction.Ltr);
        BitmapPainter painter = new BitmapPainter(new BitmapImage(red), ints(4, 4));
        // At alpha 0 nothing visible is drawn, so the pixel stays transparent 0.
        painter.draw(scope, floats(6, 6), 0f);
        assertEquals(0, target.getPixel(0, 0));
        // At alpha 1 the 4 by 4 red image is scaled into the 6 by 6 area at the origin, so (5, 5)
        // is red and (7, 7), outside that area, stays clear.
        painter.draw(scope, floats(6, 6), 1f);
        assertEquals(Color.RED, target.getPixel(5, 5));
        assertEquals(0, target.getPixel(7, 7));
        // The context is 8 by 8 again after drawing, so any insets applied during the draw were
        // undone.
        assertEquals(floats(8, 8), scope.context.size());
    }

    @Test
    public void painterRules() {
        BitmapImage image = new BitmapImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // A source size larger than the 4 by 4 image is rejected with this message.
        assertEquals("Failed requirement.",
                assertThrows(IllegalArgumentException.class, () -> new BitmapPainter(image, ints(5, 4))).getMessage());
        BitmapPainter painter = new BitmapPainter(image, ints(4, 4));
        // Equal image and source geometry give equal painters and equal hashes, while a different
        // size breaks equality.
        assertEquals(painter, new BitmapPainter(image, ints(4, 4)));
        assertEquals(painter.hashCode(), new BitmapPainter(image, ints(4, 4)).hashCode());
        assertNotEquals(painter, new BitmapPainter(image, ints(3, 4)));
        // Offsets print through the Offsets format and sizes through the Sizes format.
        assertEquals("BitmapPainter(image=" + image + ", srcOffset=(0, 0), srcSize=4 x 4, filterQuality=Low)", painter.toString());
    }

    @Test
    public void longListGrowsAndCompares() {
        // Starting capacities of 0, 8 and 2 differ, so equality must compare contents only, and
        // the capacity-0 list must grow on its first add.
        LongList list = new LongList(0);
        LongList same = new LongList(8);
        LongList other = new LongList(2);
        for (long value = 1; value <= 3; value++) {
            list.add(value);
            same.add(value);
            other.add(value * 2 - 1);
        }
        assertEquals("[1, 2, 3]", list.toString());
        assertEquals(same, list);
        assertEquals(same.hashCode(), list.hashCode());
        assertNotEquals(other, list);
        // One extra element breaks equality even though the first three agree.
        same.add(4);
        assertNotEquals(same, list);
    }

    @Test
    public void namedThreadRunsAtTheWrappedPriority() throws Exception {
        int[] priority = {0};
        Thread thread = new NamedThreadFactory("uploads").newThread(() -> priority[0] = Process.getThreadPriority(Process.myTid()));
        thread.start();
        thread.join();
        assertEquals("uploads", thread.getName());
        // 2 is the priority the factory's threads are expected to run at, read from inside the new
        // thread.
        assertEquals(2, priority[0]);
    }
}
