/*
 * Shows a terms-and-conditions PDF whose URL is stored under the termsAndConditions key of the
 * Firebase Realtime Database. Each value from the database listener is shown as text and handed to
 * RetrivePdfStream. That task opens an HTTP connection off the main thread and returns the
 * response stream. onPostExecute then loads the stream into the PDF view, or shows a failure
 * toast. The listener is registered in onCreate and removed in onDestroy.
 */
package com.zalberix.doorbellmizoram;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TermsAndConditionsActivity extends AppCompatActivity {

    private PDFView pdfView;
    private TextView pdfUrlText;
    private ProgressBar progressBar;
    private FirebaseDatabase database = FirebaseDatabase.getInstance();

    DatabaseReference mref = database.getReference("termsAndConditions");
    /**
     * Kept so that onDestroy can remove the same listener instance that onCreate registered.
     */
    private ValueEventListener termsListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);

        pdfUrlText = findViewById(R.id.tvtp);
        pdfView = findViewById(R.id.termsandconditions);
        progressBar = findViewById(R.id.tpbar);

        // This listener fires once with the current value and again on every later change, so each
        // change downloads and loads the PDF again, until the activity is destroyed.
        termsListener = mref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The stored value is the URL of the PDF to show
                String pdfUrl = snapshot.getValue(String.class);
                // The bar is hidden once the first value or error arrives, so the download that
                // follows has no progress indicator of its own.
                progressBar.setVisibility(View.INVISIBLE);
                pdfUrlText.setText(pdfUrl);
                // The URL is read back from the text view. A null value leaves no usable URL
                // there, so the URL constructor throws and the task ends in the failure toast.
                new RetrivePdfStream().execute(pdfUrlText.getText().toString());

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(TermsAndConditionsActivity.this, "Failed to load", Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, a later change to the stored URL would start a download and touch the
        // views of a destroyed activity.
        mref.removeEventListener(termsListener);
    }

    class RetrivePdfStream extends AsyncTask<String,Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(strings[0]);
                connection = (HttpURLConnection) url.openConnection();
                // Only HTTP 200 yields a stream. Any other status, or an IOException, returns
                // null and closes the connection.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK){
                    inputStream = new BufferedInputStream(connection.getInputStream());
                }

            }catch (IOException e){

            }
            // When a stream is returned the connection is left open, because the PDF view reads
            // from that stream after this method ends.
            if (inputStream == null && connection != null) {
                connection.disconnect();
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // Runs on the main thread, so the toast and the PDF view can be touched here.
            if (inputStream == null) {
                Toast.makeText(TermsAndConditionsActivity.this, "Failed to load", Toast.LENGTH_SHORT).show();
                return;
            }
            pdfView.fromStream(inputStream).load();

        }
    }
}
