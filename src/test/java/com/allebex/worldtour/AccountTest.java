/*
 * Robolectric tests that drive the register, login, forgot and reset password screens by typing
 * into fields and clicking buttons, against the server field inherited from ServerTestCase.
 * Validation cases check the latest toast and that no request reached the matching endpoint.
 * Server outcomes are checked through the activity a screen started, stored preferences,
 * SessionManager, or the latest dialog's message. Within a test later steps rely on accounts
 * created by earlier ones, and preferences or the session are reset in between where a logged-out
 * state is needed.
 */
package com.allebex.worldtour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.allebex.worldtour.Activity.New.Forgot_Password;
import com.allebex.worldtour.Activity.New.Home_Activity;
import com.allebex.worldtour.Activity.New.Login_Activity;
import com.allebex.worldtour.Activity.New.Register_Activity;
import com.allebex.worldtour.Activity.New.ResetPassword;
import com.allebex.worldtour.Utils.PreferenceHelper;
import com.allebex.worldtour.Utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class AccountTest extends ServerTestCase {

    /**
     * Casts to EditText, so an id of any other view type throws ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Defaults to ticking the terms checkbox, so only the explicit false overload exercises the
     * terms check.
     */
    private Register_Activity register(String name, String mobile, String password, String confirm) {
        return register(name, mobile, password, confirm, true);
    }

    private Register_Activity register(String name, String mobile, String password, String confirm, boolean agree) {
        // setup() runs the full create, start and resume sequence, so each call gets a fresh
        // screen with empty fields.
        Register_Activity screen = Robolectric.buildActivity(Register_Activity.class).setup().get();
        type(screen, R.id.ed_registration_username, name);
        type(screen, R.id.ed_register_mobile, mobile);
        type(screen, R.id.ed_register_password, password);
        type(screen, R.id.ed_register_confirm_password, confirm);
        if (agree) {
            // performClick toggles the checkbox; skipping it leaves the box in its inflated state.
            screen.findViewById(R.id.cb_register_terms_conditions).performClick();
        }
        screen.findViewById(R.id.btn_register).performClick();
        return screen;
    }

    private Login_Activity login(String mobile, String password) {
        Login_Activity screen = Robolectric.buildActivity(Login_Activity.class).setup().get();
        type(screen, R.id.ed_login_mobile_number, mobile);
        type(screen, R.id.ed_login_password, password);
        screen.findViewById(R.id.btn_login).performClick();
        return screen;
    }

    @Test
    public void registerChecksItsFields() {
        // Each row holds name, mobile, password, confirm and the expected toast, breaking one rule
        // while the rest stay valid; "98765" fails for having five digits.
        String[][] cases = {
                {"", "9876543210", "secret1", "secret1", "Enter Username"},
                {"Asha", "98765", "secret1", "secret1", "Enter valid mobile number"},
                {"Asha", "9876543210", "", "", "Enter password"},
                {"Asha", "9876543210", "abc", "abc", "Password minimum length is 6"},
                {"Asha", "9876543210", "secret1", "secret2", "Password not matched"},
        };
        for (String[] c : cases) {
            register(c[0], c[1], c[2], c[3]);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // All fields are valid here, so the only failing rule is the unticked terms box.
        register("Asha", "9876543210", "secret1", "secret1", false);
        assertEquals("Accept the terms and conditions", ShadowToast.getTextOfLatestToast());
        // None of the six attempts may have reached the register endpoint.
        assertTrue(server.requestsTo("register").isEmpty());
    }

    @Test
    public void registeredUserIsLoggedInAndAgainRefused() {
        // A successful registration must open Home_Activity, store the username, mark the session
        // logged in and store no password.
        Register_Activity screen = register("Asha", "9876543210", "secret1", "secret1");
        assertEquals(Home_Activity.class.getName(), started(screen).getComponent().getClassName());
        assertEquals("Asha", PreferenceHelper.getString("username", ""));
        assertTrue(new SessionManager(screen).isLoggedIn());
        assertEquals("", PreferenceHelper.getString("password", ""));

        // Same mobile with a different name must get the server's duplicate message in a dialog.
        register("Ravi", "9876543210", "secret2", "secret2");
        assertEquals("Mobile number already registered", dialogMessage());
    }

    @Test
    public void loginChecksItsFields() {
        // Rows hold mobile, password and expected toast; "12345" is too short to be a mobile
        // number.
        String[][] cases = {
                {"12345", "secret1", "Enter valid mobile number"},
                {"9876543210", "", "Enter password"},
                {"9876543210", "abc", "Password minimum length is 6"},
        };
        for (String[] c : cases) {
            login(c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(server.requestsTo("login").isEmpty());
    }

    @Test
    public void loginWithWrongPasswordGetsTheServersMessageAndRightOneOpensHome() {
        // Registers first so an account exists, then clears preferences and the session to log out
        // before trying to log in.
        started(register("Asha", "9876543210", "secret1", "secret1"));
        PreferenceHelper.clearPreference();
        new SessionManager(RuntimeEnvironment.getApplication()).setLogin(false);

        login("9876543210", "wrong12");
        // A well-formed but wrong password passes local checks, so the refusal comes from the
        // server's message.
        assertEquals("Invalid mobile number or password", dialogMessage());

        Login_Activity screen = login("9876543210", "secret1");
        assertEquals(Home_Activity.class.getName(), started(screen).getComponent().getClassName());
        // Expects the first registered user to get id "1" from the server.
        assertEquals("1", PreferenceHelper.getString("id", ""));
        assertEquals("Asha", PreferenceHelper.getString("username", ""));
        assertTrue(PreferenceHelper.getBoolean("Login", false));
        assertTrue(new SessionManager(screen).isLoggedIn());
    }

    @Test
    public void forgotAndResetPasswordThenLogInWithTheNewOne() {
        started(register("Asha", "9876543210", "secret1", "secret1"));
        // Removes the stored id so the check after the forgot step proves that step wrote it back.
        PreferenceHelper.remove("id");

        Forgot_Password forgot = Robolectric.buildActivity(Forgot_Password.class).setup().get();
        type(forgot, R.id.ed_frgt_mobile_number, "9876543210");
        forgot.findViewById(R.id.btn_login).performClick();
        assertEquals(ResetPassword.class.getName(), started(forgot).getComponent().getClassName());
        assertEquals("1", PreferenceHelper.getString("id", ""));

        ResetPassword reset = Robolectric.buildActivity(ResetPassword.class).setup().get();
        type(reset, R.id.ed_frgt_password, "newpass1");
        reset.findViewById(R.id.btn_login).performClick();
        // The reset reply arrives asynchronously; the test waits for the success dialog and
        // presses its confirm button, which must lead to Login_Activity.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(Login_Activity.class.getName(), started(reset).getComponent().getClassName());

        // Logging in with the new password proves the reset took effect on the server.
        Login_Activity screen = login("9876543210", "newpass1");
        assertEquals(Home_Activity.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void forgotAndResetCheckTheirFieldsAndUnknownNumberOrFailedResetGetsError() throws Exception {
        Forgot_Password forgot = Robolectric.buildActivity(Forgot_Password.class).setup().get();
        // An empty number and a five-digit one each get their own toast.
        String[][] mobiles = {{"", "Enter Mobile Number"}, {"12345", "Enter valid mobile number"}};
        for (String[] c : mobiles) {
            type(forgot, R.id.ed_frgt_mobile_number, c[0]);
            forgot.findViewById(R.id.btn_login).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // A well-formed number that was never registered gets the generic "Error" dialog.
        type(forgot, R.id.ed_frgt_mobile_number, "9000000000");
        forgot.findViewById(R.id.btn_login).performClick();
        assertEquals("Error", dialogMessage());

        ResetPassword reset = Robolectric.buildActivity(ResetPassword.class).setup().get();
        String[][] passwords = {{"", "Enter Password"}, {"abc", "Password minimum length is 6"}};
        for (String[] c : passwords) {
            type(reset, R.id.ed_frgt_password, c[0]);
            reset.findViewById(R.id.btn_login).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // Dismisses the earlier error dialog so the last check refers to a dialog shown by the
        // reset attempt.
        ShadowDialog.getLatestDialog().dismiss();
        // Stopping the server makes the reset request fail, which must also end in "Error".
        server.stop();
        type(reset, R.id.ed_frgt_password, "newpass1");
        reset.findViewById(R.id.btn_login).performClick();
        assertEquals("Error", dialogMessage());
    }

    @Test
    public void withoutPhoneStatePermissionLoginAndRegisterAskForItInsteadOfReadingTheDeviceId() {
        // Storage permissions are granted but phone state is denied, so each screen must start the
        // permission request intent instead of reading the device id.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setReadPhoneStatePermission(false);
        for (Class<? extends Activity> screen : new Class[]{Login_Activity.class, Register_Activity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        }
    }
}
