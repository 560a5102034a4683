/*
 * Drives the login, forgotten password, account, password change, logout and offline flows through
 * activities in Robolectric, against the database. Each test creates its own user with newUser, so
 * no two tests share rows. Most tests store a session with logIn instead of typing credentials.
 * Checks on results from background calls go through waitFor or waitForToast, while checks on what
 * the click handler does at once read the toast or the field error straight after click. Outcomes
 * are checked on both sides: the database through sql and the stored session through LoggedInUser.
 */
package com.example.rajat.villagersp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.rajat.villagersp.activities.LoginActivity;
import com.example.rajat.villagersp.activities.MainActivity;
import com.example.rajat.villagersp.activities.MyAccount;
import com.example.rajat.villagersp.activities.NoConncetion;
import com.example.rajat.villagersp.activities.ReferAndEarn;
import com.example.rajat.villagersp.activities.YourGiftCardActivity;
import com.example.rajat.villagersp.activities.YourGiftVoucherActivity;
import com.example.rajat.villagersp.models.LoggedInUser;
import com.example.rajat.villagersp.utils.PrefManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    /**
     * The full path: typed credentials, sign in, the activity finishes and starts MainActivity,
     * and the session holds the row's id, city and balance, with "250.00" kept as the same text.
     */
    @Test
    public void logIn() {
        String userId = newUser("Free", "250.00");
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.input_email_mobile)).setText(userId);
        ((EditText) login.findViewById(R.id.input_password)).setText("secret12");
        click(login, R.id.signInBtn);
        // Sign in runs off the main thread, so the test waits until the activity finishes rather
        // than checking at once.
        waitFor("login", login::isFinishing);
        follow(login, MainActivity.class);
        LoggedInUser user = new LoggedInUser(RuntimeEnvironment.getApplication());
        assertEquals(userId, user.getUser_id());
        assertEquals("Mumbai", user.getUser_city());
        assertEquals("250.00", user.getUser_balance());
    }

    @Test
    public void logInRules() {
        String userId = newUser("Free", "0.00");
        LoginActivity login = open(LoginActivity.class);
        EditText name = login.findViewById(R.id.input_email_mobile);
        // With both fields empty, the click handler shows the message itself, so it is read with
        // no wait.
        click(login, R.id.signInBtn);
        assertEquals("UserName Or Password Can't Be Empty", ShadowToast.getTextOfLatestToast());
        // A single trailing space, with a valid password, is enough to be refused with an error on
        // the field.
        name.setText(userId + " ");
        ((EditText) login.findViewById(R.id.input_password)).setText("secret12");
        click(login, R.id.signInBtn);
        assertEquals("UserName Can't Have Spaces", name.getError().toString());
        name.setText(userId);
        ((EditText) login.findViewById(R.id.input_password)).setText("wrong123");
        click(login, R.id.signInBtn);
        // A wrong password does reach the server, so the test waits for the toast; afterwards the
        // activity stays open and no session id is stored.
        waitForToast("Invalid Credentials");
        assertFalse(login.isFinishing());
        assertEquals("", new LoggedInUser(login).getUser_id());

        // With a stored session, LoginActivity finishes at once and starts MainActivity without
        // any input.
        logIn(userId);
        LoginActivity again = open(LoginActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPassword() {
        String userId = newUser("Free", "0.00");
        // The mobile number is read back so the SMS log line, which carries it after "91", can be
        // matched exactly.
        String mobile = sql("select Mobile from User_LoginInfo where UserId=?", userId);
        LoginActivity login = open(LoginActivity.class);
        Dialog dialog = forgotPasswordFor(login, userId);
        waitForToast("Password Sent");
        assertFalse(dialog.isShowing());
        assertTrue(smsSent().contains("91" + mobile + "\tYour Login Password: secret12"));
        // a password changed to one with characters a URL reserves arrives whole
        sql("update User_LoginInfo set UPwd='pa&ss+1#' where UserId=?", userId);
        forgotPasswordFor(login, userId);
        // waitForToast would pass at once here, because the latest toast already reads "Password
        // Sent" from the first request, so the wait is on the SMS log line instead.
        waitFor("sms", () -> smsSent().contains("91" + mobile + "\tYour Login Password: pa&ss+1#"));
    }

    @Test
    public void forgotPasswordErrors() {
        LoginActivity login = open(LoginActivity.class);
        // An empty id gets an error on the field, and no request is sent; "NOSUCHID" goes to the
        // server, which answers with the invalid-id toast.
        Dialog dialog = forgotPasswordFor(login, "");
        assertEquals("Enter UserId", ((EditText) dialog.findViewById(R.id.userIdEditText)).getError().toString());
        forgotPasswordFor(login, "NOSUCHID");
        waitForToast("Invalid UserId");
    }

    @Test
    public void myAccount() {
        String userId = newUser("Free", "0.00");
        // The gender is changed in the session only, while the database row still says "M", so the
        // icon shown follows the session.
        logIn(userId).setUser_gender("F");
        MyAccount account = open(MyAccount.class);
        assertEquals(userId, ((TextView) account.findViewById(R.id.userName)).getText().toString());
        ImageView icon = account.findViewById(R.id.imageView);
        assertEquals(R.drawable.female_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        View card = account.findViewById(R.id.edit_profile_cardView);
        // view_profile toggles the card: the first click shows it and the second hides it again.
        click(account, R.id.view_profile);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Test User", ((TextView) account.findViewById(R.id.edit_user_name)).getText().toString());
        assertEquals(userId.toLowerCase() + "@example.com", ((TextView) account.findViewById(R.id.edit_email)).getText().toString());
        assertEquals("Mumbai", ((TextView) account.findViewById(R.id.edit_city)).getText().toString());
        click(account, R.id.view_profile);
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void changePassword() {
        String userId = newUser("Free", "0.00");
        logIn(userId);
        // Success must change both the database row and the password stored in the session.
        changePasswordForm(open(MyAccount.class), "secret12", "newpass99", "newpass99");
        waitForToast("Password Changed Successfully");
        assertEquals("newpass99", sql("select UPwd from User_LoginInfo where UserId=?", userId));
        assertEquals("newpass99", new LoggedInUser(RuntimeEnvironment.getApplication()).getUser_pass());
    }

    @Test
    public void changePasswordRules() {
        String userId = newUser("Free", "0.00");
        logIn(userId);
        MyAccount account = open(MyAccount.class);
        // With the new fields empty, the form is stopped by the first check before any other rule
        // runs.
        changePasswordForm(account, "secret12", "", "");
        assertEquals("Enter All the Fields", ShadowToast.getTextOfLatestToast());
        assertEquals("Wrong Password", fieldError(changePasswordForm(account, "secret13", "newpass99", "newpass99"), R.id.input_current_password));
        // The lengths just outside the 6 to 15 range are both refused: "short" has 5 characters
        // and "sixteen-letters!" has 16.
        assertEquals("password must be between 6 or 15 characters", fieldError(changePasswordForm(account, "secret12", "short", "short"), R.id.input_new_password));
        assertEquals("password must be between 6 or 15 characters", fieldError(changePasswordForm(account, "secret12", "sixteen-letters!", "sixteen-letters!"), R.id.input_new_password));
        assertEquals("Password Do Not Match", fieldError(changePasswordForm(account, "secret12", "newpass99", "newpass98"), R.id.input_confirm_password));
        // None of the refused forms reached the database, so the original password is still
        // stored.
        assertEquals("secret12", sql("select UPwd from User_LoginInfo where UserId=?", userId));
        // the session's password no longer the stored one: the database refuses and the session keeps its own
        sql("update User_LoginInfo set UPwd='elsewhere' where UserId=?", userId);
        // The form passes the local checks because the session still holds "secret12", but the
        // database refuses the change.
        changePasswordForm(account, "secret12", "newpass99", "newpass99");
        waitForToast("Wrong Current Password");
        assertEquals("elsewhere", sql("select UPwd from User_LoginInfo where UserId=?", userId));
        assertEquals("secret12", new LoggedInUser(account).getUser_pass());
    }

    @Test
    public void logOut() {
        logIn(newUser("Free", "0.00"));
        // A mobile number is stored first so the test can see logout clear it.
        new PrefManager(RuntimeEnvironment.getApplication()).setMobileNumber("9876543210");
        MyAccount account = open(MyAccount.class);
        click(account, R.id.log_out);
        // The looper's clock is moved three seconds so that work logout posts with a delay has run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(account.isFinishing());
        LoginActivity login = follow(account, LoginActivity.class);
        assertFalse(login.isFinishing());
        // After logout the session id and password read back as empty strings, and the stored
        // mobile number is gone.
        assertEquals("", new LoggedInUser(login).getUser_id());
        assertEquals("", new LoggedInUser(login).getUser_pass());
        assertNull(new PrefManager(login).getUserDetails().get("mobile"));
    }

    @Test
    public void noConnection() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so every screen opened after this must start
        // NoConncetion.
        shadowOf(cm).setActiveNetworkInfo(null);
        follow(open(LoginActivity.class), NoConncetion.class);
        // A session is stored before opening the account screens, so they open as they would for a
        // logged-in user.
        logIn(newUser("Free", "0.00"));
        follow(open(ReferAndEarn.class), NoConncetion.class);
        follow(open(YourGiftCardActivity.class), NoConncetion.class);
        follow(open(YourGiftVoucherActivity.class), NoConncetion.class);
    }

    /**
     * Opens the dialog from the link, types the id and presses send. The latest dialog is the one
     * this click just opened, and it is returned so callers can check its errors and whether it is
     * still showing.
     */
    private static Dialog forgotPasswordFor(LoginActivity login, String userId) {
        click(login, R.id.forgot_password_textView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.userIdEditText)).setText(userId);
        dialog.findViewById(R.id.sendPasswordButton).performClick();
        return dialog;
    }

    /**
     * Each call clicks again, so it fills and submits a fresh dialog rather than one left from an
     * earlier call.
     */
    private static Dialog changePasswordForm(Activity account, String current, String next, String confirm) {
        click(account, R.id.change_password);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_current_password)).setText(current);
        ((EditText) dialog.findViewById(R.id.input_new_password)).setText(next);
        ((EditText) dialog.findViewById(R.id.input_confirm_password)).setText(confirm);
        dialog.findViewById(R.id.update_password_btn).performClick();
        return dialog;
    }

    /**
     * Returns null when the field has no error, so a failed assertion shows null against the
     * expected text.
     */
    private static String fieldError(Dialog dialog, int id) {
        CharSequence error = ((EditText) dialog.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
