/*
 * Creates a new anti-aliased Paint set to fill shapes; each call returns a separate instance, so
 * one caller's changes to colour or width do not reach another.
 */
package app.survey;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FillPaintFactory extends Lambda implements Function0 {
    public static final FillPaintFactory INSTANCE = new FillPaintFactory();

    public FillPaintFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        Paint paint = new Paint();
        // setFlags replaces all flags.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }
}
