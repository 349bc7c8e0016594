/*
 * Displays the privacy policy string resource as HTML in a text view with tappable links, under a
 * toolbar whose Up button finishes the screen.
 */
package com.callarex.textonphoto;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class PrivayPolicy extends AppCompatActivity {

    public TextView policyText;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);
        policyText = findViewById(R.id.textView);
        toolbar = findViewById(R.id.mToolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("Privacy Policy");
        // Html.fromHtml turns the markup into spans; the LinkMovementMethod set next is what makes
        // the link spans respond to taps.
        policyText.setText(Html.fromHtml(getResources().getString(R.string.privacy)));
        policyText.setMovementMethod(LinkMovementMethod.getInstance());// for clickable link
        policyText.setLinksClickable(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up finishes this activity rather than navigating to a declared parent.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
