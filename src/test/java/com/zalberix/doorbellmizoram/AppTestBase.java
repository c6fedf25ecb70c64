package com.zalberix.doorbellmizoram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part: starts the app from the manifest's launcher and follows the activities it
 * starts, on data given through the firebase.data setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    GreenMail mailServer;

    @Before
    public void setUpHost() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void clearSettings() {
        System.clearProperty("firebase.data");
        System.clearProperty("firebase.uid");
        if (mailServer != null) {
            mailServer.stop();
        }
    }

    /** Starts an SMTP server on this machine and points the mail settings at it. */
    void startMailServer() {
        mailServer = new GreenMail(ServerSetupTest.SMTP.dynamicPort())
                .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        mailServer.start();
        System.setProperty("mail.smtp.host", "localhost");
        System.setProperty("mail.smtp.port", String.valueOf(mailServer.getSmtp().getPort()));
    }

    /** The first mail that the server received, checked to go to the contact address with the given subject. */
    MimeMessage receivedMail(String subject) throws Exception {
        assertTrue(mailServer.waitForIncomingEmail(10000, 1));
        MimeMessage mail = mailServer.getReceivedMessages()[0];
        assertEquals("contact@service.example", mail.getAllRecipients()[0].toString());
        assertEquals(subject, mail.getSubject());
        return mail;
    }

    /** The documents of a Firestore collection, as a reader of it finds them. */
    static List<QueryDocumentSnapshot> documents(String collectionPath) {
        Task<QuerySnapshot> task = FirebaseFirestore.getInstance().collection(collectionPath).get();
        idle(0);
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        task.getResult().forEach(documents::add);
        return documents;
    }

    static String sample() throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/sample-data.json")), StandardCharsets.UTF_8);
    }

    /** Points the stand-ins at a fresh copy of the sample data, or at the given JSON. */
    void useData(String json) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), (json == null ? sample() : json).getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.data", file.getPath());
    }

    /** Starts the manifest's launcher activity, as Android does. */
    static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        return start(launcher.activityInfo.name, main);
    }

    /** Starts the activity that the given one asked for, or returns null when it asked for none. */
    static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        return start(next.getComponent().getClassName(), next);
    }

    private static Activity start(String className, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(className).asSubclass(Activity.class), intent).setup().get();
        idle(0);
        return activity;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Signs in as the given uid and runs the start, the splash and its two seconds: the home screen. */
    ServiceHomeActivity startHome(String uid) throws Exception {
        System.setProperty("firebase.uid", uid);
        Activity landing = follow(launch());
        idle(2000);
        return (ServiceHomeActivity) follow(landing);
    }

    /** The row of a list at the given adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(20);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row of a list at the given adapter position. */
    static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** Whether a list's adapter still follows its Realtime Database node. */
    static boolean listening(RecyclerView list) {
        FirebaseRecyclerAdapter<?, ?> adapter = (FirebaseRecyclerAdapter<?, ?>) list.getAdapter();
        return adapter.getSnapshots().isListening(adapter);
    }

    /** The texts that a person sees under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
