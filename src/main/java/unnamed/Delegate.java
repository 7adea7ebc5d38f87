/*
 * Wraps one target object; inset treats that object as a CanvasContext.
 */
package unnamed;

public final class Delegate {
    public final Object target;

    public Delegate(Object target) {
        this.target = target;
    }

    /** Moves the target CanvasContext's origin by (left, top) and shrinks it; negative values undo it. */
    public void inset(float left, float top, float right, float bottom) {
        CanvasContext context = (CanvasContext) this.target;
        context.scope.canvas.translate(left, top);
        // Both sides shrink the size: inset(1, 1, 1, 1) on 8 by 8 leaves 6 by 6 with the origin at
        // (1, 1).
        context.width -= left + right;
        context.height -= top + bottom;
    }
}
