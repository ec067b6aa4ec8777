package app.ui;

import android.view.View;



    public final class ViewPresenterDefaults {
        /**
         * Supplies View.GONE for option3 when mask bit 0x10 is set; other mask bits and marker are
         * ignored.
         */
        public static void show$default(ViewPresenter viewPresenter, int value, String text, int option1, int option2, int option3, int mask, Object marker) {
            // Bit 0x10 of the mask selects the default for the last argument.
            viewPresenter.show(value, text, option1, option2, (mask & 16) != 0 ? View.GONE : option3);
        }
    }


