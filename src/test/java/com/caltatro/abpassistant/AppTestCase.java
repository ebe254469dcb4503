package com.caltatro.abpassistant;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.http.RetrofitHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import smoserver.SmoServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the server stand-in, started fresh for each test on the
 * ports the settings name. The app's static session state is cleared between tests, since the
 * classes outlive one test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected SmoServer production;
    protected SmoServer test;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        production = new SmoServer(18080, SmoServer.SEED).start();
        test = new SmoServer(18081, SmoServer.SEED).start();
        App.setAccessToken(null);
        App.staffRelatedUnitEntity = null;
        App.isLoadX5 = false;
        RetrofitHelper.smoIas = null;
        RetrofitHelper.smoApi = null;
        Field subscribers = EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(EventBus.getDefault())).clear();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.CAMERA");
    }

    @After
    public void stopServer() {
        production.stop();
        test.stop();
    }

    /**
     * Runs the main looper, its clock keeping pace with real time, until the condition holds, for
     * at most ten seconds.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("Timed out waiting for " + what);
    }

    /** The title of the dialog shown last (a CustomDialog's title, else an AlertDialog's message). */
    protected static String dialogText() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        android.widget.TextView title = dialog.findViewById(R.id.title);
        if (title != null) {
            return title.getText().toString();
        }
        return shadowOf((android.app.AlertDialog) dialog).getMessage().toString();
    }

    /** Starts the activity as the app would: created, started, resumed and visible. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The next screen this activity started, waiting for it. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("a screen to start", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
