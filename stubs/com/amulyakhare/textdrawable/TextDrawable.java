/*
 * Stand-in for the TextDrawable letter-icon library: a Drawable that paints its text, centred and
 * in white, on a solid rectangle or rounded rectangle of the given colour.
 */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final float radius;

    TextDrawable(String text, int color, float radius, Typeface font) {
        this.text = text;
        this.radius = radius;
        shapePaint.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(font);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Begins building an icon. */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRoundRect(new RectF(bounds), radius, radius, shapePaint);
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        /**
         * Starts as the platform's default typeface in this stub, while the library's own builder
         * starts with a light sans-serif font.
         */
        private Typeface font = Typeface.DEFAULT;

        /** Begins the config. */
        public Builder beginConfig() {
            return this;
        }

        /** Sets the font of the text. */
        public Builder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        /** Ends the config. */
        public Builder endConfig() {
            return this;
        }

        /** A rectangle. */
        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(text, color, 0, font);
        }

        /** A rounded rectangle. */
        public TextDrawable buildRoundRect(String text, int color, int radius) {
            return new TextDrawable(text, color, radius, font);
        }
    }
}
