package com.dravovex.ipl;

import android.graphics.Bitmap;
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

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric hosts the app. Starts the API server stand-in, launches MainActivity as the launcher
 * would, lets the API answer, prints the texts the screen shows and saves it as target/app-start.png.
 * -Dsection=N opens the drawer's section N (0 Home ... 6 Champions) first. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Defaults to 0, Home, which MainActivity shows after setup, so setNav is called only for
        // other sections.
        int section = Integer.getInteger("section", 0);
        if (section != 0) {
            // Lets the start-up requests finish before switching section.
            TestSupport.settle();
            activity.setNav(section);
        }
        TestSupport.settle();
        // Runs main-looper work still queued, so the printed texts and the picture show the final
        // state.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("=== " + activity.getTitle() + " ===");
        System.out.println(texts);

        // The root must be laid out, because createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when the view or any ancestor is hidden, so closed drawers and inactive
        // pages print nothing.
        if (!view.isShown())
            return;
        // Multi-line texts print as one line per view. Empty texts print no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append(((TextView) view).getText().toString().replace('\n', ' ').trim()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
