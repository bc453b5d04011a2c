package moblie.bikerenterz.dialog;

import android.app.Dialog;

/**
 * The only constructor is protected and takes no arguments.
 */
public class DialogCalendar extends Dialog {

    protected DialogCalendar() {
        super(null);
    }

}
