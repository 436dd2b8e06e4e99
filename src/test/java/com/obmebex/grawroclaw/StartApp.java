/*
 * Walks the launch chain one activity at a time: each screen is built with the intent the previous
 * one started, the information screen is passed by accepting, and the walk stops at MainActivity.
 * Native graphics mode makes drawing produce real pixels, so the decor view can be rendered into a
 * bitmap and written out as PNG after the playlist text and the layout have settled.
 */
package com.obmebex.grawroclaw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmebex.grawroclaw.activities.MainActivity;
import com.obmebex.grawroclaw.activities.RegulationsInformationActivity;
import com.obmebex.grawroclaw.activities.SplashActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app in its host from the launcher, following the app's own
 * startActivity calls, until the main screen shows the station's playlist; prints each screen's texts
 * and saves a screenshot of the main screen as target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        while (!(screen instanceof MainActivity)) {
            if (screen instanceof RegulationsInformationActivity)
                screen.findViewById(R.id.regulations_accept).performClick();
            Intent next = nextIntent(screen);
            // The class named by the intent is loaded by name; asSubclass throws
            // ClassCastException if it is not an Activity.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            print(screen);
        }
        TextView artist = screen.findViewById(R.id.toolbar_artist);
        idleUntil("the playlist", () -> artist.getText().length() > 0);
        // Waits until no view in the window still requests layout, so the drawing reflects the
        // final sizes.
        idleUntil("the pictures", () -> false == artist.getRootView().isLayoutRequested());
        print(screen);

        View root = screen.getWindow().getDecorView();
        // A window not yet measured has zero width or height, and createBitmap throws for that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must exist, or FileOutputStream throws FileNotFoundException; PNG
        // ignores the quality value of 100.
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
    }

    static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName() + texts);
    }

    /**
     * Depth-first with parents before children, so texts print in layout order; buttons count too,
     * being TextViews, but hidden or empty ones are skipped.
     */
    static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            texts.append("\n   ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
