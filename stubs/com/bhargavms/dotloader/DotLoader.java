/* Stand-in for the DotLoader library (not served): a row of dots showing that something loads. */
package com.bhargavms.dotloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotLoader extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int numberOfDots = 3;

    public DotLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(13, 148, 255));
    }

    public void setNumberOfDots(int numberOfDots) {
        this.numberOfDots = numberOfDots;
        invalidate();
    }

    /**
     * The dots are drawn still, while the library's loader animates them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        for (int i = 0; i < numberOfDots; i++) {
            canvas.drawCircle(radius * (2 + 3 * i), getHeight() / 2f, radius, paint);
        }
    }
}
