/*
 * An AsyncTask that builds and sends the mail entirely in doInBackground. Only its success flag
 * crosses to onPostExecute, which stays silent on success and shows a toast naming the recipient
 * on failure.
 */
package com.example.rajat.villagersp.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.InputStream;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one plain text mail over SMTP. The server (mail.smtp.host, mail.smtp.port) and the sender
 * (mail.from) come from villagers.properties.
 */
public class SendMail extends AsyncTask<Void, Void, Void> {

    Context context;
    String email, subject, message;
    Boolean isSuccess = false;

    public SendMail(Context context, String email, String subject, String message) {
        this.context = context;
        this.email = email;
        this.subject = subject;
        this.message = message;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // A missing resource gives a null stream, so load throws a NullPointerException, which
        // ends in the failure toast.
        try (InputStream in = SendMail.class.getResourceAsStream("/villagers.properties")) {
            Properties settings = new Properties();
            settings.load(in);

            Properties props = new Properties();
            props.put("mail.smtp.host", settings.getProperty("mail.smtp.host"));
            props.put("mail.smtp.port", settings.getProperty("mail.smtp.port"));
            // The session gets only the host and port, read fresh from the resource on every send.
            Session session = Session.getInstance(props);

            MimeMessage mm = new MimeMessage(session);
            mm.setFrom(new InternetAddress(settings.getProperty("mail.from")));
            // A malformed recipient address makes InternetAddress throw AddressException, which is
            // caught below and reported as a failed send.
            mm.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
            mm.setSubject(subject);
            mm.setText(message);
            // Transport.send blocks until the server accepts or refuses the message, which is why
            // it runs off the UI thread.
            Transport.send(mm);

            isSuccess = true;
        } catch (Exception ex) {
            Log.d("----Ex---", ex.toString());
            isSuccess = false;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (!isSuccess) {
            Toast.makeText(context, "Mail could not be sent to " + email, Toast.LENGTH_SHORT).show();
        }
    }
}
