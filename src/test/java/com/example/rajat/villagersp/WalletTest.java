/*
 * Covers the wallet: the splash into the tabbed wallet, paying by a scanned QR code, adding money
 * through the payment page, and transfers to a friend. It also covers the history list, the
 * receive-money QR code and the KYC details. Tests create users with set balances, drive the
 * screens, then check User_Info balances and Transaction_Info rows by sql. Before each test,
 * Robolectric's Choreographer shadow is paused. field reads an activity's private fields by
 * reflection and is statically imported by RewardsTest for the same use.
 */
package com.example.rajat.villagersp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.rajat.villagersp.activities.AcceptMoneyActivity;
import com.example.rajat.villagersp.activities.AddMoneyInWallet;
import com.example.rajat.villagersp.activities.KycActivity;
import com.example.rajat.villagersp.activities.PayMoneyActivity;
import com.example.rajat.villagersp.activities.SplashScreenWallet;
import com.example.rajat.villagersp.activities.TransferMoney;
import com.example.rajat.villagersp.activities.VillagersWallet;
import com.example.rajat.villagersp.activities.WalletHistory;
import com.example.rajat.villagersp.fragments.ToBankAccountFragment;
import com.example.rajat.villagersp.fragments.ToFriendFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {

    @Before
    public void pauseAnimations() {
        // Runs before every test, putting Choreographer frame callbacks into Robolectric's paused
        // mode for the tab and pager screens used below.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void wallet() {
        logIn(newUser("Free", "250.00"));
        SplashScreenWallet splash = open(SplashScreenWallet.class);
        waitFor("the splash to end", splash::isFinishing);
        VillagersWallet wallet = follow(splash, VillagersWallet.class);
        TextView balance = wallet.findViewById(R.id.walletBalance);
        waitFor("the balance", () -> "250.00".equals(balance.getText().toString()));
        TabLayout tabs = wallet.findViewById(R.id.tabLayoutWallet);
        // Tab index to the activity that selecting it must start. Index 1 starts nothing, and null
        // stands for that.
        Class<?>[] opened = {PayMoneyActivity.class, null, AddMoneyInWallet.class, TransferMoney.class,
                WalletHistory.class, AcceptMoneyActivity.class, KycActivity.class};
        for (int i = 0; i < opened.length; i++) {
            tabs.getTabAt(i).select();
            // Idling the main looper runs the tab selection listener before the started intent is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(wallet).getNextStartedActivity();
            // The tab title is the failure message, so a wrong tab is named. Class names are
            // compared, and both sides are null when nothing should start.
            assertEquals(tabs.getTabAt(i).getText().toString(), opened[i] == null ? null : opened[i].getName(),
                    started == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void payByQr() {
        String payer = newUser("Free", "500.00");
        String payee = newUser("Free", "100.00");
        logIn(payer);
        // scan skips the camera and hands a decoded result straight to the activity, which fills
        // the payee field.
        PayMoneyActivity pay = scan(payee);
        assertEquals(payee, ((EditText) pay.findViewById(R.id.UserIdEditText)).getText().toString());
        payAmount(pay, "150");
        waitForToast("Transaction Successful");
        // The payer goes from 500 to 350 and the payee from 100 to 250.
        assertEquals("350.00", balanceOf(payer));
        assertEquals("250.00", balanceOf(payee));
        // One row per side, both typed 'Sender': a debit on the payer and a credit on the payee,
        // each with the other's id in TTypeId.
        assertEquals("150.00", sql("select Debit_Amt from Transaction_Info where UserId=? and TType='Sender' and TTypeId=?", payer, payee));
        assertEquals("150.00", sql("select Credit_Amt from Transaction_Info where UserId=? and TType='Sender' and TTypeId=?", payee, payer));
    }

    @Test
    public void payFormErrors() {
        String payer = newUser("Free", "100.00");
        String payee = newUser("Free", "0.00");
        logIn(payer);
        int before = idleConnections();
        PayMoneyActivity pay = scan(payee);
        EditText amount = pay.findViewById(R.id.AmountEditText);
        // Checks run in this order: empty amount (toast), zero, leading zero, more than the 100.00
        // balance, unknown payee, then paying oneself.
        payAmount(pay, "");
        assertEquals("Enter The Details", ShadowToast.getTextOfLatestToast());
        payAmount(pay, "0");
        assertEquals("Enter Different Amount", String.valueOf(amount.getError()));
        payAmount(pay, "050");
        assertEquals("Amount Can't be Start With Zero", String.valueOf(amount.getError()));
        payAmount(pay, "101");
        waitForToast("Insufficient Amount");
        // A fresh pay screen each time, scanned with an id no user has and then with the payer's
        // own id.
        pay = scan("T0000000");
        payAmount(pay, "10");
        waitForToast("Invalid UserId");
        pay = scan(payer);
        payAmount(pay, "10");
        assertEquals("Can't Pay Yourself", ShadowToast.getTextOfLatestToast());
        // No failed attempt may move money or write a transaction row.
        assertEquals("100.00", balanceOf(payer));
        assertEquals("0.00", balanceOf(payee));
        assertNull(sql("select TId from Transaction_Info where UserId=?", payer));
        assertTrue("a connection left open", idleConnections() <= before);
    }

    @Test
    public void addMoney() {
        String user = newUser("Free", "100.00");
        logIn(user);
        VillagersWallet wallet = open(VillagersWallet.class);
        ((TabLayout) wallet.findViewById(R.id.tabLayoutWallet)).getTabAt(2).select();
        Intent addIntent = shadowOf(wallet).peekNextStartedActivity();
        AddMoneyInWallet add = follow(wallet, AddMoneyInWallet.class);
        // Waits for the page's balance request to land in walletBalance. Until the redirect, the
        // balance stays at 100.00.
        waitFor("the balance request", () -> field(add, "walletBalance") != null);
        assertFalse("unpaid", add.isFinishing());
        assertEquals("100.00", balanceOf(user));
        WebView page = add.findViewById(R.id.payment_webView);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://portal.shop.example/Default.aspx");
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The top-up result goes back to the wallet against the intent that started the page, as
        // in the card upgrade.
        shadowOf(wallet).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        // 100.00 plus the fixed 599.00 credit gives 699.00.
        waitFor("the money", () -> "699.00".equals(balanceOf(user)));
        assertEquals("599.00", sql("select Credit_Amt from Transaction_Info where UserId=? and TType='AddMoney'", user));
        // After the top-up the wallet starts VillagersWallet again.
        follow(wallet, VillagersWallet.class);
    }

    @Test
    public void transfer() {
        String sender = newUser("Free", "300.00");
        String friend = newUser("Premium", "20.00");
        logIn(sender);
        TransferMoney transfer = open(TransferMoney.class);
        ViewPager pager = transfer.findViewById(R.id.viewPagerTranferMoney);
        Fragment toFriend = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(toFriend instanceof ToFriendFragment);
        // The pager builds its pages asynchronously, so the fragment's view is null until then.
        waitFor("the pages", () -> toFriend.getView() != null);
        ((EditText) toFriend.getView().findViewById(R.id.friendUserIdEditText)).setText(sender);
        ((EditText) toFriend.getView().findViewById(R.id.friendAmountEditText)).setText("120");
        // Entering the sender's own id is refused by toast before any money moves.
        toFriend.getView().findViewById(R.id.friendTransferBtn).performClick();
        assertEquals("Can't Pay Yourself", ShadowToast.getTextOfLatestToast());
        ((EditText) toFriend.getView().findViewById(R.id.friendUserIdEditText)).setText(friend);
        toFriend.getView().findViewById(R.id.friendTransferBtn).performClick();
        waitForToast("Transaction Successful");
        // The sender goes from 300 to 180 and the friend from 20 to 140.
        assertEquals("180.00", balanceOf(sender));
        assertEquals("140.00", balanceOf(friend));
        assertEquals("120.00", sql("select Credit_Amt from Transaction_Info where UserId=? and TTypeId=?", friend, sender));

        // Moving to page 1 and idling the looper attaches the bank fragment so its view exists.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment toBank = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertTrue(toBank instanceof ToBankAccountFragment);
        assertEquals("Under Construction",
                ((TextView) toBank.getView().findViewById(R.id.under_construction_textView)).getText().toString());
    }

    @Test
    public void walletHistory() {
        String user = newUser("Free", "0.00");
        // One 75 credit and one 25 debit. The screen formats them as "75.00 Credit" and "25.00
        // Debit".
        sql("insert into Transaction_Info (UserId,Credit_Amt,Debit_Amt,TType,TTypeId,TStatus,Balance) values (?,75,0,'AddMoney',?,'S',75)", user, user);
        sql("insert into Transaction_Info (UserId,Credit_Amt,Debit_Amt,TType,TTypeId,TStatus,Balance) values (?,0,25,'Sender','T0000001','S',50)", user);
        logIn(user);
        WalletHistory history = open(WalletHistory.class);
        RecyclerView rows = history.findViewById(R.id.recycler_history);
        waitFor("the history", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // A set is compared because the test does not fix the order of the rows.
        java.util.Set<String> shown = new java.util.HashSet<>(java.util.Arrays.asList(rowText(rows, 0), rowText(rows, 1)));
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("25.00 Debit", "75.00 Credit")), shown);
        // While withTableDown holds Transaction_Info, the screen shows the "Error" toast, and its
        // latest dialog must no longer be showing.
        withTableDown("Transaction_Info", () -> {
            open(WalletHistory.class);
            waitForToast("Error");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void acceptMoney() throws Exception {
        String user = newUser("Free", "0.00");
        logIn(user);
        AcceptMoneyActivity accept = open(AcceptMoneyActivity.class);
        assertEquals(user, ((TextView) accept.findViewById(R.id.accept_money_user_id)).getText().toString());
        // Reads the drawn QR bitmap's pixels and decodes them with ZXing. The text must be the
        // user id, the same kind of value scan feeds into the pay screen.
        Bitmap qr = ((BitmapDrawable) ((ImageView) accept.findViewById(R.id.accept_money_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        Result decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))));
        assertEquals(user, decoded.getText());
    }

    @Test
    public void kyc() {
        String user = newUser("Free", "0.00");
        logIn(user);
        KycActivity kyc = open(KycActivity.class);
        // A 12-digit Aadhaar number, a PAN of five letters, four digits and a letter, and an
        // email: the form takes all three.
        fillKyc(kyc, "123456789012", "ABCDE1234F", "kyc@example.com");
        waitForToast("Updates Successfully");
        // A successful update finishes the screen and returns to the wallet.
        assertTrue(kyc.isFinishing());
        follow(kyc, VillagersWallet.class);
        assertEquals("ABCDE1234F", sql("select PanCard from User_Info where UserId=?", user));
        assertEquals("123456789012", sql("select AadharCard from User_Info where UserId=?", user));
        assertEquals("kyc@example.com", sql("select KycEmail from User_Info where UserId=?", user));
    }

    @Test
    public void kycFormErrors() {
        String user = newUser("Free", "0.00");
        logIn(user);
        KycActivity kyc = open(KycActivity.class);
        EditText aadhaar = kyc.findViewById(R.id.aadharEditText);
        EditText pan = kyc.findViewById(R.id.panEditText);
        EditText email = kyc.findViewById(R.id.emailEditText);
        fillKyc(kyc, "", "ABCDE1234F", "kyc@example.com");
        assertEquals("Provide valid aadhar number", String.valueOf(aadhaar.getError()));
        fillKyc(kyc, "12345678901", "ABCDE1234F", "kyc@example.com");
        assertEquals("Enter Complete aadhar number", String.valueOf(aadhaar.getError()));
        fillKyc(kyc, "123456789012", "", "kyc@example.com");
        assertEquals("Enter PAN No.", String.valueOf(pan.getError()));
        // Each bad PAN breaks one rule: a digit among the first five, a letter among the digits, a
        // digit in last place, or one character short.
        for (String bad : new String[] {"ABCD11234F", "ABCDE12A4F", "ABCDE12345", "ABCDE1234"}) {
            // The previous error is cleared first so each assertion sees the error from this
            // attempt only.
            pan.setError(null);
            fillKyc(kyc, "123456789012", bad, "kyc@example.com");
            assertEquals(bad, "Enter Valid PAN No.", String.valueOf(pan.getError()));
        }
        fillKyc(kyc, "123456789012", "ABCDE1234F", "kyc.example.com");
        assertEquals("Enter Correct Email Format", String.valueOf(email.getError()));
        // validatePan called directly accepts the well-formed PAN, so the email was the only fault
        // in the last attempt.
        assertTrue(kyc.validatePan("ABCDE1234F"));
        assertNull(sql("select PanCard from User_Info where UserId=?", user));
    }

    private static PayMoneyActivity scan(String code) {
        PayMoneyActivity pay = open(PayMoneyActivity.class);
        // The result carries only the text and the QR_CODE format, with no raw bytes or points, as
        // if the camera had just decoded it.
        pay.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        return pay;
    }

    private static void payAmount(PayMoneyActivity pay, String amount) {
        ((EditText) pay.findViewById(R.id.AmountEditText)).setText(amount);
        click(pay, R.id.transferBtn);
    }

    private static void fillKyc(KycActivity kyc, String aadhaar, String pan, String email) {
        ((EditText) kyc.findViewById(R.id.aadharEditText)).setText(aadhaar);
        ((EditText) kyc.findViewById(R.id.panEditText)).setText(pan);
        ((EditText) kyc.findViewById(R.id.emailEditText)).setText(email);
        click(kyc, R.id.updateBtn);
    }

    private static String balanceOf(String user) {
        // The Balance column as text, so callers compare formatted values such as "350.00".
        return sql("select Balance from User_Info where UserId=?", user);
    }

    private static String rowText(RecyclerView rows, int position) {
        android.view.View row = rows.findViewHolderForAdapterPosition(position).itemView;
        // The amount text, a space, then the credit or debit label of that row.
        return ((TextView) row.findViewById(R.id.amountHistory)).getText() + " "
                + ((TextView) row.findViewById(R.id.creditOrDebit)).getText();
    }

    /** A field the activity keeps to itself, read as the app reads it later. */
    static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's own runtime class, not its superclasses.
            // A missing name is rethrown unchecked so the calling test fails at once.
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
