/*
 * Launches MainActivity under Robolectric as a preview rather than a check: nothing is asserted,
 * so it fails only when a step throws. After setup() runs the lifecycle, the main looper is
 * drained, the window's texts are gathered with MainActivityLaunchTest.texts, and the decor view
 * is drawn into a bitmap that is written out as a PNG.
 */
package com.lorlelor.zhangshangtingshu;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lorlelor.zhangshangtingshu.version3.activity.MainActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not a test: Robolectric is the host. It launches the launcher
 * activity on the catalog that the qtsdk.catalog setting names (stubs/sample-catalog.json when
 * unset), prints the texts of the main screen and saves a picture of it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work already posted to the main looper, so content that arrives through posted
        // callbacks is on screen before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        MainActivityLaunchTest.texts(screen, texts);
        System.out.println("The main screen shows: " + texts);
        // At w360dp-h640dp-xhdpi (2x density) the window is 720 by 1280 px; a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start-screen.png");
    }
}
