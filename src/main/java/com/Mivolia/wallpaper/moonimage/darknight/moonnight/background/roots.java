package com.Mivolia.wallpaper.moonimage.darknight.moonnight.background;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class roots extends Activity {

    SharedPreferences prefs;
    String savedState;
    String userKey;
    String uriPrefix;
    String fallbackUrl;
    String webUrl;
    String shareUrl;
    String appPackage;
    String facility;
    String extraText;

    SharedPreferences.Editor editor;

    public void exits(View view){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sealed);

        ((Button)findViewById(R.id.devarya)).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        prefs = this.getSharedPreferences("barb",Context.MODE_PRIVATE);
        savedState = prefs.getString("maandhata","");
        userKey = prefs.getString("chirayu","");
        uriPrefix = prefs.getString("lesbianas","");
        fallbackUrl = prefs.getString("deals","");
        webUrl = prefs.getString("excessive","");
        shareUrl = prefs.getString("shoreline","");
        appPackage = prefs.getString("expenses","");
        facility = prefs.getString("maize","");
        extraText = prefs.getString("hong","");

        this.getSharedPreferences("barb",Context.MODE_PRIVATE).edit().putString("prediction",savedState).apply();

        ((TextView)findViewById(R.id.radar)).setText(prefs.getString("intended",""));
        ((TextView)findViewById(R.id.fisheries)).setText(prefs.getString("colored",""));
        ImageView img = (ImageView) findViewById(R.id.finds);
        ((TextView)findViewById(R.id.vaio)).setText(prefs.getString("fuzzy",""));
        img.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                openStorePage(roots.this, prefs.getString("amanda",""));
            }
        });
        ((TextView)findViewById(R.id.happen)).setText(prefs.getString("viewsonic",""));
        ImageView img2 = (ImageView) findViewById(R.id.orbital);
        ((TextView)findViewById(R.id.blooms)).setText(prefs.getString("fuzzy",""));
        img2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                openStorePage(roots.this, prefs.getString("donation",""));
            }
        });
        ((TextView)findViewById(R.id.posture)).setText(prefs.getString("stations",""));
        ImageView img3 = (ImageView) findViewById(R.id.snatch);
        ((TextView)findViewById(R.id.gentoo)).setText(prefs.getString("fuzzy",""));
        img3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                openStorePage(roots.this, prefs.getString("endif",""));
            }
        });
        ((TextView)findViewById(R.id.adil)).setText(prefs.getString("dominican",""));
        ImageView img4 = (ImageView) findViewById(R.id.mining);
        ((TextView)findViewById(R.id.prisoners)).setText(prefs.getString("fuzzy",""));
        img4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                openStorePage(roots.this, prefs.getString("mafia",""));
            }
        });
        ((TextView)findViewById(R.id.entirely)).setText(prefs.getString("champion",""));
        ImageView img5 = (ImageView) findViewById(R.id.leslie);
        ((TextView)findViewById(R.id.usgs)).setText(prefs.getString("fuzzy",""));
        img5.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                openStorePage(roots.this, prefs.getString("dandapaani",""));
            }
        });
        ((TextView)findViewById(R.id.mutual)).setText(prefs.getString("locale",""));
        ImageView img6 = (ImageView) findViewById(R.id.instruct);
        ((TextView)findViewById(R.id.umrao)).setText(prefs.getString("fuzzy",""));
        img6.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                openStorePage(roots.this, prefs.getString("jaiwant",""));
            }
        });
        ((TextView)findViewById(R.id.sudeep)).setText(prefs.getString("hemant",""));
        ImageView img7 = (ImageView) findViewById(R.id.grilled);
        ((TextView)findViewById(R.id.competent)).setText(prefs.getString("fuzzy",""));
        img7.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                openStorePage(roots.this, prefs.getString("kool",""));
            }
        });
        ((TextView)findViewById(R.id.corrosion)).setText(prefs.getString("bases",""));
        ImageView img8 = (ImageView) findViewById(R.id.bounded);
        ((TextView)findViewById(R.id.deposition)).setText(prefs.getString("fuzzy",""));
        img8.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                openStorePage(roots.this, prefs.getString("irrigation",""));
            }
        });

        ((RelativeLayout)findViewById(R.id.mainLL)).setBackgroundColor(Color.rgb(0,0,0));

        preserve config = new Gson().fromJson(prefs.getString("among",""), preserve.class);

        if(config.faster41 == null){config.faster41 = "";}

        AdManager.init(roots.this);

        pavilion rc = new pavilion(config.faster41);

        if(AdManager.getShowCount(roots.this, userKey)<rc.countLimit && AdManager.getClickCount(roots.this, userKey)<rc.dayLimit && prefs.getLong("deco",0)<1 && prefs.getBoolean("hostage",false) && AdManager.shouldShowInterstitial(roots.this, userKey, rc.sessionLimit, rc.minHits, rc.threshold) ){

            AdManager.setAdNetwork(rc.mode);
            AdManager.loadAd(rc.url,roots.this, rc.delay, userKey);

        }

    }

    @Override
    protected void onPause() {

        super.onPause();

    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    public void openStorePage(Context context, String packageID){

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriPrefix+packageID));
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
        boolean flag = false;

        for (ResolveInfo info : matches) {

            if(info.activityInfo.applicationInfo.packageName.equals(appPackage)){

                flag = true;
                ComponentName cn = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(cn);
                context.startActivity(intent);
                break;

            }

        }

        if(!flag){context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl+packageID)));}

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){

        AdManager.handleActivityResult(requestCode, resultCode, data);

    }

}
