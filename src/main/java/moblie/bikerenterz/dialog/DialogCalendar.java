package moblie.bikerenterz.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The only constructor is protected and takes the context the dialog shows in.
 */
public class DialogCalendar extends Dialog {

    protected DialogCalendar(Context context) {
        super(context);
    }

}
