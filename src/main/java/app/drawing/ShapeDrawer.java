/*
 * Draws a shape into a square of side size at the canvas origin with the given paint: a rectangle,
 * an oval whose bounds object from a() is reset on every call, or a drawable. Depending on two
 * flags, the drawable is tinted with the paint colour in SRC_IN mode, through BlendModeColorFilter
 * from API 29 and the PorterDuff overload before that, or given the paint's alpha, then scaled in
 * height and centred vertically.
 */
package app.drawing;

import H6.l_2;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

/** Draws shapes onto a canvas. */
public abstract class ShapeDrawer {

    public static final void drawShape(e7.a_2 shape, android.graphics.Canvas canvas, Paint paint, float size) {
        if (l_2.a(shape, e7.a_2.c_2.a)) {
            canvas.drawRect(0f, 0f, size, size, paint);
        } else if (l_2.a(shape, e7.a_2.a_3.a)) {
            e7.a_2.a_3.a.a().set(0f, 0f, size, size);
            canvas.drawOval(e7.a_2.a_3.a.a(), paint);
        } else if (shape instanceof e7.a_2.b_2) {
            e7.a_2.b_2 drawableShape = ((e7.a_2.b_2) shape);
            if (drawableShape.f()) {
                if (Build.VERSION.SDK_INT >= 29) {
                    Drawable drawable = drawableShape.d();
                    ColorFilterCompat.prepare();
                    drawable.setColorFilter(BlendFilters.createColorFilter(paint.getColor(), BlendMode.SRC_IN));
                } else {
                    drawableShape
                        .d()
                        .setColorFilter(paint.getColor(), PorterDuff.Mode.SRC_IN);
                }
            } else if (drawableShape.c()) {
                drawableShape.d().setAlpha(paint.getAlpha());
            }
            // Size 100 with factor 0.5 gives target 50, offset 25 and bounds 0, 25, 100, 75.
            int targetSize = (int) (size * drawableShape.e());
            int offset = (int) ((size - targetSize) / 2);
            drawableShape.d().setBounds(
                0, offset, (int) size, targetSize + offset
            );
            drawableShape.d().draw(canvas);
        }
    }
}
