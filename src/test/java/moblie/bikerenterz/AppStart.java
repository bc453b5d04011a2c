/*
 * Walks the app's screens one activity per round, starting from the launch intent of
 * SplashActivityNew. Each round builds the activity through setup and runs the main looper until
 * it starts another activity or 60 rounds pass. It then prints the visible text, draws the window
 * into a PNG and follows the intent that was started. The walk stops after ten screens or when a
 * screen starts nothing.
 */
package moblie.bikerenterz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app from its launcher, follows the screens it opens, prints
 * each screen's visible text and saves a picture of it in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent next = new Intent(Intent.ACTION_MAIN).setClassName("moblie.bikerenterz", SplashActivityNew.class.getName());
        for (int screen = 1; next != null && screen <= 10; screen++) {
            // asSubclass throws if the intent names a class that is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // peek leaves the started intent queued; getNextStartedActivity below removes it.
            for (int i = 0; i < 60 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + screen + ". " + type.getSimpleName());
            printText(root);
            // createBitmap rejects a zero width or height, so a window without a size yields a 1×1
            // picture.
            Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            // A new ARGB bitmap is transparent; white fills whatever the views do not paint.
            picture.eraseColor(Color.WHITE);
            root.draw(new Canvas(picture));
            // Files are named by position and class, for example 1-SplashActivityNew.png.
            try (FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + type.getSimpleName() + ".png"))) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Depth-first: a view that is not VISIBLE hides its whole subtree, and every non-empty
     * TextView, including buttons and edit fields, prints one indented line.
     */
    private static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
