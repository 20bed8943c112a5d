package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.relevanpress.atomo.R;

import clicks.ActionClickListener;

// how to reach the publisher, and the terms of service
public class ContactUsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ((TextView) findViewById(R.id.text_contact)).setText(getString(R.string.contact_us_message,
                getString(R.string.contact_us_email), getString(R.string.contact_us_company_name)));
        findViewById(R.id.text_terms).setOnClickListener(new ActionClickListener(2, this));
    }
}
