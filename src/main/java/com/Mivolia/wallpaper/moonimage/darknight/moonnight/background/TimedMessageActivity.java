package com.Mivolia.wallpaper.moonimage.darknight.moonnight.background;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Full-screen screen with a centered message. After "brazil" milliseconds it returns RESULT_OK,
 * which AdManager turns into showing the pending ad.
 */
public class TimedMessageActivity extends Activity {

    Bundle extras;
    long duration;
    String message;
    SharedPreferences prefs;
    String resultKey;
    CountDownTimer duringTime;

    public void onCreate(Bundle savedInstanceState) {
        String messageText;
        super.onCreate(savedInstanceState);
        Bundle intentExtras = getIntent().getExtras();
        this.extras = intentExtras;
        if (intentExtras == null) {
            messageText = "";
            this.message = "";
            this.duration = 0;
        } else {
            this.duration = intentExtras.getLong("brazil");
            messageText = intentExtras.getString("tide");
            this.message = messageText;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("barb", 0);
        this.prefs = sharedPreferences;
        this.resultKey = sharedPreferences.getString("faaris", "");
        this.prefs.edit().putString("prediction", this.prefs.getString("satyakam", "")).apply();
        // Feature 1 is Window.FEATURE_NO_TITLE and 1024 is FLAG_FULLSCREEN. requestWindowFeature
        // must run before setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
         RelativeLayout lay = new RelativeLayout(this);
        TextView text = new TextView(this);
        lay.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        text.setText(this.message);
        text.setTextSize(2, 20.0f);
        text.setTextColor(-1);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(-2, -2);
        relativeParams.addRule(13, -1);
        lay.addView(text, relativeParams);
        setContentView(lay);
        // A zero or missing duration means no timer starts, so the activity never sets a result
        // and stays open until the user leaves it.
        if (this.duration > 0) {
            final long timerDuration = this.duration;
            // The tick interval equals the whole duration, so onTick does no work and only
            // onFinish matters.
            this.duringTime = new CountDownTimer(timerDuration, timerDuration) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(TimedMessageActivity.this.resultKey, "");
                    TimedMessageActivity.this.setResult(-1, resultIntent);
                    TimedMessageActivity.this.finish();
                }
            };
            this.duringTime.start();
        }
    }

    protected void onDestroy() {
        if (this.duringTime != null) {
            this.duringTime.cancel();
        }
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
    }
}
