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

import com.caltatro.abpassistant.common.utils.PreUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
        // Both servers run because the app can switch between them. The get and post helpers only
        // ever reach the production server on 18080.
        production = new SmoServer(18080, SmoServer.SEED).start();
        test = new SmoServer(18081, SmoServer.SEED).start();
        // Static session state would otherwise carry a token and unit from the previous test into
        // this one.
        App.setAccessToken(null);
        App.staffRelatedUnitEntity = null;
        App.isLoadX5 = false;
        RetrofitHelper.smoIas = null;
        RetrofitHelper.smoApi = null;
        // The default EventBus keeps its subscriber list across tests. Emptying it stops events
        // from reaching activities of earlier tests.
        Field subscribers = EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(EventBus.getDefault())).clear();
        // FileProvider keeps its roots by authority, from the first test's storage directories.
        Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        // Granted up front, so no screen stops at a runtime permission request.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.CAMERA");
    }

    /**
     * Static, so stopServer reaches every controller created through launch(), in any test method.
     */
    private static final List<ActivityController<?>> launched = new java.util.ArrayList<>();

    @After
    public void stopServer() {
        for (ActivityController<?> controller : launched) {
            // Screens the test already destroyed are skipped. The rest are finished and taken
            // through pause, stop and destroy before the servers go down.
            if (!controller.get().isDestroyed()) {
                controller.get().finish();
                controller.pause().stop().destroy();
            }
        }
        launched.clear();
        production.stop();
        test.stop();
    }

    /**
     * Runs the main looper, its clock keeping pace with real time, until the condition holds, for
     * at most ten seconds.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The ten-second limit is measured in real time, not in the looper's clock.
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            // Each pass moves the looper clock 20 ms and then sleeps 20 ms, so both clocks advance
            // together. The condition is checked after the idle, so a condition that already holds
            // still runs one slice.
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

    /**
     * Logs the account in on the production server as the login screen does, and keeps the session
     * as the app keeps it; returns the token.
     */
    protected String logIn(String username) throws IOException {
        // The token is needed first, because the unit request takes it as a parameter.
        String token = logInElsewhere(username);
        JsonObject unit = get("api/v2/staff/getStaffRelatedUnit?accessToken=" + token).getAsJsonObject("result");
        App.setAccessToken(token);
        PreUtils.putString(app, "accessToken", token);
        // commit() writes synchronously, so a screen launched next already reads the saved user.
        app.getSharedPreferences("userInfo", 0).edit().putString("user", unit.toString()).commit();
        return token;
    }

    /** Logs the account in on another phone: the server's new token, the app's session untouched. */
    protected static String logInElsewhere(String username) throws IOException {
        // The username goes into the form unencoded, so it must not contain & or =. The password
        // is fixed at 123456, so this fails for an account whose password the test has changed.
        String code = post("oauth2/client/authorize", "client_id=YOUR_CLIENT_ID&username=" + username + "&password=123456")
                .get("res_code").getAsString();
        String token = post("oauth2/accessToken", "client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET"
                + "&grant_type=authorization_code&code=" + code).get("access_token").getAsString();
        return token;
    }

    protected static JsonObject get(String path) throws IOException {
        // Always port 18080, even after the app has switched to the test server.
        try (InputStream in = new URL("http://127.0.0.1:18080/" + path).openStream()) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    protected static JsonObject post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // An HTTP error status makes getInputStream throw, so a refused request fails the test
        // instead of returning JSON.
        try (InputStream in = connection.getInputStream()) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The screens started since, until one of the given class. */
    protected static Intent started(Activity activity, Class<?> type) {
        // Matched by full class name. Intents for other screens started before it are taken off
        // the queue and lost.
        return started(activity, type.getSimpleName(), intent -> intent.getComponent() != null
                && intent.getComponent().getClassName().equals(type.getName()));
    }

    /** The screens started since, until one that matches. */
    protected static Intent started(Activity activity, String what, java.util.function.Predicate<Intent> match) {
        Intent[] next = new Intent[1];
        // Each poll takes one intent off the activity's queue. The array lets the lambda hand the
        // match back.
        waitFor(what, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && match.test(next[0]));
        return next[0];
    }

    /** The visible texts under the view, in order. */
    protected static List<String> texts(android.view.View view) {
        List<String> texts = new java.util.ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(android.view.View view, List<String> texts) {
        // A hidden or gone view is skipped along with all of its children.
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        // Empty texts are left out. Edit fields are TextViews, so typed input is listed too.
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The input of the form's row with that label: a text field, or a picker's text. */
    protected static android.widget.TextView formField(Activity form, String label) {
        // Each form row is a direct child of root_layout. Text rows and picker rows carry
        // different title ids.
        android.view.ViewGroup rows = form.findViewById(R.id.root_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.view.View row = rows.getChildAt(i);
            android.widget.TextView title = row.findViewById(R.id.patient_name_tv);
            if (title == null) {
                title = row.findViewById(R.id.select_title);
            }
            if (title != null && title.getText().toString().equals(label)) {
                android.view.View input = row.findViewById(R.id.party_name_et);
                // A row with no text field is taken to be a picker, whose select_tv is returned.
                return input != null ? (android.widget.TextView) input : row.findViewById(R.id.select_tv);
            }
        }
        // The label has to match the row title exactly.
        throw new AssertionError("No field " + label);
    }

    /** A finger drawn over the view from one height to another. */
    protected static void drag(android.view.View view, float fromY, float toY) {
        // All three events share one down time and come 0, 50 and 100 ms after it, at x = 100. For
        // example, drag(v, 800, 200) passes through y = 500.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** The title of the dialog shown last (a CustomDialog's title, else an AlertDialog's message). */
    protected static String dialogText() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Returns null when no dialog was ever shown or the last one has been dismissed.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        android.widget.TextView title = dialog.findViewById(R.id.title);
        if (title != null) {
            return title.getText().toString();
        }
        // Any dialog that is neither a CustomDialog nor an AlertDialog fails this cast.
        return shadowOf((android.app.AlertDialog) dialog).getMessage().toString();
    }

    /** Starts the activity as the app would: created, started, resumed and visible. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // Recorded so that stopServer destroys it after the test.
        launched.add(controller);
        return controller.setup().get();
    }

    /** The next screen this activity started, waiting for it. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // Returns the first started screen, whatever its class.
        waitFor("a screen to start", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
