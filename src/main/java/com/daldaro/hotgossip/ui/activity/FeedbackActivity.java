package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.relevanpress.atomo.R;

import analytics.AnalyticsLogger;

// the user's feedback goes to the remote tracker, as the rating dialog's does
public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {
    public EditText feedbackInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        this.feedbackInput = findViewById(R.id.feedback_input);
        findViewById(R.id.button_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String feedback = this.feedbackInput.getText().toString().trim();
        if (!feedback.isEmpty()) {
            AnalyticsLogger logger = AnalyticsLogger.getInstance(this);
            Bundle bundle = logger.newBundle(true);
            bundle.putString("feedback", feedback);
            logger.remoteTracker.logEvent(bundle, "feedback_sent");
            AnalyticsLogger.prepare(bundle);
            logger.firebaseAnalytics.logEvent("feedback_sent", bundle);
            Toast.makeText(this, R.string.feedback_sent, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
