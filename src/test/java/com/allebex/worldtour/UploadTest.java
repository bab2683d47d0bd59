/*
 * Walks a logged-in user through uploading a place, from the home screen to the new row in its
 * category list. Before any request is sent, the upload button checks each field in a fixed order,
 * and the toast names the first one that is missing. The pickers are dialogs holding a list,
 * images come back from a gallery result, and a network failure shows a dialog that leaves the
 * form in place for a retry. The server keeps the saved place, so the Forts list grows from one
 * row to two.
 */
package com.allebex.worldtour;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allebex.worldtour.Activity.New.Home_Activity;
import com.allebex.worldtour.Activity.New.Places_Activity;
import com.allebex.worldtour.Activity.New.Upload_data_Activity;
import com.allebex.worldtour.Utils.PreferenceHelper;
import com.allebex.worldtour.Utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

import travelserver.TravelServer;

public class UploadTest extends ServerTestCase {

    /** Opens the picker dialog behind a field and picks the row. */
    private static void pick(Upload_data_Activity upload, int field, int rows, int row) {
        // The list is found in the latest dialog, so the field click must open the picker first.
        upload.findViewById(field).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_State);
        clickRow(waitForRows(list, rows), row);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A missing field stops the upload with a toast, and the test reads that toast's text.
     */
    private static void upload(Activity upload, String expectedToast) {
        upload.findViewById(R.id.btn_upload).performClick();
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInUserUploadsAPlaceThatThenListsInItsCategory() throws Exception {
        // The session login makes home show the upload button, and the stored id is later sent as
        // user_id.
        new SessionManager(RuntimeEnvironment.getApplication()).setLogin(true);
        PreferenceHelper.putString("id", "7");
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.btn_upload).performClick();
        Upload_data_Activity upload = follow(home, Upload_data_Activity.class);

        // Field checks run in order: category, state, city, title, image, then description.
        upload(upload, "Select category");
        pick(upload, R.id.txt_category, 3, 0);
        assertEquals("Forts", text(upload, R.id.txt_category));
        upload(upload, "Select State");
        pick(upload, R.id.txt_state, 3, 0);
        assertEquals("Rajasthan", text(upload, R.id.txt_state));
        upload(upload, "Select City");
        pick(upload, R.id.txt_city, 1, 0);
        assertEquals("Jaipur", text(upload, R.id.txt_city));
        upload(upload, "Add title");
        ((EditText) upload.findViewById(R.id.txt_title_text)).setText("Nahargarh Fort");
        upload(upload, "Add Image");

        // The gallery is opened only after both storage permissions are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        upload.findViewById(R.id.img_upload).performClick();
        Intent gallery = started(upload);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // No provider serves this URI, and the screen then shows txt_upload.
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos.cloud/image/1")));
        assertEquals(View.VISIBLE, upload.findViewById(R.id.txt_upload).getVisibility());
        upload.findViewById(R.id.img_upload).performClick();
        gallery = started(upload);
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        ContentResolver resolver = upload.getContentResolver();
        Uri image = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        try (OutputStream out = resolver.openOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(image));
        upload(upload, "Add Description");

        ((EditText) upload.findViewById(R.id.txt_desc_text)).setText("A fort above the city.");
        // With the server down, the save fails with an Error dialog and the screen stays open.
        server.stop();
        upload.findViewById(R.id.btn_upload).performClick();
        assertEquals("Error", dialogMessage());
        // The new server keeps the field up to date so that the after-test step stops it.
        server = new TravelServer();
        server.start();
        upload.findViewById(R.id.btn_upload).performClick();
        assertEquals(Home_Activity.class.getName(), started(upload).getComponent().getClassName());
        // The user id stored as 7 is sent in the save request's user_id query parameter.
        assertEquals("7", TravelServer.urlOf(server.requestsTo("info/save").get(0)).queryParameter("user_id"));

        Intent forts = new Intent().putExtra("Category_id", "3").putExtra("name", "Forts");
        Places_Activity places = Robolectric.buildActivity(Places_Activity.class, forts).setup().get();
        // Forts held one place before, so the saved place appears as row 1.
        assertEquals("Nahargarh Fort", rowText(waitForRows(places, R.id.recycler_innfolist, 2), 1, R.id.title));
    }
}
