/*
 * Draws a text view's text with an optional outline. When a border colour with non-zero alpha is
 * set, each frame paints the glyphs twice: first as a rounded stroke in the border colour and
 * width, then as a normal fill in the text's own colour on top.
 */
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BorderTextView extends AppCompatTextView {
    public int borderTextColor;
    public float borderTextWidth;

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderTextColor(int borderTextColor) {
        this.borderTextColor = borderTextColor;
    }

    public void setBorderTextWidth(float borderTextWidth) {
        this.borderTextWidth = borderTextWidth;
    }

    public int getBorderTextColor() {
        return this.borderTextColor;
    }

    public float getBorderTextWidth() {
        return this.borderTextWidth;
    }

    @Override // android.widget.TextView, android.view.View
    public final void onDraw(Canvas canvas) {
        // The field starts at 0, which is fully transparent, so without setBorderTextColor the
        // view draws once like a plain text view. The text colour is saved first and restored
        // before the second pass.
        if (Color.alpha(this.borderTextColor) != 0) {
            int currentTextColor = getCurrentTextColor();
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            setTextColor(this.borderTextColor);
            paint.setStrokeWidth(this.borderTextWidth);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(currentTextColor);
            super.onDraw(canvas);
            return;
        }
        super.onDraw(canvas);
    }
}
