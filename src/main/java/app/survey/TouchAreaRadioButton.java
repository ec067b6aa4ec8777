package app.survey;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatRadioButton;

import kotlin.jvm.internal.Intrinsics;

import org.lorberix.compass.R;

/**
 * Radio button that only reacts to touches over its button and its text.
 */
public final class TouchAreaRadioButton extends AppCompatRadioButton {
    /**
     * Widens the touch check past the button to include the text.
     */
    public TouchAreaRadioButton(Context context) {
        super(context, null, R.attr.radioButtonStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        Drawable buttonDrawable = this.getButtonDrawable();
        Rect rect = buttonDrawable != null ? buttonDrawable.getBounds() : null;
        // This is the pixel width used when there is no button drawable.
        int defaultButtonWidth = 100;
        int buttonWidth = rect != null ? rect.right : defaultButtonWidth;
        int touchableWidth = buttonWidth + (int)this.getPaint().measureText(this.getText().toString());
        int touchX = (int)motionEvent.getX();
        // For example, a drawable right edge of 48 and 120 px of text accept x from 0 to 168. Only
        // x is checked, so any y counts.
        boolean insideTouchArea = 0 <= touchX && touchX <= touchableWidth;
        if (insideTouchArea) {
            // The button's own handling shows the pressed state and clicks once, on release.
            return super.onTouchEvent(motionEvent);
        }
        return false;
    }
}
