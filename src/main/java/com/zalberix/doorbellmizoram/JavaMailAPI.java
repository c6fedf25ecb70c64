package com.zalberix.doorbellmizoram;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one plain-text mail from Utils.EMAIL, off the main thread. The SMTP server is the one that
 * the system properties mail.smtp.host and mail.smtp.port name; a failure is only logged.
 */
public class JavaMailAPI extends AsyncTask<Void, Void, Void> {
    private final String mail, subject, message;

    public JavaMailAPI(Context context, String mail, String subject, String message) {
        this.mail = mail;
        this.subject = subject;
        this.message = message;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Properties properties = new Properties(System.getProperties());
        // Logs in only where the server offers authentication.
        properties.put("mail.smtp.auth", "true");
        Session session = Session.getInstance(properties, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(Utils.EMAIL, Utils.PASSWORD);
            }
        });
        try {
            MimeMessage mimeMessage = new MimeMessage(session);
            mimeMessage.setFrom(new InternetAddress(Utils.EMAIL));
            mimeMessage.addRecipient(Message.RecipientType.TO, new InternetAddress(mail));
            mimeMessage.setSubject(subject);
            mimeMessage.setText(message);
            Transport.send(mimeMessage);
        } catch (MessagingException e) {
            Log.e("JavaMailAPI", "Mail not sent", e);
        }
        return null;
    }
}
