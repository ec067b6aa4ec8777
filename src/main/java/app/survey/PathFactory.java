/*
 * Returns a fresh, empty android.graphics.Path each time it is invoked.
 */
package app.survey;

import android.graphics.Path;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PathFactory extends Lambda implements Function0 {
    public static final PathFactory INSTANCE = new PathFactory();

    public PathFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new Path();
    }
}
