package bindings;

import android.graphics.Color;
import android.widget.TextView;

/**
 * Binding adapters that colour views from the colour strings the API sends ("#RRGGBB" or
 * "#AARRGGBB").
 */
public class TintBindingAdapters {

    /**
     * The binding adapter for a textColor given as a string. Color.parseColor throws on text it
     * cannot parse.
     */
    public static void setTextColor(TextView view, String color) {
        view.setTextColor(Color.parseColor(color));
    }
}
