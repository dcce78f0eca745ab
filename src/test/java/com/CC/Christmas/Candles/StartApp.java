/*
 * Drives the app through a real start path by hand. It builds the splash screen, waits for it to
 * finish, and passes the intent the splash started into the main screen, so the main screen gets
 * whatever the splash put in it. It waits until every laid-out image row holds a Picasso-loaded
 * drawable, not just until the rows exist, so the printed rows and the screenshot show loaded
 * images. Native graphics mode makes drawing the decor view produce real pixels.
 */
package com.CC.Christmas.Candles;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.CC.Christmas.Candles.Activities.MainActivity_cndl;
import com.CC.Christmas.Candles.Activities.Splash_cndl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches the app as the phone would, follows the splash screen to
 * the main screen, lets the latest images load from the stand-in server, prints what the screen
 * shows and writes a screenshot. Not one of the tests: its name keeps it out of "mvn test".
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Splash_cndl splash = Robolectric.buildActivity(Splash_cndl.class).setup().get();
        // The splash finishes after it has started the next screen, so its started intent can be
        // read afterwards.
        waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity_cndl main = Robolectric.buildActivity(MainActivity_cndl.class, next).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView_latest);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 1 && imagesShown(list));

        System.out.println("Screen: " + main.getClass().getSimpleName());
        System.out.println("Toolbar title: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        System.out.println("Rows: " + rowTexts(list));
        View root = main.getWindow().getDecorView();
        // The bitmap matches the laid-out size of the whole window, toolbar included.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is relative to the working directory. The absolute path is kept for the printed
        // line.
        File file = new File("target/screenshot-main.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    /**
     * Returns true only when every row that has an R.id.item view shows a drawable of class
     * PicassoDrawable. Rows without that view, such as ad rows, are skipped. An empty list counts
     * as true, which is why the caller also requires children.
     */
    private static boolean imagesShown(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View image = list.getChildAt(i).findViewById(R.id.item);
            if (image != null && !((android.widget.ImageView) image).getDrawable().getClass().getSimpleName().equals("PicassoDrawable")) {
                return false;
            }
        }
        return true;
    }
}
