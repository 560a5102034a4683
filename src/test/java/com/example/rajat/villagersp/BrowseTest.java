/*
 * Robolectric tests that drive the shopping screens the way a user would: opening them from the
 * home screen, moving through tabs, category and sub-category lists and product lists, searching,
 * and reaching a product page to add an item to the cart. Each test logs in a fresh user through
 * AppTest helpers and then works only through views. After every click it idles the main looper,
 * so fragment changes and adapters are in place before the next lookup. The private helpers at the
 * end wait for lists to fill, then give them a fixed size so every row has a view holder that can
 * be read or clicked.
 */
package com.example.rajat.villagersp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.rajat.villagersp.activities.Agriculture;
import com.example.rajat.villagersp.activities.Grocery;
import com.example.rajat.villagersp.activities.LifeStyle;
import com.example.rajat.villagersp.activities.MainActivity;
import com.example.rajat.villagersp.activities.MyAccount;
import com.example.rajat.villagersp.activities.MyCart;
import com.example.rajat.villagersp.activities.ReferAndEarn;
import com.example.rajat.villagersp.activities.SearchProductActivity;
import com.example.rajat.villagersp.activities.SplashScreenWallet;
import com.example.rajat.villagersp.activities.YourGiftCardActivity;
import com.example.rajat.villagersp.activities.YourGiftVoucherActivity;
import com.example.rajat.villagersp.fragments.ProductDescriptionFragment;
import com.example.rajat.villagersp.fragments.SearchFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BrowseTest extends AppTest {

    @Test
    public void home() {
        logIn(newUser("Free", "100.00"));
        MainActivity main = open(MainActivity.class);
        int[] buttons = {R.id.lifestyleBtn, R.id.groceryBtn, R.id.agricultureBtn, R.id.myCartBtn, R.id.myAccountBtn,
                R.id.walletBtn, R.id.giftCardBtn, R.id.giftVoucherBtn, R.id.referAndEarnBtn};
        Class<?>[] screens = {LifeStyle.class, Grocery.class, Agriculture.class, MyCart.class, MyAccount.class,
                SplashScreenWallet.class, YourGiftCardActivity.class, YourGiftVoucherActivity.class, ReferAndEarn.class};
        // The two arrays run in parallel. getNextStartedActivity removes the intent it returns, so
        // each pass checks only the screen started by its own click.
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void browseLifeStyle() {
        logIn(newUser("Free", "100.00"));
        LifeStyle lifeStyle = open(LifeStyle.class);
        TabLayout tabs = lifeStyle.findViewById(R.id.tabLayoutLifestyle);
        // Tab order is fixed: index 0 is Men, 1 is Women and 2 is Kids. productListGender relies
        // on this when it selects tabs 1 and 2.
        for (int i = 0; i < 3; i++) assertEquals(Arrays.asList("Men", "Women", "Kids").get(i), tabs.getTabAt(i).getText());
        tap(lifeStyle, R.id.recycler_for_lifestyle_catagories, 0); // CLOTHING
        tap(lifeStyle, R.id.recycler_for_sub_category, 0); // Shirts
        assertEquals(Arrays.asList("Men Slim Fit Cotton Shirt", "Men Checked Casual Shirt", "Men Formal White Shirt"),
                names(lifeStyle, R.id.recycler_for_product_list, R.id.product_list_row_name));
        // Row 2 is the third name in the list just checked, so the product page must show "Men
        // Formal White Shirt".
        tap(lifeStyle, R.id.recycler_for_product_list, 2);
        assertProductPage(lifeStyle, R.id.frame_on_lifestyle_activity, "Men Formal White Shirt");
    }

    /** ProductListFragment passes gender M, W or KB for men, women and kids: each sees its own and unisex products. */
    @Test
    public void productListGender() {
        logIn(newUser("Free", "100.00"));
        LifeStyle lifeStyle = open(LifeStyle.class);
        selectTab(lifeStyle, R.id.tabLayoutLifestyle, 1);
        tap(lifeStyle, R.id.recycler_for_lifestyle_women_catagories, 0); // CLOTHING
        tap(lifeStyle, R.id.recycler_for_sub_category, 1); // T-Shirts
        // Polo Sports T-Shirt appears under Women as well, so the unisex rule is checked here. The
        // kids list below holds only its own shirt.
        assertEquals(Arrays.asList("Women Printed T-Shirt", "Polo Sports T-Shirt"),
                names(lifeStyle, R.id.recycler_for_product_list, R.id.product_list_row_name));
        // Two Backs pop the product list and then the sub-category list, which brings the tabs
        // back before the next tab is chosen.
        back(lifeStyle);
        back(lifeStyle);
        selectTab(lifeStyle, R.id.tabLayoutLifestyle, 2);
        tap(lifeStyle, R.id.recycler_for_lifestyle_kids_catagories, 0); // CLOTHING
        tap(lifeStyle, R.id.recycler_for_sub_category, 2); // Shirts
        assertEquals(Arrays.asList("Boys Checked Shirt"), names(lifeStyle, R.id.recycler_for_product_list, R.id.product_list_row_name));
    }

    /** Every category tile of LifeStyle and Agriculture finds its sub-categories in LifestyleDataImages. */
    @Test
    public void subCategoryLookups() {
        logIn(newUser("Free", "100.00"));
        // The lookups in both screens add to this one list. Comparing it with an empty list makes
        // a failure print every tab and index that had no sub-categories.
        List<String> empty = new ArrayList<>();
        LifeStyle lifeStyle = open(LifeStyle.class);
        lookUpAll(lifeStyle, R.id.tabLayoutLifestyle, empty,
                R.id.recycler_for_lifestyle_catagories, R.id.recycler_for_lifestyle_women_catagories,
                R.id.recycler_for_lifestyle_kids_catagories);
        Agriculture agriculture = open(Agriculture.class);
        lookUpAll(agriculture, R.id.tabLayoutAgriculture, empty,
                R.id.recycler_for_agriculture_seeds_categories, R.id.recycler_for_agriculture_basic_nutrition_categories,
                R.id.recycler_for_agriculture_yield_categories, R.id.recycler_for_agriculture_crop_protection_categories);
        assertEquals(new ArrayList<String>(), empty);
    }

    @Test
    public void browseGrocery() {
        logIn(newUser("Free", "100.00"));
        Grocery grocery = open(Grocery.class);
        int[] categories = {R.id.recycler_for_grocery_beverages_catagories, R.id.recycler_for_grocery_biscuits_catagories,
                R.id.recycler_for_grocery_grocery_in_catagories, R.id.recycler_for_grocery_bread_catagories};
        String[] titles = {"Beverages", "Buiscuits & Snacks", "Grocery", "Bread & Diary"};
        List<List<String>> products = Arrays.asList(Arrays.asList("Energy Drink 250 ml", "Glucose Energy Drink 500 ml"),
                Arrays.asList("Salted Potato Chips", "Cream Biscuits"), Arrays.asList("Toor Dal 1 kg", "Moong Dal 1 kg"),
                Arrays.asList("Brown Bread 400 g", "Toned Milk 1 L"));
        // The parallel arrays are indexed by tab: the category list, the tab title and the two
        // expected product names for each grocery tab.
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], selectTab(grocery, R.id.tabLayoutGrocery, i).getTabAt(i).getText());
            tap(grocery, categories[i], 0);
            assertEquals(products.get(i), names(grocery, R.id.recycler_for_product_list, R.id.product_list_row_name));
            // The last tab's product list is not popped, so the tap after the loop acts on its
            // list. Row 1 of Bread & Diary is "Toned Milk 1 L".
            if (i < 3) back(grocery);
        }
        tap(grocery, R.id.recycler_for_product_list, 1);
        assertProductPage(grocery, R.id.frame_on_grocery_activity, "Toned Milk 1 L");
    }

    @Test
    public void browseAgriculture() {
        logIn(newUser("Free", "100.00"));
        Agriculture agriculture = open(Agriculture.class);
        int[] categories = {R.id.recycler_for_agriculture_seeds_categories, R.id.recycler_for_agriculture_basic_nutrition_categories,
                R.id.recycler_for_agriculture_yield_categories, R.id.recycler_for_agriculture_crop_protection_categories};
        String[] titles = {"Seeds", "Basic Nutritions", "Yield Enhancers", "Crop Protection"};
        // Only the first sub-category of each agriculture category is opened, and its name is
        // checked before the tap.
        String[] subCategories = {"Bajra", "Basic Nutrition", "Water Soluble Fertilisers", "Fungicides"};
        List<List<String>> products = Arrays.asList(Arrays.asList("Hybrid Bajra Seed 1.5 kg"), Arrays.asList("Urea 45 kg", "DAP 50 kg"),
                Arrays.asList("NPK 19:19:19 1 kg"), Arrays.asList("Mancozeb 75 WP 500 g"));
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], selectTab(agriculture, R.id.tabLayoutAgriculture, i).getTabAt(i).getText());
            tap(agriculture, categories[i], 0);
            assertEquals(subCategories[i], names(agriculture, R.id.recycler_for_sub_category, R.id.sub_catagory_row_name).get(0));
            tap(agriculture, R.id.recycler_for_sub_category, 0);
            assertEquals(products.get(i), names(agriculture, R.id.recycler_for_product_list, R.id.product_list_row_name));
            // Agriculture goes one level deeper than Grocery, so two Backs are needed to return to
            // the tabs. The last pass keeps the Crop Protection list for the tap that follows.
            if (i < 3) {
                back(agriculture);
                back(agriculture);
            }
        }
        tap(agriculture, R.id.recycler_for_product_list, 0);
        assertProductPage(agriculture, R.id.frame_on_agriculture_activity, "Mancozeb 75 WP 500 g");
    }

    @Test
    public void search() {
        logIn(newUser("Free", "100.00"));
        MainActivity main = open(MainActivity.class);
        searchView(main, R.id.action_bar).setQuery("Seed", true);
        // A search submitted from the home toolbar starts a separate activity. follow is used to
        // open the activity it started.
        SearchProductActivity searchScreen = follow(main, SearchProductActivity.class);
        List<String> found = names(searchScreen, R.id.recyclerSearchProduct, R.id.product_list_row_name);
        // sql returns text, so the list size is turned into a String before it is compared with
        // the database count of matching products.
        assertEquals(sql("select count(*) from Product_Info where headertitle like '%Seed%'"), String.valueOf(found.size()));
        for (String name : found) assertTrue(name, name.contains("Seed"));

        AppCompatActivity[] screens = {open(LifeStyle.class), open(Grocery.class), open(Agriculture.class)};
        int[] toolbars = {R.id.toolbar_on_lifestyle, R.id.toolbar_on_grocery, R.id.toolbar_on_agriculture};
        int[] frames = {R.id.frame_on_lifestyle_activity, R.id.frame_on_grocery_activity, R.id.frame_on_agriculture_activity};
        String[] queries = {"Kurta", "Coffee", "Urea"};
        String[] products = {"Men Cotton Kurta", "Instant Coffee 100 g", "Urea 45 kg"};
        // Inside a category screen, a search replaces that screen's frame with a SearchFragment
        // rather than starting an activity. Results are found with indexOf because the test does
        // not depend on their order.
        for (int i = 0; i < 3; i++) {
            searchView(screens[i], toolbars[i]).setQuery(queries[i], true);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screens[i].getSupportFragmentManager().findFragmentById(frames[i]) instanceof SearchFragment);
            List<String> results = names(screens[i], R.id.recyclerSearchProduct, R.id.product_list_row_name);
            assertTrue(results.toString(), results.contains(products[i]));
            tap(screens[i], R.id.recyclerSearchProduct, results.indexOf(products[i]));
            assertProductPage(screens[i], frames[i], products[i]);
        }
    }

    @Test
    public void productList() {
        logIn(newUser("Free", "100.00"));
        LifeStyle lifeStyle = open(LifeStyle.class);
        tap(lifeStyle, R.id.recycler_for_lifestyle_catagories, 2); // FOOTWEAR
        // Socks is row 6 of Footwear and has no products, so the screen shows the not-available
        // layout and a toast instead of a list.
        tap(lifeStyle, R.id.recycler_for_sub_category, 6); // socks, sub-category 143
        waitForToast("Product Not Available");
        assertEquals(View.VISIBLE, lifeStyle.findViewById(R.id.product_not_avaiable_layout).getVisibility());

        click(lifeStyle, R.id.sortByBtn);
        Dialog sort = ShadowDialog.getLatestDialog();
        assertTrue(sort.isShowing());
        ((RadioButton) sort.findViewById(R.id.lowToHigh)).setChecked(true);
        waitForToast("lowToHigh");
        assertFalse(sort.isShowing());

        click(lifeStyle, R.id.filterBtn);
        waitForToast("Under Construction");
    }

    @Test
    public void productPage() {
        String userId = newUser("Free", "100.00");
        logIn(userId);
        Grocery grocery = open(Grocery.class);
        // The count of idle connections is taken before browsing. At the end of the test it must
        // not have grown, so every request the product page opens must give its connection back.
        int before = idleConnections();
        tap(grocery, R.id.recycler_for_grocery_beverages_catagories, 1); // TEA COFFEE
        tap(grocery, R.id.recycler_for_product_list, 0); // Assam Tea 500 g, pid 40
        assertProductPage(grocery, R.id.frame_on_grocery_activity, "Assam Tea 500 g");
        assertEquals("Rs. 230.00", text(grocery, R.id.product_selling_price_textView));
        assertEquals("Rs. 260.00", text(grocery, R.id.product_cost_price_textView));
        assertEquals("Strong Assam CTC tea.", text(grocery, R.id.product_description_textView));
        Spinner sizes = grocery.findViewById(R.id.spinnerForMeasurement);
        // The spinner holds four sizes, and "500 g" is at index 2. The same index is selected
        // before adding to the cart.
        assertEquals(4, sizes.getCount());
        assertEquals("500 g", sizes.getItemAtPosition(2));
        // The specifications arrive after the product itself, so the test waits for their adapter
        // before reading titles and values.
        waitFor("specifications", () -> ((RecyclerView) grocery.findViewById(R.id.pInfoRecyclerView)).getAdapter() != null);
        assertEquals(Arrays.asList("Weight : ", "Type : "), names(grocery, R.id.pInfoRecyclerView, R.id.specification_title_textView));
        assertEquals(Arrays.asList("500 g", "CTC"), names(grocery, R.id.pInfoRecyclerView, R.id.specification_value_textView));

        sizes.setSelection(2);
        // The looper is idled so the spinner's selection is delivered before Buy Now reads the
        // chosen size. The cart row then stores "500 g".
        shadowOf(Looper.getMainLooper()).idle();
        click(grocery, R.id.buy_now_btn);
        waitForToast("Added To Cart");
        assertEquals("Go To Cart", text(grocery, R.id.buy_now_btn));
        assertEquals("500 g", sql("select Size from Cart_Info where UserId=? and ProdId=40 and PaymentStatus='N'", userId));

        // Reopening the same product must say the item is already in the cart. The count of 1
        // shows that no duplicate row was written for product 40.
        back(grocery);
        tap(grocery, R.id.recycler_for_product_list, 0);
        assertProductPage(grocery, R.id.frame_on_grocery_activity, "Assam Tea 500 g");
        click(grocery, R.id.buy_now_btn);
        waitForToast("Item Already in Cart");
        assertEquals("1", sql("select count(*) from Cart_Info where UserId=? and ProdId=40", userId));
        assertTrue("a connection left open", idleConnections() <= before);
    }

    /** A failing server, for the product or for its specifications, closes the dialog and says "Error". */
    @Test
    public void productPageErrors() {
        logIn(newUser("Free", "100.00"));
        Grocery grocery = open(Grocery.class);
        tap(grocery, R.id.recycler_for_grocery_beverages_catagories, 1); // TEA COFFEE
        for (String table : new String[]{"Product_Info", "Product_Values"}) {
            // Waiting for the product list again matters on the second pass, after Back has
            // rebuilt it.
            rows(grocery, R.id.recycler_for_product_list, 1);
            // The toast record is cleared so the wait can only be satisfied by this pass's
            // "Error", not by one left over from the previous pass.
            ShadowToast.reset();
            withTableDown(table, () -> {
                tap(grocery, R.id.recycler_for_product_list, 0);
                waitForToast("Error");
            });
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
            back(grocery);
        }
    }

    /** Taps a tab; the tabs are looked up afresh, as Back rebuilds them. */
    private static TabLayout selectTab(Activity activity, int tabs, int index) {
        // The tabs are read again on every call rather than kept, because Back replaces the
        // TabLayout view.
        TabLayout layout = activity.findViewById(tabs);
        layout.getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
        return layout;
    }

    private static void back(Activity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static SearchView searchView(Activity activity, int toolbar) {
        return (SearchView) ((Toolbar) activity.findViewById(toolbar)).getMenu().findItem(R.id.actionsearch).getActionView();
    }

    /** The list with this id once it has at least that many rows, laid out in full. */
    private static RecyclerView rows(Activity activity, int list, int atLeast) {
        // Adapters are set asynchronously, so this waits until the list exists, has an adapter and
        // holds at least atLeast items. A value of 1 also rules out an empty list.
        waitFor("rows", () -> {
            RecyclerView view = activity.findViewById(list);
            return view != null && view.getAdapter() != null && view.getAdapter().getItemCount() >= atLeast;
        });
        RecyclerView view = activity.findViewById(list);
        // An exact 1080 by 20000 size makes the RecyclerView lay out every row of these short
        // lists. Without it, findViewHolderForAdapterPosition returns null for rows that were
        // never laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    private static void tap(Activity activity, int list, int position) {
        // Asking for position + 1 rows makes sure the tapped position exists before its holder is
        // looked up.
        rows(activity, list, position + 1).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(Activity activity, int list, int name) {
        RecyclerView view = rows(activity, list, 1);
        List<String> names = new ArrayList<>();
        // Every row is read, so the list must fit the tall layout set up by rows. A row beyond it
        // would have no holder and would fail with a null.
        for (int i = 0; i < view.getAdapter().getItemCount(); i++) {
            names.add(((TextView) view.findViewHolderForAdapterPosition(i).itemView.findViewById(name)).getText().toString());
        }
        return names;
    }

    private static void assertProductPage(AppCompatActivity activity, int frame, String name) {
        Fragment page = activity.getSupportFragmentManager().findFragmentById(frame);
        // The fragment must already be a ProductDescriptionFragment at this point. Only the name
        // is awaited, because the fragment fills it in after its request answers.
        assertTrue(String.valueOf(page), page instanceof ProductDescriptionFragment);
        waitFor("product " + name, () -> name.equals(text(activity, R.id.product_name_textView)));
    }

    /** Taps each category of each tab; collects those whose sub-category list is empty. */
    private static void lookUpAll(Activity activity, int tabs, List<String> empty, int... lists) {
        for (int tab = 0; tab < lists.length; tab++) {
            String title = selectTab(activity, tabs, tab).getTabAt(tab).getText().toString();
            // The row count is read once per tab. Each row is then reached by selecting the tab
            // again, since the Back after each tap rebuilds the screen.
            int count = rows(activity, lists[tab], 1).getAdapter().getItemCount();
            for (int i = 0; i < count; i++) {
                selectTab(activity, tabs, tab);
                View row = rows(activity, lists[tab], 1).findViewHolderForAdapterPosition(i).itemView;
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView subCategories = activity.findViewById(R.id.recycler_for_sub_category);
                // Each failure is recorded as the tab title and row index, for example "Seeds 0",
                // instead of failing at once, so one run reports every category without
                // sub-categories.
                if (subCategories.getAdapter().getItemCount() == 0) empty.add(title + " " + i);
                back(activity);
            }
        }
    }
}
