/*
 * Robolectric tests for the cart and checkout flow: changing quantities in the cart, choosing or
 * adding a delivery address, picking a payment mode with promo codes, placing cash or wallet
 * orders, and viewing past orders. Each test seeds the database directly with cartRow and sql,
 * opens MyCart or MyAccount as the seeded user, and follows the fragments by their tags. After
 * each step the test checks both the text on screen and the stored rows. Progress dialogs act as
 * the signal that requests are done: loaded waits until none is showing, and withTableDown makes
 * requests fail to check the "Error" path.
 */
package com.example.rajat.villagersp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.rajat.villagersp.activities.MyAccount;
import com.example.rajat.villagersp.activities.MyCart;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CheckoutTest extends AppTest {

    @Test
    public void cart() {
        String userId = newUser("Free", "250.00");
        String shirt = cartRow(userId, 2, 1);
        String water = cartRow(userId, 45, 1);
        RecyclerView list = openCart(userId).findViewById(R.id.recyclerForCartProducts);
        // The adapter is set after the cart request answers, so the test waits for both rows
        // before reading them. Row 0 is the shirt, product 2.
        waitFor("cart items", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Men Checked Casual Shirt", ((TextView) row(list, 0).findViewById(R.id.cart_product_name)).getText().toString());
        tap(row(list, 0).findViewById(R.id.increase_item));
        // Each change is checked in Cart_Info, not only on screen. Increasing and then decreasing
        // must bring the stored quantity back to 1.
        waitFor("quantity 2", () -> "2".equals(sql("select Quantity from Cart_Info where CartId=?", shirt)));
        tap(row(list, 0).findViewById(R.id.decrease_item));
        waitFor("quantity 1", () -> "1".equals(sql("select Quantity from Cart_Info where CartId=?", shirt)));
        tap(row(list, 1).findViewById(R.id.removeItemTextView));
        waitFor("removed", () -> sql("select CartId from Cart_Info where CartId=?", water) == null);
        assertEquals(1, list.getAdapter().getItemCount());

        // A user with no cart rows must see the empty-cart layout, with the footer and its payment
        // button hidden.
        MyCart empty = openCart(newUser("Free", "0.00"));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_cart_layout).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.footer_layout).getVisibility());
    }

    @Test
    public void cartServerError() {
        String userId = newUser("Free", "0.00");
        // openCart waits inside for the progress dialog to close, so the error toast is already
        // shown when the block returns.
        withTableDown("Cart_Info", () -> openCart(userId));
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartQuantityBounds() {
        String userId = newUser("Free", "250.00");
        // The quantity starts at 8, which is the full stock, so increasing is refused. The second
        // row starts at 1, so decreasing is refused.
        String full = cartRow(userId, 14, 8);   // stock 8
        String single = cartRow(userId, 45, 1);
        RecyclerView list = openCart(userId).findViewById(R.id.recyclerForCartProducts);
        waitFor("cart items", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        tap(row(list, 0).findViewById(R.id.increase_item));
        assertEquals("Quantity not available", ShadowToast.getTextOfLatestToast());
        tap(row(list, 1).findViewById(R.id.decrease_item));
        assertEquals("Quantity can't be less than 1", ShadowToast.getTextOfLatestToast());
        // After both refused taps, the screen and the database must still hold 8 and 1.
        assertEquals("8", ((TextView) row(list, 0).findViewById(R.id.item_count)).getText().toString());
        assertEquals("1", ((TextView) row(list, 1).findViewById(R.id.item_count)).getText().toString());
        assertEquals("8", sql("select Quantity from Cart_Info where CartId=?", full));
        assertEquals("1", sql("select Quantity from Cart_Info where CartId=?", single));
    }

    @Test
    public void checkout() {
        String userId = newUser("Free", "250.00");
        cartRow(userId, 2, 1);
        cartRow(userId, 45, 2);
        MyCart cart = openCart(userId);
        // The baseline is taken after the cart has loaded, so only the connections used by
        // checkout are counted.
        int before = idleConnections();
        click(cart, R.id.cart_paymentBtn);
        Fragment address = shown(cart, "Choose DeliveryAddress");
        assertEquals("12 Main Road, Mumbai, Maharashtra", text(address, R.id.default_address_text_view));
        tap(address.getView().findViewById(R.id.add_new_address_btn));
        Fragment form = shown(cart, "Add New Address");
        int[] fields = {R.id.new_address_user_name, R.id.new_address_mobile_no, R.id.new_address_user_email, R.id.new_address,
                R.id.new_address_user_pincode, R.id.new_address_user_city, R.id.new_address_user_state, R.id.new_address_user_landmark};
        String[] values = {"Asha Devi", "9876543210", "asha@example.com", "Flat 4", "411001", "Pune", "Maharashtra", "Station"};
        // The fields and values arrays run in parallel. The landmark field is filled as well, but
        // the stored row is checked only by name, pincode and state.
        for (int i = 0; i < fields.length; i++) ((EditText) form.getView().findViewById(fields[i])).setText(values[i]);
        tap(form.getView().findViewById(R.id.save_changes));
        waitForToast("Address Added");
        assertEquals("Asha Devi", sql("select Name from User_NewAddress where UserId=? and Pincode='411001' and UState='Maharashtra'", userId));

        // Saving the address moves straight on to the payment screen, which must show the new
        // address and not the default one.
        Fragment pay = shown(cart, "Payment Mode");
        waitFor("payment mode", CheckoutTest::loaded);
        assertEquals("Flat 4, Pune, Maharashtra", text(pay, R.id.address_text_view));
        assertEquals("2", text(pay, R.id.total_items));
        assertEquals("3", text(pay, R.id.no_of_quantity));
        // The shirt and two waters, with one and two units, give 2 items and a quantity of 3.
        // FESTIVE100 takes 100 off the 689.0 total, which leaves 589.0.
        assertEquals("689.0", text(pay, R.id.net_amount_payable));
        applyPromo(pay, "FESTIVE100");
        waitFor("voucher", () -> "589.0".equals(text(pay, R.id.net_amount_payable)));
        tap(pay.getView().findViewById(R.id.cod_radio_btn));
        tap(pay.getView().findViewById(R.id.continue_btn));

        Fragment summary = shown(cart, "Order Placed Summary");
        String orderId = sql("select TId from Transaction_Info where UserId=? and TType='Buycod'", userId);
        assertEquals(orderId, text(summary, R.id.orderIdNo_textView));
        assertEquals("589.0", text(summary, R.id.net_amount_paid_textView));
        // The order was paid cash on delivery, so the debit is recorded but the wallet balance
        // stays at 250.00. Each cart row keeps its own total: 40.00 for the two waters.
        assertEquals("589.00", sql("select Debit_Amt from Transaction_Info where TId=?", orderId));
        assertEquals("2", sql("select count(*) from Cart_Info where UserId=? and PaymentStatus='Y' and OrderId=?"
                + " and CouponId='FESTIVE100' and Address='Flat 4, Pune, Maharashtra'", userId, orderId));
        assertEquals("40.00", sql("select TotalAmount from Cart_Info where UserId=? and ProdId=45", userId));
        assertEquals("250.00", sql("select Balance from User_Info where UserId=?", userId));
        assertTrue("a connection left open", idleConnections() <= before);
    }

    @Test
    public void newAddressChecks() {
        String userId = newUser("Free", "250.00");
        cartRow(userId, 2, 1);
        MyCart cart = openCart(userId);
        click(cart, R.id.cart_paymentBtn);
        tap(shown(cart, "Choose DeliveryAddress").getView().findViewById(R.id.add_new_address_btn));
        View form = shown(cart, "Add New Address").getView();
        // The email field appears twice. Left empty it gives "Enter Email", and once it holds
        // "asha@" it gives "Enter Correct Format". The three arrays run in parallel.
        int[] fields = {R.id.new_address_user_name, R.id.new_address_mobile_no, R.id.new_address_user_email, R.id.new_address_user_email,
                R.id.new_address, R.id.new_address_user_pincode, R.id.new_address_user_city, R.id.new_address_user_state};
        String[] errors = {"Enter Name", "Enter Mobile No.", "Enter Email", "Enter Correct Format", "Enter Address", "Enter Pincode",
                "Enter City", "Enter State"};
        String[] next = {"Asha", "9876543210", "asha@", "asha@example.com", "Flat 4", "411001", "Pune", "Maharashtra"};
        for (int i = 0; i < fields.length; i++) {
            EditText field = form.findViewById(fields[i]);
            // The old error is cleared first, so the message read back can only come from this tap
            // of Save.
            field.setError(null);
            tap(form.findViewById(R.id.save_changes));
            assertEquals(errors[i], String.valueOf(field.getError()));
            // Filling this field lets the next tap get past it to the next check. No tap follows
            // the last fill, so no address is ever saved.
            field.setText(next[i]);
        }
        assertNull(sql("select Name from User_NewAddress where UserId=?", userId));
    }

    @Test
    public void promoCodes() {
        String userId = newUser("Premium", "250.00");
        // A card id is built from the user id and inserted with a value of 500, then assigned to
        // the user, so the user's own card can be used as a promo code.
        String card = "52990000" + userId.substring(1);
        sql("insert into Coupon_cardinfo (CCardId,Amount,Status,AssignedStatus) values (?,500,'Y','Y')", card);
        sql("update User_Info set CCardId=? where UserId=?", card, userId);
        cartRow(userId, 3, 1);
        MyCart cart = openCart(userId);
        Fragment pay = paymentMode(cart);
        EditText code = pay.getView().findViewById(R.id.promo_code_edit_text);
        assertEquals("899.0", text(pay, R.id.net_amount_payable));

        tap(pay.getView().findViewById(R.id.promo_code_apply_btn));
        assertEquals("Enter Promo Code If any", String.valueOf(code.getError()));
        // Each wrong code must give a toast and leave the 899.0 total unchanged. The test waits
        // for the dialog to close before the next try.
        for (String wrong : new String[]{"NOPE99", "STALE50"}) {
            ShadowToast.reset();
            applyPromo(pay, wrong);
            waitForToast("Wrong Promo Code");
            waitFor("dialog", CheckoutTest::loaded);
            assertEquals("899.0", text(pay, R.id.net_amount_payable));
        }
        applyPromo(pay, card);
        // The card's 500 is taken off 899.0, which gives 399.0. The code field and the Apply
        // button are then locked until the code is removed.
        waitFor("card", () -> "399.0".equals(text(pay, R.id.net_amount_payable)));
        assertEquals("- Rs. 500", text(pay, R.id.promo_code_amount));
        assertFalse(code.isEnabled());
        assertFalse(pay.getView().findViewById(R.id.promo_code_apply_btn).isEnabled());

        // Removing the code restores 899.0, hides the discount line and unlocks the field and the
        // button.
        tap(pay.getView().findViewById(R.id.edit_coupoun_code_btn));
        assertEquals("899.0", text(pay, R.id.net_amount_payable));
        assertEquals(View.GONE, pay.getView().findViewById(R.id.promo_code_layout).getVisibility());
        assertTrue(code.isEnabled());
        assertTrue(pay.getView().findViewById(R.id.promo_code_apply_btn).isEnabled());

        // the removed code is not recorded with the order
        tap(pay.getView().findViewById(R.id.cod_radio_btn));
        tap(pay.getView().findViewById(R.id.continue_btn));
        shown(cart, "Order Placed Summary");
        // coalesce turns missing values into the word null, so a single string comparison checks
        // the total and both empty coupon fields.
        assertEquals("899.00 null null", sql("select concat_ws(' ', TotalAmount, coalesce(CouponId, 'null'), coalesce(Coupon_Amt, 'null'))"
                + " from Cart_Info where UserId=? and PaymentStatus='Y'", userId));
    }

    /** A failing server closes the screen's progress dialog and says "Error". */
    @Test
    public void serverErrors() {
        String userId = newUser("Free", "250.00");
        cartRow(userId, 2, 1);
        Fragment pay = paymentMode(openCart(userId));
        // Applying a code reaches both tables. Each one is failed in turn, and the dialog must
        // close on the error path too.
        for (String table : new String[]{"GiftVoucher", "Coupon_cardinfo"}) {
            ShadowToast.reset();
            withTableDown(table, () -> {
                applyPromo(pay, "NOPE99");
                waitForToast("Error");
            });
            assertTrue(loaded());
        }

        ShadowToast.reset();
        MyAccount account = open(MyAccount.class);
        withTableDown("Cart_Info", () -> {
            click(account, R.id.allOrders);
            waitForToast("Error");
        });
        assertTrue(loaded());
    }

    @Test
    public void walletPaymentNeedsBalance() {
        String userId = newUser("Free", "650.00");
        String shirt = cartRow(userId, 2, 1);
        cartRow(userId, 45, 2);
        MyCart cart = openCart(userId);
        Fragment pay = paymentMode(cart);
        tap(pay.getView().findViewById(R.id.wallet_radio_btn));
        tap(pay.getView().findViewById(R.id.continue_btn));
        // The total of 689.0 is more than the 650.00 balance, so the order is refused. Nothing is
        // marked paid and nothing is debited.
        assertEquals("Insufficient balance, Choose another payment mode", ShadowToast.getTextOfLatestToast());
        assertEquals("N", sql("select PaymentStatus from Cart_Info where CartId=?", shirt));
        assertEquals("650.00", sql("select Balance from User_Info where UserId=?", userId));

        applyPromo(pay, "FESTIVE100");
        // With the voucher the total falls to 589.0, which the balance covers. After the order,
        // 650.00 less 589.00 leaves 61.00.
        waitFor("voucher", () -> "589.0".equals(text(pay, R.id.net_amount_payable)));
        tap(pay.getView().findViewById(R.id.continue_btn));
        Fragment summary = shown(cart, "Order Placed Summary");
        assertEquals("Men Checked Casual Shirt, Mineral Water 1 L", text(summary, R.id.item_name_textView));
        assertEquals("3", text(summary, R.id.no_of_quantity_textView));
        assertEquals("Y", sql("select PaymentStatus from Cart_Info where CartId=?", shirt));
        assertEquals("589.00", sql("select Debit_Amt from Transaction_Info where UserId=? and TType='Buywallet'", userId));
        assertEquals("61.00", sql("select Balance from User_Info where UserId=?", userId));
    }

    @Test
    public void myOrders() {
        String userId = newUser("Free", "250.00");
        String cartId = cartRow(userId, 5, 2);
        // The row is marked as paid directly, with a total of 698 for 2 units, so it appears in My
        // Orders without going through checkout.
        sql("update Cart_Info set PaymentStatus='Y', TotalAmount=698, OrderDate=now() where CartId=?", cartId);
        logIn(userId);
        MyAccount account = open(MyAccount.class);
        click(account, R.id.allOrders);
        RecyclerView list = shown(account, "My Orders").getView().findViewById(R.id.recycler_for_myOrders_list);
        waitFor("orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Women Printed T-Shirt", ((TextView) row(list, 0).findViewById(R.id.product_name_textView)).getText().toString());
        tap(row(list, 0).findViewById(R.id.myOrderCardView));
        Fragment details = shown(account, "Order Details");
        assertEquals("Women Printed T-Shirt", text(details, R.id.product_name));
        assertEquals("2", text(details, R.id.no_of_quantity));
        assertEquals("Rs. 698.0", text(details, R.id.net_amount_payable));
    }

    /** A row in the user's cart, as EShop_AddNewCartProductInfo writes it, with the given quantity. */
    private static String cartRow(String userId, int pid, int quantity) {
        // The insert copies the selling price from Product_Info and uses the product's UserId as
        // RetailerId, so no price has to be hard-coded. The size is always M.
        sql("insert into Cart_Info (ProdId,SellingPrice,RetailerId,UserId,Size,Quantity,PaymentStatus)"
                + " select pid,sellingprice,UserId,?,'M',?,'N' from Product_Info where pid=?", userId, quantity, pid);
        // The largest CartId is taken to be the row just inserted, which holds when ids grow with
        // each insert.
        return sql("select max(CartId) from Cart_Info where UserId=?", userId);
    }

    private static MyCart openCart(String userId) {
        // The user is logged in before the screen opens, so the cart loads that user's rows.
        logIn(userId);
        MyCart cart = open(MyCart.class);
        waitFor("cart", CheckoutTest::loaded);
        return cart;
    }

    private static Fragment paymentMode(MyCart cart) {
        click(cart, R.id.cart_paymentBtn);
        // Deliver Here keeps the default address and goes straight to the payment screen.
        tap(shown(cart, "Choose DeliveryAddress").getView().findViewById(R.id.deliver_here_btn));
        Fragment pay = shown(cart, "Payment Mode");
        waitFor("payment mode", CheckoutTest::loaded);
        return pay;
    }

    private static void applyPromo(Fragment pay, String code) {
        ((EditText) pay.getView().findViewById(R.id.promo_code_edit_text)).setText(code);
        tap(pay.getView().findViewById(R.id.promo_code_apply_btn));
    }

    /** Every progress dialog the app opened has closed: its requests have answered. */
    private static boolean loaded() {
        // This checks every dialog shown in the test, so a dialog left open by an earlier step
        // would also make it false.
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    private static Fragment shown(AppCompatActivity activity, String tag) {
        waitFor(tag, () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // The fragment's view is also required, because callers look up views in it straight
            // away.
            return f != null && f.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View row(RecyclerView list, int position) {
        // A measure of 0 by 0 means unspecified size in both directions. The 1080 by 1920 layout
        // then creates holders for the rows that fit, which covers these two-row lists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
