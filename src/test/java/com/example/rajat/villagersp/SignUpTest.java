/*
 * Drives registration from the login screen's new-user button, through mobile verification, to the
 * two-page sign-up form. It covers free and premium members, with and without a referrer. Each
 * test types into the form views, clicks through, and once the activity finishes checks the stored
 * rows, the mails and the SMS the app produced. A premium sign-up goes through
 * PremiumMemberPayment, built by hand from the intent the form starts for a result, and its result
 * is fed back to the form. freeCard makes sure an unassigned active card exists first, and
 * newMobile gives each run a fresh number.
 */
package com.example.rajat.villagersp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.example.rajat.villagersp.activities.LoginActivity;
import com.example.rajat.villagersp.activities.MobileVerificationActivity;
import com.example.rajat.villagersp.activities.PremiumMemberPayment;
import com.example.rajat.villagersp.activities.SignUpActivity;

import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class SignUpTest extends AppTest {

    /**
     * One generator serves both the mobile numbers and the card ids, so repeated runs against the
     * same database rarely reuse a value.
     */
    private static final Random RANDOM = new Random();

    @Test
    public void newUser() {
        MobileVerificationActivity verify = follow(clickNewUser(), MobileVerificationActivity.class);
        // Five digits are refused with an error on the field itself, and the screen does not move
        // on.
        text(verify, R.id.input_verification_mobile).setText("98765");
        click(verify, R.id.verifyMobileBtn);
        assertEquals("Mobile Number Should be of 10 Digits", text(verify, R.id.input_verification_mobile).getError().toString());
        text(verify, R.id.input_verification_mobile).setText("9876543210");
        click(verify, R.id.verifyMobileBtn);
        SignUpActivity signUp = follow(verify, SignUpActivity.class);
        // The verified number arrives already filled in the sign-up form.
        assertEquals("9876543210", text(signUp, R.id.input_mobile).getText().toString());
    }

    @Test
    public void signUpFree() {
        String referrer = newUser("Free", "0.00");
        String mobile = newMobile();
        String email = "free" + mobile + "@example.com";
        SignUpActivity signUp = signUpForm(mobile);
        // The referral id goes on the first page, before Next leads to the second.
        text(signUp, R.id.input_refer_id).setText(referrer);
        click(signUp, R.id.btn_nxt);
        fillForm(signUp, email);
        click(signUp, R.id.btn_save);
        waitFor("registration", signUp::isFinishing);
        follow(signUp, LoginActivity.class);

        String userId = sql("select UserId from User_LoginInfo where Mobile=?", mobile);
        String password = sql("select UPwd from User_LoginInfo where UserId=?", userId);
        assertEquals("Free", sql("select UserType from User_LoginInfo where UserId=?", userId));
        // concat_ws joins five columns with "|". Pincode 400001 filled Mumbai and Maharashtra, and
        // the male icon stored "M".
        assertEquals("Mumbai|Maharashtra|400001|M|" + referrer, sql("select concat_ws('|',City,State,Pincode,Gender,ReferralId) from User_Info where UserId=?", userId));
        // A free sign-up gets its own active voucher of 100.
        String voucher = sql("select GVId from GiftVoucher where UserID=? and GVAmt='100' and GVStatus='Y'", userId);
        assertNotNull(voucher);
        // The referrer gets exactly one 100 voucher for this referral.
        assertEquals("1", sql("select count(*) from GiftVoucher where UserID=? and GVAmt='100'", referrer));
        String referrerVoucher = sql("select GVId from GiftVoucher where UserID=?", referrer);
        waitFor("referrer's voucher mail", () -> mailsTo(referrer.toLowerCase() + "@example.com").stream()
                .anyMatch(m -> m.contains("Gift Voucher Code: " + referrerVoucher)));
        // The new user gets exactly two mails: one with the voucher code, and one with the user id
        // and password.
        waitFor("two mails", () -> mailsTo(email).size() == 2);
        String mails = String.join("\n", mailsTo(email));
        assertTrue(mails, mails.contains("Gift Voucher Code: " + voucher));
        assertTrue(mails, mails.contains("Your User Id: " + userId) && mails.contains("Your Password: " + password));
        // The SMS log entry is "91" plus the mobile, a tab, then the message carrying the same
        // credentials as the mail.
        waitFor("sms", () -> smsSent().contains("91" + mobile + "\tRegistered Successfully. Your UserId: " + userId + " And Password: " + password));
    }

    @Test
    public void signUpVoucherNotStored() {
        String referrer = newUser("Free", "0.00");
        String mobile = newMobile();
        String email = "novoucher" + mobile + "@example.com";
        SignUpActivity signUp = signUpForm(mobile);
        text(signUp, R.id.input_refer_id).setText(referrer);
        click(signUp, R.id.btn_nxt);
        fillForm(signUp, email);
        // Save runs while withTableDown holds GiftVoucher, and registration must still finish
        // despite the voucher insert failing.
        withTableDown("GiftVoucher", () -> {
            click(signUp, R.id.btn_save);
            waitFor("registration", signUp::isFinishing);
        });
        // the gift card mails would go before the credentials mail: none promises a voucher that was not stored
        waitFor("credentials mail", () -> mailsTo(email).size() == 1);
        assertTrue(mailsTo(email).get(0).contains("Your User Id: "));
        // The referrer gets no mail, since no voucher was stored for them either.
        assertEquals(0, mailsTo(referrer.toLowerCase() + "@example.com").size());
    }

    @Test
    public void signUpFormErrors() {
        // The mobile of an existing user, kept for the duplicate-number check at the end.
        String known = sql("select Mobile from User_LoginInfo where UserId=?", newUser("Free", "0.00"));
        SignUpActivity signUp = open(SignUpActivity.class);
        // A five-digit mobile passes Next on this screen. Its length is only checked at save,
        // after every other field.
        text(signUp, R.id.input_mobile).setText("12345");
        click(signUp, R.id.btn_nxt);
        // Each save reports the first field still wrong: name, email, address, landmark, pincode,
        // city, state, then gender. Filling one field per step walks the errors in that order.
        assertEquals("Enter Your Name", save(signUp, R.id.input_name));
        text(signUp, R.id.input_name).setText("Asha");
        assertEquals("Enter Your Email", save(signUp, R.id.input_email));
        text(signUp, R.id.input_email).setText("asha@");
        assertEquals("Enter Your Address", save(signUp, R.id.input_address));
        text(signUp, R.id.input_address).setText("4 Lake Road");
        assertEquals("Enter Landmark", save(signUp, R.id.input_landmark));
        text(signUp, R.id.input_landmark).setText("Post office");
        assertEquals("Enter Pincode", save(signUp, R.id.input_pincode));
        // Typing an unknown pincode clears the city set just before it, so city becomes the next
        // error.
        text(signUp, R.id.input_city).setText("x");
        text(signUp, R.id.input_pincode).setText("999999");
        waitFor("unknown pincode to clear the city", () -> text(signUp, R.id.input_city).length() == 0);
        assertEquals("Enter City", save(signUp, R.id.input_city));
        text(signUp, R.id.input_city).setText("Pune");
        assertEquals("Enter State", save(signUp, R.id.input_state));
        text(signUp, R.id.input_state).setText("Maharashtra");
        click(signUp, R.id.btn_save);
        // A missing gender shows a toast instead of a field error.
        assertEquals("Select Gender", ShadowToast.getTextOfLatestToast());
        click(signUp, R.id.femaleIcon);
        // "asha@" passed the empty check earlier. It is refused for its format only once gender is
        // chosen.
        assertEquals("Enter Correct Format", save(signUp, R.id.input_email));
        text(signUp, R.id.input_email).setText("asha" + known + "@example.com");
        // The mobile length is the last check before the number is checked against existing users.
        assertEquals("Mobile Number Should be of 10 Digits", save(signUp, R.id.input_mobile));

        text(signUp, R.id.input_mobile).setText(known);
        click(signUp, R.id.btn_nxt);
        click(signUp, R.id.btn_save);
        // A mobile already registered is refused with a toast. The form stays open and no second
        // login row is written.
        waitForToast("Mobile Number Already Exist");
        assertFalse(signUp.isFinishing());
        assertEquals("1", sql("select count(*) from User_LoginInfo where Mobile=?", known));
    }

    @Test
    public void signUpPremium() {
        // A premium sign-up needs an active, unassigned card to hand out.
        freeCard();
        String mobile = newMobile();
        String email = "premium" + mobile + "@example.com";
        SignUpActivity signUp = signUpForm(mobile);
        payPremium(signUp);

        fillForm(signUp, email);
        click(signUp, R.id.btn_save);
        // A premium form also needs a T-shirt size. Without one, save shows a toast and the
        // activity keeps running.
        assertEquals("Select Size", ShadowToast.getTextOfLatestToast());
        assertFalse(signUp.isFinishing());
        ((Spinner) signUp.findViewById(R.id.sizeSpinner)).setSelection(3);
        click(signUp, R.id.btn_save);
        waitFor("registration", signUp::isFinishing);
        follow(signUp, LoginActivity.class);

        String userId = sql("select UserId from User_LoginInfo where Mobile=?", mobile);
        assertEquals("Premium", sql("select UserType from User_LoginInfo where UserId=?", userId));
        assertEquals("L", sql("select PreUserSize from User_Info where UserId=?", userId));
        String card = sql("select CCardId from User_Info where UserId=?", userId);
        // The handed-out card is active and now marked assigned to this user.
        assertEquals("Y", sql("select Status from Coupon_cardinfo where CCardId=?", card));
        assertEquals("Y", sql("select AssignedStatus from Coupon_cardinfo where CCardId=?", card));
        waitFor("premium payment", () -> "599.00".equals(sql("select Debit_Amt from Transaction_Info where UserId=? and TType='Premium'", userId)));
        // The card mail starts with "Your Villagers Card" and shows the number in four groups
        // split by two spaces.
        waitFor("card mail", () -> mailsTo(email).stream().anyMatch(m -> m.startsWith("Your Villagers Card")
                && m.contains("Card Number: " + card.substring(0, 4) + "  " + card.substring(4, 8) + "  " + card.substring(8, 12) + "  " + card.substring(12))));
        waitFor("credentials mail", () -> mailsTo(email).stream().anyMatch(m -> m.contains("Your User Id: " + userId)));
    }

    @Test
    public void signUpPremiumReferred() {
        freeCard();
        // A premium referrer with 250.00, so the expected 300.00 is 250 plus the 50 reward.
        String referrer = newUser("Premium", "250.00");
        String mobile = newMobile();
        SignUpActivity signUp = signUpForm(mobile);
        text(signUp, R.id.input_refer_id).setText(referrer);
        payPremium(signUp);
        fillForm(signUp, "referred" + mobile + "@example.com");
        ((Spinner) signUp.findViewById(R.id.sizeSpinner)).setSelection(2);
        click(signUp, R.id.btn_save);
        waitFor("registration", signUp::isFinishing);

        String userId = sql("select UserId from User_LoginInfo where Mobile=?", mobile);
        assertEquals("Y", sql("select AssignedStatus from Coupon_cardinfo where CCardId=(select CCardId from User_Info where UserId=?)", userId));
        // a premium referrer earns Rs.50 on the balance they had, and no voucher
        waitFor("referrer's Rs.50", () -> "300.00".equals(sql("select Balance from User_Info where UserId=?", referrer)));
        // A premium referrer's reward is credited to the balance only, so no voucher row is added.
        assertEquals("0", sql("select count(*) from GiftVoucher where UserID=?", referrer));
    }

    private static void freeCard() {
        // A card is inserted only when no active, unassigned one exists. Its id is "5299" plus
        // 100000000000 + nextInt(999999999), which always has 12 digits (100000000000 to
        // 100999999998), giving 16 characters.
        if ("0".equals(sql("select count(*) from Coupon_cardinfo where Status='Y' and AssignedStatus='N'"))) {
            sql("insert into Coupon_cardinfo (CCardId,Amount,Status,AssignedStatus) values (?,500,'Y','N')", "5299" + (100000000000L + RANDOM.nextInt(999999999)));
        }
    }

    /** Premium membership chosen and paid on the payment page (the test's own call of its redirect says paid). */
    private static void payPremium(SignUpActivity signUp) {
        // Choosing membership makes Next start the payment page for a result instead of moving to
        // the second page.
        click(signUp, R.id.radioBtnMemberShip);
        click(signUp, R.id.btn_nxt);
        ShadowActivity.IntentForResult started = shadowOf(signUp).getNextStartedActivityForResult();
        // Robolectric does not start the activity itself, so it is built from the intent the form
        // started.
        PremiumMemberPayment payment = Robolectric.buildActivity(PremiumMemberPayment.class, started.intent).setup().get();
        // Before the redirect the page must still be open: opening it alone does not count as
        // paid.
        assertFalse("the payment page says paid by itself", payment.isFinishing());
        WebView webView = payment.findViewById(R.id.payment_webView);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://portal.example/Default.aspx");
        assertTrue(payment.isFinishing());
        // The payment's result code and intent are delivered back to the form. The form answers
        // with the success toast and then shows its second page.
        shadowOf(signUp).receiveResult(started.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertEquals("Payment Successfully Completed", ShadowToast.getTextOfLatestToast());
    }

    private static String newMobile() {
        // 100000000 + nextInt(899999999) lies in 100000000 to 999999998, always nine digits. The
        // leading "8" makes ten, which passes the mobile length check.
        return "8" + (100000000 + RANDOM.nextInt(899999999));
    }

    private static LoginActivity clickNewUser() {
        LoginActivity login = open(LoginActivity.class);
        // Returns the login activity so a caller can follow the verification screen it started.
        click(login, R.id.newUserBtn);
        return login;
    }

    /** Login's "new user" button, then the mobile number: the sign-up form a new user sees. */
    private static SignUpActivity signUpForm(String mobile) {
        MobileVerificationActivity verify = follow(clickNewUser(), MobileVerificationActivity.class);
        text(verify, R.id.input_verification_mobile).setText(mobile);
        click(verify, R.id.verifyMobileBtn);
        return follow(verify, SignUpActivity.class);
    }

    /** The second page, with the pincode filling city and state. */
    private static void fillForm(SignUpActivity signUp, String email) {
        click(signUp, R.id.maleIcon);
        text(signUp, R.id.input_name).setText("Ravi Kumar");
        text(signUp, R.id.input_email).setText(email);
        text(signUp, R.id.input_address).setText("7 Station Road");
        text(signUp, R.id.input_landmark).setText("Bus stand");
        text(signUp, R.id.input_pincode).setText("400001");
        // City and state are filled from the pincode after a delay. The wait is on state, and city
        // is asserted once state has arrived.
        waitFor("city and state", () -> text(signUp, R.id.input_state).getText().toString().equals("Maharashtra"));
        assertEquals("Mumbai", text(signUp, R.id.input_city).getText().toString());
    }

    private static EditText text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Clicks save and gives the error the field shows. */
    private static String save(SignUpActivity signUp, int id) {
        click(signUp, R.id.btn_save);
        CharSequence error = text(signUp, id).getError();
        // Gives null when the field shows no error, so an assertEquals on the expected text still
        // fails with both values shown.
        return error == null ? null : error.toString();
    }
}
