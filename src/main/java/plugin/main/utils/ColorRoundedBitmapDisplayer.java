/*
 * Displays a loaded bitmap as a rounded drawable that first fills its whole bounds with a white
 * rounded rectangle and then draws the image on top, so the margin given to the parent displayer
 * shows as a white edge.
 */
package plugin.main.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Rounded image inside a white ring as wide as the margin.
 */
public class ColorRoundedBitmapDisplayer extends RoundedBitmapDisplayer {

    public ColorRoundedBitmapDisplayer(int cornerRadiusPixels, int marginPixels) {
        super(cornerRadiusPixels, marginPixels);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, margin) {
            // One paint per drawable, created once and reused on every draw.
            private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void draw(Canvas canvas) {
                ringPaint.setColor(Color.WHITE);
                // The white shape is drawn before super.draw so the bitmap lands on top of it;
                // reversing the order would cover the image. Both shapes use the same corner
                // radius.
                canvas.drawRoundRect(new RectF(getBounds()), cornerRadius, cornerRadius, ringPaint);
                super.draw(canvas);
            }
        });
    }
}
