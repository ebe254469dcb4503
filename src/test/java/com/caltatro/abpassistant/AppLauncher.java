package com.caltatro.abpassistant;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not a test: with the server stand-in up, the launcher activity starts
 * as a phone's launcher starts it, and each screen the app reaches is printed with its visible
 * texts, until no new screen comes for five seconds.
 */
public class AppLauncher extends AppTestCase {

    @Test
    public void launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null) {
            // The intent names the screen by class, so it is built the way the system would start
            // it. setup() takes it through create, start, resume and visible.
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // The condition already holds, so this runs one 20 ms slice of the main looper.
            waitFor("the screen to settle", () -> true);
            print(screen);
            // Cleared so that the loop ends unless another screen starts within the next five
            // seconds.
            intent = null;
            long end = System.currentTimeMillis() + 5000;
            while (intent == null && System.currentTimeMillis() < end) {
                waitFor("the next screen", () -> true);
                intent = shadowOf(screen).getNextStartedActivity();
                // Real time passes here, so background threads can answer between looper slices.
                Thread.sleep(50);
            }
        }
    }

    private static void print(Activity screen) {
        System.out.println("[" + screen.getClass().getSimpleName() + "] " + String.join(" | ", texts(screen.getWindow().getDecorView())));
    }
}
