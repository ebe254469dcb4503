/*
 * Checks where the launch screen leads: with no stored token it starts the login screen, and with
 * a token in the accessToken preference plus a stored user it starts the main screen.
 */
package com.caltatro.abpassistant.ui;

import android.content.Intent;

import com.caltatro.abpassistant.AppTestCase;
import com.caltatro.abpassistant.MainActivity;
import com.caltatro.abpassistant.common.utils.PreUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WelcomeActivityTest extends AppTestCase {

    @Test
    public void withoutStoredTokenTheWelcomeScreenLeadsToLogin() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
        Intent next = nextStarted(welcome);
        assertEquals("com.caltatro.abpassistant.account.activity.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void withStoredTokenTheWelcomeScreenLeadsToMain() {
        PreUtils.putString(app, "accessToken", "stored-token");
        // A stored user is written under userInfo next to the token, so both are present when the
        // launch screen decides.
        app.getSharedPreferences("userInfo", 0).edit().putString("user", "{\"staffName\":\"王医生\"}").apply();
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
        Intent next = nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
