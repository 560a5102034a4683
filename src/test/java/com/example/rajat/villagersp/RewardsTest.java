/*
 * Drives the reward screens through Robolectric against the app's database: the Villagers card for
 * free and premium users, the gift voucher list, and the referral list with its share intent. Each
 * test makes its own users with newUser, logs one in and opens the screen. It then checks both the
 * views and the rows the app wrote, read back with sql. Work the app finishes later is awaited
 * with waitFor on a condition rather than asserted at once. The two private helpers read a
 * TextView's text and turn a RecyclerView's rows into space-joined strings.
 */
package com.example.rajat.villagersp;

import static com.example.rajat.villagersp.WalletTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.rajat.villagersp.activities.BecomePremiumMemberActivity;
import com.example.rajat.villagersp.activities.MainActivity;
import com.example.rajat.villagersp.activities.ReferAndEarn;
import com.example.rajat.villagersp.activities.YourGiftCardActivity;
import com.example.rajat.villagersp.activities.YourGiftVoucherActivity;

import java.util.List;

import org.junit.Test;

public class RewardsTest extends AppTest {

    @Test
    public void villagersCardFree() {
        // A free user whose 40.00 balance is well below the 599.00 premium debit checked at the
        // end of this test.
        String user = newUser("Free", "40.00");
        logIn(user);
        YourGiftCardActivity card = open(YourGiftCardActivity.class);
        assertEquals("No Card Assigned to you", text(card, R.id.gift_card_number));
        assertEquals("InActive", text(card, R.id.statusVillagersCard));
        // Reads the activity's size field by reflection. The condition fails only while that field
        // equals the text "null", so the first click below meets the branch where no size is
        // chosen.
        waitFor("the size prompt", () -> !"null".equals(field(card, "size")));
        click(card, R.id.membershipBtn);
        waitForToast("Choose T-Shirt Size");
        // With no size the click only shows the toast and starts no activity.
        assertNull(shadowOf(card).peekNextStartedActivity());

        ((Spinner) card.findViewById(R.id.size_spinner)).setSelection(2);
        // Spinner position 2 gives "M", which the PreUserSize check further down confirms was
        // stored.
        waitFor("the size", () -> "M".equals(field(card, "size")));
        click(card, R.id.membershipBtn);
        // Peeking leaves the intent queued for follow to start, and keeps it so the payment result
        // can be handed back to the card screen later.
        Intent payIntent = shadowOf(card).peekNextStartedActivity();
        BecomePremiumMemberActivity pay = follow(card, BecomePremiumMemberActivity.class);
        // Until the page's redirect is fed in, the payment activity stays open and the user is
        // still Free: opening the page alone upgrades nothing.
        waitFor("the balance request", () -> field(card, "wallet_balance") != null);
        assertFalse("unpaid", pay.isFinishing());
        assertEquals("Free", sql("select UserType from User_LoginInfo where UserId=?", user));

        WebView page = pay.findViewById(R.id.becomePremium_webView);
        // Passing this URL to the page's WebViewClient is what makes the payment activity finish
        // with RESULT_OK.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://portal.shop.example/Default.aspx");
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // Robolectric does not route results between activities by itself, so the payment's result
        // is delivered to the card screen against the intent that started it. The card screen then
        // goes on to MainActivity.
        shadowOf(card).receiveResult(payIntent, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
        follow(card, MainActivity.class);
        // The upgrade and the card assignment complete after MainActivity opens, hence the wait
        // rather than a direct assert.
        waitFor("the card", () -> "Premium".equals(sql("select UserType from User_LoginInfo where UserId=?", user)));
        String cardId = sql("select CCardId from User_Info where UserId=?", user);
        assertEquals("Y", sql("select AssignedStatus from Coupon_cardinfo where CCardId=?", cardId));
        assertEquals("M", sql("select PreUserSize from User_Info where UserId=?", user));
        assertEquals("599.00", sql("select Debit_Amt from Transaction_Info where UserId=? and TType='Premium'", user));
        waitFor("the card mail", () -> !mailsTo(user.toLowerCase() + "@example.com").isEmpty());
        String mail = mailsTo(user.toLowerCase() + "@example.com").get(0);
        // Spaces are stripped because the mail splits the card number into spaced groups; the
        // shape is shown by the premium sign-up test's card mail check.
        assertTrue(mail, mail.replace(" ", "").contains("CardNumber:" + cardId));
    }

    @Test
    public void villagersCardPremium() {
        String user = newUser("Premium", "0.00");
        // The "5219" prefix lets the wait below tell the loaded number from the placeholder text.
        // The user id part makes the card id differ from one user to the next.
        String cardId = "5219" + user.substring(1) + "1234";
        // The card row is inserted already active and assigned, then linked to the user, so the
        // screen only has to read it.
        sql("insert into Coupon_cardinfo (CCardId,Amount,Status,AssignedStatus) values (?,500,'Y','Y')", cardId);
        sql("update User_Info set CCardId=? where UserId=?", cardId, user);
        logIn(user);
        YourGiftCardActivity card = open(YourGiftCardActivity.class);
        waitFor("the card", () -> text(card, R.id.gift_card_number).startsWith("5219"));
        // The screen shows the id in groups split by two spaces: characters 0 to 4, 4 to 8, 8 to
        // 12, then the rest. For example "5219123456781234" shows as "5219  1234  5678  1234".
        assertEquals(cardId.substring(0, 4) + "  " + cardId.substring(4, 8) + "  " + cardId.substring(8, 12) + "  "
                + cardId.substring(12), text(card, R.id.gift_card_number));
        assertEquals("Test User", text(card, R.id.gift_card_name));
        assertEquals("Active", text(card, R.id.statusVillagersCard));
    }

    @Test
    public void giftVouchers() {
        String user = newUser("Free", "0.00");
        String other = newUser("Free", "0.00");
        // The user gets one active and one inactive voucher, and the other user gets one of their
        // own. The list must show both of the user's vouchers and leave out the other user's.
        sql("insert into GiftVoucher (GVId,GVName,GVAmt,GVStatus,EntryDate,UserID) values (?,'Welcome','100','Y','',?)", "GA" + user, user);
        sql("insert into GiftVoucher (GVId,GVName,GVAmt,GVStatus,EntryDate,UserID) values (?,'Festival','250','N','',?)", "GB" + user, user);
        sql("insert into GiftVoucher (GVId,GVName,GVAmt,GVStatus,EntryDate,UserID) values (?,'Welcome','100','Y','',?)", "GA" + other, other);
        logIn(user);
        // The idle connection count taken before the screen loads; the assertion after the list
        // appears requires it not to have grown.
        int before = idleConnections();
        YourGiftVoucherActivity vouchers = open(YourGiftVoucherActivity.class);
        RecyclerView rows = vouchers.findViewById(R.id.recycler_your_gift_vouchers);
        List<String> shown = rows(rows, R.id.giftVoucherId, R.id.amountGiftVoucher, R.id.statusGiftVoucher);
        assertTrue("a connection left open", idleConnections() <= before);
        assertEquals(2, shown.size());
        assertTrue(shown.toString(), shown.contains("GA" + user + " 100 Y"));
        assertTrue(shown.toString(), shown.contains("GB" + user + " 250 N"));
        // While withTableDown holds the GiftVoucher table, a fresh voucher screen must report the
        // failure with the "Exceptions" toast.
        withTableDown("GiftVoucher", () -> {
            open(YourGiftVoucherActivity.class);
            waitForToast("Exceptions");
        });
    }

    @Test
    public void referAndEarn() {
        String referrer = newUser("Free", "0.00");
        String free = newUser("Free", "0.00");
        String premium = newUser("Premium", "0.00");
        // Both new users name the referrer, one free and one premium, so each membership label
        // appears in the list.
        sql("update User_Info set ReferralId=? where UserId in (?,?)", referrer, free, premium);
        logIn(referrer);
        int before = idleConnections();
        ReferAndEarn refer = open(ReferAndEarn.class);
        assertEquals(referrer, text(refer, R.id.user_id_refer_and_earn));
        RecyclerView rows = refer.findViewById(R.id.recycler_refer_and_earn);
        List<String> shown = rows(rows, R.id.userId_For_ReferAndEarn, R.id.freeOrPremium);
        assertTrue("a connection left open", idleConnections() <= before);
        assertEquals(2, shown.size());
        assertTrue(shown.toString(), shown.contains(free + " Free") && shown.contains(premium + " Premium"));
        // With rows present, the "no referral" label must be hidden.
        assertEquals(View.GONE, refer.findViewById(R.id.no_referral_textView).getVisibility());

        click(refer, R.id.share_icon_refer_and_earn);
        // The share icon starts a chooser that wraps an ACTION_SEND intent. The text of that
        // intent ends with the referrer's own user id as the code.
        Intent chooser = shadowOf(refer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Use My Referral Code: " + referrer));
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Each row's texts of the given views, space separated, once the list has loaded. */
    private static List<String> rows(RecyclerView rows, int... ids) {
        // Passes only once at least one row exists, so an empty list never gets past this wait.
        waitFor("the list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Robolectric does not lay views out by itself. Measuring and laying out in a 1080 by 1920
        // frame binds the view holders, so findViewHolderForAdapterPosition returns them; a row
        // outside that frame would have no holder.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            StringBuilder line = new StringBuilder();
            // The first text is added with no leading space. For ids (id, amount, status), a row
            // reads like "GA1 100 Y".
            for (int id : ids) line.append(line.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
            shown.add(line.toString());
        }
        return shown;
    }
}
