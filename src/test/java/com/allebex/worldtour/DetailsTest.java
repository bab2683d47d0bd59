/*
 * Drives the place details screen against the test server. It reaches the screen either by walking
 * from the home list or by starting it directly with the extras the list would send. It checks the
 * name, the HTML description, the related-places list and the share chooser. Sharing is tried with
 * a downloaded image, with no image, and with and without storage permission. Helpers from the
 * base class wait on the main looper for rows, dialogs and started intents.
 */
package com.allebex.worldtour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.allebex.worldtour.Activity.New.Home_Activity;
import com.allebex.worldtour.Activity.New.Places_Activity;
import com.allebex.worldtour.Activity.New.Places_Details_Activity;
import com.allebex.worldtour.Fragments.Location_Fragment;
import com.allebex.worldtour.Fragments.Share_Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class DetailsTest extends ServerTestCase {

    private static final String IMAGE = "https://api.travel.example/m1/travel/api/images/1.png";

    /**
     * Starts the details screen with the same extras a places row sends; every place opened here
     * uses category 1.
     */
    private Places_Details_Activity open(String id, String name, String image) {
        Intent intent = new Intent().putExtra("Info_id", id).putExtra("Name", name)
                .putExtra("Image", image).putExtra("category_id", "1");
        return Robolectric.buildActivity(Places_Details_Activity.class, intent).setup().get();
    }

    @Test
    public void homeCategoryPlaceShowsNameDescriptionAndRelatedPlaces() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // Category row 0 opens the places list, its row 0 opens the details, and follow starts
        // each next screen from the intent the previous one sent.
        clickRow(waitForRows(home, R.id.recycler_category, 3), 0);
        Places_Activity places = follow(home, Places_Activity.class);
        clickRow(waitForRows(places, R.id.recycler_innfolist, 11), 0);
        Places_Details_Activity details = follow(places, Places_Details_Activity.class);
        // The related list holds 11 rows, the same count as the first page of category 1.
        RecyclerView related = waitForRows(details, R.id.recycler_view, 11);
        assertEquals("Dwarkadhish Temple", ((TextView) details.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.related).getVisibility());
        WebView webview = details.findViewById(R.id.webview);
        // The description is loaded as HTML data into the WebView, so the test searches the last
        // loaded data rather than a text view.
        assertTrue(shadowOf(webview).getLastLoadDataWithBaseURL().data.contains("bank of the Gomti"));

        assertEquals("Somnath Temple", rowText(related, 0, R.id.title));
        clickRow(related, 0);
        Places_Details_Activity next = follow(details, Places_Details_Activity.class);
        waitForRows(next, R.id.recycler_view, 11);
        assertTrue(shadowOf((WebView) next.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("Arabian Sea"));
        // The related row passes its own image URL on, ending in 2.png, instead of reusing the
        // current place's image.
        assertTrue(next.getIntent().getStringExtra("Image").endsWith("/images/2.png"));
    }

    @Test
    public void shareDownloadsThePlacesImageAndOffersAChooser() {
        // The image URL is switched from 1.png to 2.png so that it matches place 2.
        Places_Details_Activity details = open("2", "Somnath Temple", IMAGE.replace("1.png", "2.png"));
        waitForRows(details, R.id.recycler_view, 11);
        details.findViewById(R.id.img_share).performClick();
        Intent chooser = started(details);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("store/apps/details?id=com.allebex.worldtour"));
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.allebex.worldtour", uri.getAuthority());
        // The chooser's stream URI ends in the file's name, and the file sits in a temp folder on
        // external storage; a non-empty file shows the download finished.
        File file = new File(new File(Environment.getExternalStorageDirectory(), "temp"), uri.getLastPathSegment());
        assertTrue(file.length() > 0);
    }

    @Test
    public void shareWithoutImageSharesTheLogoOrWithoutStoragePermissionTheTextAlone() {
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        Places_Details_Activity details = open("13", "Miramar Beach", "");
        waitForRows(details, R.id.recycler_view, 1);
        details.findViewById(R.id.img_share).performClick();
        // Place 13 has no image, and before any permission is granted the share intent has no
        // stream and only the description text.
        Intent textOnly = started(details).getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(textOnly.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(textOnly.getStringExtra(Intent.EXTRA_TEXT).contains("A city beach"));

        // After the grant, a second tap attaches a stream and still carries the description.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.findViewById(R.id.img_share).performClick();
        Intent chooser = started(details);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("A city beach"));
    }

    @Test
    public void unknownPlaceShowsError() {
        // Id 99 is not on the server, so the screen shows a dialog with the message Error.
        open("99", "Nowhere", "");
        assertEquals("Error", dialogMessage());
    }

    @Test
    public void locationAndShareFragmentsInflate() {
        Places_Details_Activity details = open("13", "Miramar Beach", "");
        for (Fragment fragment : new Fragment[]{new Location_Fragment(), new Share_Fragment()}) {
            // commitNow attaches the fragment synchronously, so its view can be checked right
            // away; both fragments go into the same container.
            details.getSupportFragmentManager().beginTransaction().add(R.id.realtive, fragment).commitNow();
            assertNotNull(fragment.getView());
        }
    }
}
