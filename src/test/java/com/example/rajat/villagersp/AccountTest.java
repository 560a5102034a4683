package com.example.rajat.villagersp;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.example.rajat.villagersp.activities.LoginActivity;
import com.example.rajat.villagersp.activities.MainActivity;
import com.example.rajat.villagersp.models.LoggedInUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AccountTest extends AppTest {

    @Test
    public void logIn() {
        String userId = newUser("Free", "250.00");
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.input_email_mobile)).setText(userId);
        ((EditText) login.findViewById(R.id.input_password)).setText("secret12");
        click(login, R.id.signInBtn);
        waitFor("login", login::isFinishing);
        follow(login, MainActivity.class);
        LoggedInUser user = new LoggedInUser(RuntimeEnvironment.getApplication());
        assertEquals(userId, user.getUser_id());
        assertEquals("Mumbai", user.getUser_city());
        assertEquals("250.00", user.getUser_balance());
    }
}
