/*
 * Checks the headers the API client attaches to requests, and shows that the preference store and
 * the login session keep separate state. The first test reads the server's recorded requests by
 * position, so it depends on making exactly its two calls in this order. The second test writes
 * several kinds of values, then checks duplicate handling, removal, and what survives a full
 * clear.
 */
package com.allebex.worldtour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allebex.worldtour.Utils.ApiHandler;
import com.allebex.worldtour.Utils.Constants;
import com.allebex.worldtour.Utils.PreferenceHelper;
import com.allebex.worldtour.Utils.SessionManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

public class ApiAndPreferencesTest extends ServerTestCase {

    @Test
    public void everyRequestCarriesAuthorizationAndTheChosenLanguage() throws Exception {
        // No language has been stored yet, so this first request goes out with the en default in
        // X-localization.
        ApiHandler.getApiService(Constants.BaseURL).GetLanguage("").execute();
        // The second request is built after hi is stored, so it carries hi and the server answers
        // with the Hindi success message.
        PreferenceHelper.putString(Constants.Langid, "hi");
        assertEquals("सूची सफलतापूर्वक प्राप्त करें!", ApiHandler.getApiService(Constants.BaseURL).GetCategory("").execute().body().getMessage());

        // The server records calls in arrival order: index 0 is the language call and index 1 is
        // the category call.
        RecordedRequest first = server.requests.get(0);
        assertEquals("Bearer YOUR_API_KEY", first.getHeader("Authorization"));
        assertEquals("en", first.getHeader("X-localization"));
        assertEquals("hi", server.requests.get(1).getHeader("X-localization"));
    }

    @Test
    public void preferencesAndSessionKeepTheirValuesApart() {
        PreferenceHelper.putString(Constants.Langid, "gu");
        PreferenceHelper.putBoolean(Constants.IS_LOGIN, true);
        PreferenceHelper.putInt(Constants.total_click, 3);
        PreferenceHelper.putArrayList("places", new ArrayList<>(Arrays.asList("a", "b", "a")));
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // IS_LOGIN was set to true through PreferenceHelper above, yet the session still reports
        // logged out, so SessionManager reads its login from its own storage.
        assertFalse(session.isLoggedIn());
        session.setLogin(true);

        // The list a, b, a comes back with two entries, so storing it drops the repeated a.
        assertEquals(2, PreferenceHelper.getArrayList("places", null).size());
        assertEquals(3, PreferenceHelper.getInt(Constants.total_click, 0));
        PreferenceHelper.remove(Constants.total_click);
        assertFalse(PreferenceHelper.contains(Constants.total_click));

        // The clear empties PreferenceHelper: Langid falls back to the given default and IS_LOGIN
        // reads false. The session set above stays logged in.
        PreferenceHelper.clearPreference();
        assertEquals("en", PreferenceHelper.getString(Constants.Langid, "en"));
        assertFalse(PreferenceHelper.getBoolean(Constants.IS_LOGIN, false));
        assertTrue(session.isLoggedIn());
    }
}
