/*
 * Shows the "tide" message in centered white 20sp text on a full-screen, title-less screen for
 * "brazil" milliseconds, then finishes with RESULT_OK, which AdManager.handleActivityResult treats
 * as the signal to show the pending ad. On creation it copies the "satyakam" value into
 * "prediction". It also puts an empty extra, named by the "faaris" preference, into the result
 * intent. With no extras, or a duration of zero or less, no timer starts and the screen stays
 * until closed.
 */
package com.Mivolia.wallpaper.moonimage.darknight.moonnight.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TimedMessageActivity extends Activity {

    Bundle extras;
    long duration;
    String message;
    SharedPreferences prefs;
    /**
     * Extra name for the result intent, read from the "faaris" preference.
     */
    String resultKey;
    /**
     * Held so onDestroy can cancel it.
     */
    CountDownTimer duringTime;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.extras = getIntent().getExtras();
        if (this.extras == null) {
            this.message = "";
            this.duration = 0;
        } else {
            // getLong returns 0 when "brazil" is absent, which skips the timer.
            this.duration = this.extras.getLong("brazil");
            this.message = this.extras.getString("tide");
        }
        this.prefs = getSharedPreferences("barb", Context.MODE_PRIVATE);
        this.resultKey = this.prefs.getString("faaris", "");
        this.prefs.edit().putString("prediction", this.prefs.getString("satyakam", "")).apply();
        // requestWindowFeature must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
         RelativeLayout lay = new RelativeLayout(this);
        TextView text = new TextView(this);
        lay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        text.setText(this.message);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        text.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        lay.addView(text, relativeParams);
        setContentView(lay);
        if (this.duration > 0) {
            // The interval equals the total and onTick is empty, so onFinish alone does the work.
            this.duringTime = new CountDownTimer(this.duration, this.duration) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(TimedMessageActivity.this.resultKey, "");
                    TimedMessageActivity.this.setResult(RESULT_OK, resultIntent);
                    TimedMessageActivity.this.finish();
                }
            };
            this.duringTime.start();
        }
    }

    /**
     * Cancelling keeps onFinish from running after the screen is gone; an early close leaves the
     * default RESULT_CANCELED, so the ad does not show.
     */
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
