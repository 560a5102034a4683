/*
 * A base class with static helpers: open and follow activities, click, and wait for work that
 * finishes on other threads. It also seeds and inspects rows directly over JDBC through the app's
 * SqlConnector, and reads back sent SMS and mail. The central rule is waiting: results from
 * AsyncTasks and Volley reach the main looper only after real time passes, so any check on them
 * must go through waitFor. The only shared state is the Random used for new ids.
 */
package com.example.rajat.villagersp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.rajat.villagersp.databaseconnection.SqlConnector;
import com.example.rajat.villagersp.models.LoggedInUser;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.time.Duration;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What every test shares: the stand-ins that stubs/start brings up, read back, and a way to wait for the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Unseeded, so each run draws different ids and runs can share one database.
     */
    private static final Random RANDOM = new Random();

    /**
     * Runs the main looper, its clock moved a frame each round, until the condition holds; the app's AsyncTasks and
     * Volley run on real threads. Moving the clock lets a paused Choreographer (VillagersWallet's endless animation)
     * run the pending layout that holds back the app's posted results.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is 30 seconds of real time; fail throws an AssertionError, which is what
        // ends the loop on timeout.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Each round moves the clock by 20 ms of looper time, and the real 25 ms sleep gives
            // the background threads time to post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // The interrupt is wrapped in an unchecked exception so callers need not declare
                // it.
                throw new RuntimeException(e);
            }
        }
    }

    protected static void waitForToast(final String text) {
        // Only the latest toast is compared: a matching toast followed by a different one does not
        // count, and an earlier identical toast passes at once.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T open(Class<T> activity) {
        // setup takes the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(activity).setup().get();
    }

    /** Opens the activity that the given one started last, as Android would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started activity
        // can be followed once only.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + intent);
        }
        // The activity is built with that same intent so any extras the caller set reach it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Runs only what the click posted to the main looper; results from background work still
        // need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String sql(String query, Object... args) {
        try (Connection con = new SqlConnector().getConnection();
             PreparedStatement statement = con.prepareStatement(query)) {
            // Arguments bind by position, starting at 1.
            for (int i = 0; i < args.length; i++) statement.setObject(i + 1, args[i]);
            // Any statement that is not a select returns its update count as text, for example "1"
            // for one insert, or "0" for a rename.
            if (!query.trim().toLowerCase().startsWith("select")) return String.valueOf(statement.executeUpdate());
            ResultSet rs = statement.executeQuery();
            // Returns the first column of the first row, or null when there are no rows.
            return rs.next() ? rs.getString(1) : null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the action while the given table is renamed away, so that the app's own queries and the web services'
     * answers on it fail as a failing server's would (HTTP 500, an SQL error); the table is back afterwards.
     */
    protected static void withTableDown(String table, Runnable action) {
        // The rename back is in finally, so a failing action never leaves the table renamed.
        sql("rename table " + table + " to " + table + "_down");
        try {
            action.run();
        } finally {
            sql("rename table " + table + "_down to " + table);
        }
    }

    /** How many connections to the database are open and idle: a connection the app leaves open stays counted. */
    protected static int idleConnections() {
        // count(*) comes back as text through sql and is parsed here.
        return Integer.parseInt(sql("select count(*) from information_schema.processlist where user = 'villagers' and command = 'Sleep'"));
    }

    /** A registered, active user of the given type and balance, straight in the database. */
    protected static String newUser(String type, String balance) {
        // "T" plus 10000000 + 0..89999998 gives "T10000000" to "T99999998", always eight digits.
        String userId = "T" + (10000000 + RANDOM.nextInt(89999999));
        // "9" plus 100000000..999999998 gives a ten-digit number starting with 9, which passes the
        // app's ten-digit check.
        String mobile = "9" + (100000000 + RANDOM.nextInt(899999999));
        // The password "secret12" is the one the tests type, and status 'Y' marks the user active.
        sql("insert into User_LoginInfo (UserId,UPwd,Mobile,UserType,UStatus) values (?,?,?,?,'Y')", userId, "secret12", mobile, type);
        sql("insert into User_Info (UserId,Name,EmailId,UAddress,City,State,Pincode,Landmark,Gender,Balance) values (?,?,?,?,?,?,?,?,?,?)",
                userId, "Test User", userId.toLowerCase() + "@example.com", "12 Main Road", "Mumbai", "Maharashtra", "400001", "Temple", "M", balance);
        return userId;
    }

    /** Stores the session as LoginActivity does after a good login. */
    protected static LoggedInUser logIn(String userId) {
        // Values come from the database where newUser stored them; the address fields are the same
        // literals newUser writes, so they match without extra queries.
        LoggedInUser user = new LoggedInUser(RuntimeEnvironment.getApplication());
        user.setUser_id(userId);
        user.setUser_pass(sql("select UPwd from User_LoginInfo where UserId=?", userId));
        user.setUser_type(sql("select UserType from User_LoginInfo where UserId=?", userId));
        user.setUser_name(sql("select Name from User_Info where UserId=?", userId));
        user.setUser_email(sql("select EmailId from User_Info where UserId=?", userId));
        user.setUser_address("12 Main Road");
        user.setUser_city("Mumbai");
        user.setUser_state("Maharashtra");
        user.setUser_pincode("400001");
        user.setUser_landmark("Temple");
        user.setUser_gender("M");
        user.setUser_balance(sql("select Balance from User_Info where UserId=?", userId));
        return user;
    }

    /** The messages the SMS gateway stand-in kept, as "mobile TAB text". */
    protected static List<String> smsSent() {
        try {
            // A missing or unreadable log file gives an empty list rather than an error.
            return Files.readAllLines(Paths.get("stubs/run/sms.log"));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** Subject and body of each mail that reached the mail server for this address. */
    protected static List<String> mailsTo(String address) {
        List<String> mails = new ArrayList<>();
        try {
            Store store = Session.getInstance(new Properties()).getStore("imap");
            // Logs in to the local IMAP server on port 3143 with the address as the user name.
            store.connect("127.0.0.1", 3143, address, "any");
            Folder inbox = store.getFolder("INBOX");
            inbox.open(Folder.READ_ONLY);
            // Each entry is the subject, a newline, then the content object turned into text.
            for (Message message : inbox.getMessages()) mails.add(message.getSubject() + "\n" + message.getContent());
            store.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return mails;
    }
}
