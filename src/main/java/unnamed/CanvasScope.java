/*
 * Ties an ImageCanvas to a layout direction and to a CanvasContext that starts at the canvas's
 * pixel size.
 */
package unnamed;

public final class CanvasScope {
    public final ImageCanvas canvas;

    public final CanvasContext context;

    public final Direction layoutDirection;

    public CanvasScope(ImageCanvas canvas, Direction layoutDirection) {
        this.canvas = canvas;
        this.layoutDirection = layoutDirection;
        // The context gets this scope so that insets can reach the canvas.
        this.context = new CanvasContext(this, canvas.getWidth(), canvas.getHeight());
    }

    public Direction getLayoutDirection() {
        return this.layoutDirection;
    }
}
