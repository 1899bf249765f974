/*
 * Drives the app's main screen and then its Quran screen under Robolectric with native graphics,
 * dumping what each one shows to standard output and to a PNG file. start builds and sets up
 * MainActivity, drains the main looper, and calls show. It then clicks the Quran button and drains
 * the looper again before the second show. show prints every visible, non-empty text in the decor
 * view tree through print, then draws that tree into a bitmap of the same size and writes it out.
 */
package com.melsarix.toolkit.muslim.daily.truth;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens MainActivity under Robolectric, prints the texts on screen and saves a
 * screenshot of the prayer times and of the Quran screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posted tasks run only when the paused main looper is idled; without this the screen
        // could be captured before those tasks update it.
        shadowOf(Looper.getMainLooper()).idle();
        show(activity, "target/prayer-times.png");
        activity.findViewById(R.id.quran_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        show(activity, "target/quran.png");
    }

    private static void show(MainActivity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + png);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw produce real pixels rather than an empty bitmap.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // An invisible or gone view hides its whole subtree, so nothing below it is printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
