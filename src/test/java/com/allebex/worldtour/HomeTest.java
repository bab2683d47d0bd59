/*
 * Covers the home screen: what it loads and stores on start, how picking a language changes later
 * requests, and where each button or row leads. The screen is started with and without
 * notification extras, and with and without a logged-in session. Each test builds a fresh activity
 * against the test server. Expected values such as category names and ids come from that server's
 * data.
 */
package com.allebex.worldtour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allebex.worldtour.Activity.New.Home_Activity;
import com.allebex.worldtour.Activity.New.Login_Activity;
import com.allebex.worldtour.Activity.New.Places_Activity;
import com.allebex.worldtour.Activity.New.Places_Details_Activity;
import com.allebex.worldtour.Activity.New.Upload_data_Activity;
import com.allebex.worldtour.Utils.PreferenceHelper;
import com.allebex.worldtour.Utils.SessionManager;
import com.allebex.worldtour.services.AppNotification;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends ServerTestCase {

    private Home_Activity startHome() {
        return Robolectric.buildActivity(Home_Activity.class).setup().get();
    }

    @Test
    public void startStoresSettingsAndListsLanguagesAndCategories() {
        Home_Activity home = startHome();
        RecyclerView categories = waitForRows(home, R.id.recycler_category, 3);
        RecyclerView languages = waitForRows(home, R.id.recycler_language, 3);
        assertEquals("Temples", rowText(categories, 0, R.id.imgname));
        assertEquals("Gujarati", rowText(languages, 2, R.id.title));
        // Ad settings are stored in the background, so the test waits for the full key before
        // reading all three settings.
        waitUntil(() -> PreferenceHelper.contains("full"));
        assertEquals("admob", PreferenceHelper.getString("app_ads", ""));
        assertEquals("banner-unit", PreferenceHelper.getString("banner", ""));
        assertEquals("full-unit", PreferenceHelper.getString("full", ""));
        // Token, Devicename and IPaddress are static fields filled in while the screen starts.
        assertFalse(Home_Activity.Token.isEmpty());
        assertEquals(Build.MODEL, Home_Activity.Devicename);
        assertNotNull(Home_Activity.IPaddress);
        // Starting the home screen also starts the AppNotification service.
        assertEquals(AppNotification.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void chosenLanguageIsStoredAndSentAndCategoriesReloadInIt() {
        Home_Activity home = startHome();
        RecyclerView languages = waitForRows(home, R.id.recycler_language, 3);
        // Language row 1 is Hindi; the click stores hi both in preferences and in the static
        // lang_id.
        clickRow(languages, 1);
        assertEquals("hi", PreferenceHelper.getString("langid", ""));
        assertEquals("hi", Home_Activity.lang_id);
        RecyclerView categories = home.findViewById(R.id.recycler_category);
        waitUntil(() -> rowText(categories, 0, R.id.imgname).equals("मंदिर"));
        // The second category request is the reload triggered by the language change, and it
        // carries hi in X-localization.
        assertEquals("hi", server.requestsTo("category/get").get(1).getHeader("X-localization"));
    }

    @Test
    public void placesListAcceptsTheSuccessMessageInEachLanguage() {
        // The server's success message differs per language, and the list fills for all three, so
        // the places screen accepts each language's version.
        for (String lang : new String[]{"en", "hi", "gu"}) {
            PreferenceHelper.putString("langid", lang);
            Intent intent = new Intent().putExtra("Category_id", "2").putExtra("name", "Beaches");
            Places_Activity places = Robolectric.buildActivity(Places_Activity.class, intent).setup().get();
            waitForRows(places, R.id.recycler_innfolist, 2);
        }
    }

    @Test
    public void categoryTapOpensItsPlaces() {
        Home_Activity home = startHome();
        // Category row 1 is Beaches, with id 2; its id and name travel as the Category_id and name
        // extras.
        clickRow(waitForRows(home, R.id.recycler_category, 3), 1);
        Intent intent = started(home);
        assertEquals(Places_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("Category_id"));
        assertEquals("Beaches", intent.getStringExtra("name"));
    }

    @Test
    public void homeLeadsToLoginAndOnceLoggedInToUpload() {
        Home_Activity home = startHome();
        // Before login the upload button is hidden and only login is offered.
        assertEquals(View.GONE, home.findViewById(R.id.btn_upload).getVisibility());
        home.findViewById(R.id.btn_login).performClick();
        assertEquals(Login_Activity.class.getName(), started(home).getComponent().getClassName());

        // Login is stored in the session, and the screen checks it while starting, so a new home
        // activity is built to see the upload button.
        new SessionManager(home).setLogin(true);
        Home_Activity loggedIn = startHome();
        loggedIn.findViewById(R.id.btn_upload).performClick();
        assertEquals(Upload_data_Activity.class.getName(), started(loggedIn).getComponent().getClassName());
    }

    @Test
    public void notificationExtrasOpenThePlacesDetails() {
        // A notification opens home with lowercase info_id and name extras, and home forwards them
        // as Info_id and Name.
        Intent fromNotification = new Intent().putExtra("info_id", "13").putExtra("name", "Miramar Beach");
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class, fromNotification).setup().get();
        Intent details = started(home);
        assertEquals(Places_Details_Activity.class.getName(), details.getComponent().getClassName());
        assertEquals("13", details.getStringExtra("Info_id"));
        assertEquals("Miramar Beach", details.getStringExtra("Name"));
        // Notifications carry no image, so Image is sent as an empty string.
        assertEquals("", details.getStringExtra("Image"));
    }
}
