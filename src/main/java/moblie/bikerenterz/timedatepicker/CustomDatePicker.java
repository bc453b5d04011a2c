/*
 * Tints the selection dividers of the spinner-style DatePicker by reflection. After the normal
 * constructor builds the picker, it reads the month, day and year view ids from the platform's
 * internal R.id class and finds those NumberPicker children. It then writes a colour-filtered
 * drawable into each picker's private mSelectionDivider field. Any reflection failure caught below
 * is only logged, and the picker keeps its stock dividers.
 */
package moblie.bikerenterz.timedatepicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

import moblie.bikerenterz.R;

public class CustomDatePicker extends DatePicker
{
    public CustomDatePicker(Context context, AttributeSet attribs)
    {
        super(context, attribs);

        try
        {
            // The internal R class is not part of the public SDK, so its ids can only be read by
            // reflection; getInt(null) works because they are static fields.
            Class<?> internalIds = Class.forName("com.android.internal.R$id");
            Field monthIdF = internalIds.getField("month");
            Field dayIdF = internalIds.getField("day");
            Field yearIdF = internalIds.getField("year");

            int monthPickerId = monthIdF.getInt(null);
            int dayPickerId = dayIdF.getInt(null);
            int yearPickerId = yearIdF.getInt(null);

            NumberPicker month = findViewById(monthPickerId);
            NumberPicker day = findViewById(dayPickerId);
            NumberPicker year = findViewById(yearPickerId);

            Class<?> numberPickerClz = Class.forName("android.widget.NumberPicker");
            Drawable newDivider = context.getResources().getDrawable(R.drawable.selection_divider);

            // MULTIPLY scales the drawable's colours by the parsed colour, and this one Drawable
            // object is then shared by all three pickers.
            newDivider.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#00b055"), PorterDuff.Mode.MULTIPLY));
            Field pickerDividerF = numberPickerClz.getDeclaredField("mSelectionDivider");
            pickerDividerF.setAccessible(true);
            // A picker that is absent from the current layout comes back null from findViewById
            // and is skipped.
            if (month != null) pickerDividerF.set(month, newDivider);
            if (day != null) pickerDividerF.set(day, newDivider);
            if (year != null) pickerDividerF.set(year, newDivider);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("CustomDatePicker", "ClassNotFoundException in CustomDatePicker", e);
        }
        catch (NoSuchFieldException e)
        {
            Log.e("CustomDatePicker", "NoSuchFieldException in CustomDatePicker", e);
        }
        catch (IllegalAccessException e)
        {
            Log.e("CustomDatePicker", "IllegalAccessException in CustomDatePicker", e);
        }
        catch (IllegalArgumentException e)
        {
            Log.e("CustomDatePicker", "IllegalArgumentException in CustomDatePicker", e);
        }
    }
}
