package com.Mivolia.wallpaper.moonimage.darknight.moonnight.background;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class timothy extends Activity {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    long clicksA;
    long clicksB;
    long detectedCount;

    long sessionsA;
    long sessionsB;

    long preferredCount;
    long decoCount;
    long resumeCount;

    preserve defaultAdPrefs;

    // status a/b
    String stateA;
    String stateB;
    String stateRestore;
    String defaultState;

    // key a/b
    String primaryKey;
    String secondaryKey;
    String tertiaryKey;

    String categoryA;
    String categoryB;

    String uriPrefix;
    String fallbackUrl;
    String webUrl;
    String shareUrl;
    String appPackage;
    String empty;

    String textA;
    String textB;
    String textC;
    String textD;
    String textE;
    String regionLabel;
    String textF;
    String defaultId;
    String centralCode;

    int intentFlags;

    Button playButton;
    Button continueButton;

    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.setDefaultValues(this, "barb", Context.MODE_PRIVATE, R.xml.barb, false);
        resumeCount = 0;
        defaultAdPrefs = new preserve();

        prefs = this.getSharedPreferences("barb",Context.MODE_PRIVATE);

        defaultState = prefs.getString("gears","");
        primaryKey = prefs.getString("nikhilesh","");
        secondaryKey = prefs.getString("ghana","");
        stateA = prefs.getString("satyakam","");
        stateB = prefs.getString("customers","");
        stateRestore = prefs.getString("fahrenheit","");
        tertiaryKey = prefs.getString("grounds","");
        categoryA = prefs.getString("converters","");
        categoryB = prefs.getString("mess","");
        appPackage = prefs.getString("expenses","");
        empty = "";
        textA = prefs.getString("pratap","");
        textB = prefs.getString("debug","");
        textC = prefs.getString("popularity","");
        textD = prefs.getString("fujifilm","");
        textE = prefs.getString("minutes","");
        regionLabel = prefs.getString("prahlad",empty);
        textF = prefs.getString("noisy","");
        uriPrefix = prefs.getString("lesbianas","");
        fallbackUrl = prefs.getString("deals","");
        webUrl = prefs.getString("excessive","");
        shareUrl = prefs.getString("shoreline","");
        defaultId = prefs.getString("snow","");
        centralCode = prefs.getString("central","");
        intentFlags = Integer.parseInt(prefs.getString("citroen",defaultId));

        this.getSharedPreferences("barb",Context.MODE_PRIVATE).edit().putString("prediction",defaultState).apply();

        preserve config = new Gson().fromJson(prefs.getString("among",""), preserve.class);

        clicksA = prefs.getLong("greeting",0);
        clicksB = prefs.getLong("hitendra",0);

        sessionsA = prefs.getLong("neeladri",0);
        sessionsB = prefs.getLong("ankle",0);

        preferredCount = prefs.getLong("preferred",0);
        decoCount = prefs.getLong("deco",0);

        detectedCount = prefs.getLong("detected",0);

        setContentView(R.layout.buddhapriya);

        playButton = (Button)findViewById(R.id.meanings);
        playButton.setText(prefs.getString("classroom",""));
        continueButton = (Button)findViewById(R.id.endurance);
        continueButton.setText(prefs.getString("podcasting",""));

        playButton.setOnClickListener(new PlayListener(this));
        continueButton.setOnClickListener(new ContinueListener(this));
        final Button finishButton = (Button)findViewById(R.id.tags);
        final RatingBar rb = (RatingBar)findViewById(R.id.vacations);
        rb.setVisibility(View.GONE);

        finishButton.setOnClickListener(new FinishListener(this));

        boolean whitelisted = false;

        if(config.faster31 == null){config.faster31 = "";}

        AdManager.init(timothy.this);
        pavilion rc = new pavilion(config.faster31);

        if(AdManager.getShowCount(timothy.this, primaryKey)<rc.countLimit && AdManager.getClickCount(timothy.this, primaryKey)<rc.dayLimit && prefs.getLong("deco",0)<1 && prefs.getBoolean("hostage",false) && AdManager.shouldShowInterstitial(timothy.this, primaryKey, rc.sessionLimit, rc.minHits, rc.threshold) ){
            whitelisted = true;
        }else{
            whitelisted = false;
        }

        if(AdManager.getShowCount(timothy.this, tertiaryKey)==0 && !whitelisted && decoCount<1 && detectedCount <5){

            ((TextView)findViewById(R.id.amplifier)).setText(prefs.getString("metals",""));
            rb.setVisibility(View.VISIBLE);

            config = new Gson().fromJson(prefs.getString("among",""), preserve.class);

            if(config.faster32 == null){config.faster32 = "";}

            new pavilion(config.faster32);

            if(((!prefs.getBoolean("hostage",false) || AdManager.getShowCount(timothy.this, tertiaryKey)==0) && (clicksA+clicksB)>config.sopan && config.dwarakaa.equals(centralCode)) || (sessionsA+sessionsB) > 15 && (clicksA+clicksB) >1 ){

                ((Button)findViewById(R.id.endurance)).setVisibility(View.GONE);
                Button btn = (Button)findViewById(R.id.meanings);
                RelativeLayout.LayoutParams  layoutParams = (RelativeLayout.LayoutParams)btn.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
                btn.setLayoutParams(layoutParams);

                editor = prefs.edit();
                editor.putLong("detected", prefs.getLong("detected", 0)+1);
                editor.apply();
                prefs = this.getSharedPreferences("barb",Context.MODE_PRIVATE);
                detectedCount = detectedCount + 1;
            }
        }else{
            ((TextView)findViewById(R.id.amplifier)).setText(prefs.getString("ednit",""));
        }

        ((TextView)findViewById(R.id.raja)).setText(prefs.getString("heritage",""));
        ((TextView)findViewById(R.id.bhooshan)).setText(prefs.getString("lawyers",""));

        if(whitelisted){
            AdManager.setAdNetwork(rc.mode);
            AdManager.loadAd(rc.url,timothy.this, rc.delay, primaryKey);
        }

        if(config.faster32 == null){config.faster32 = "";}
        rc = new pavilion(config.faster32);

        if(AdManager.getShowCount(timothy.this, secondaryKey)<rc.countLimit && AdManager.getClickCount(timothy.this, secondaryKey)<rc.dayLimit && prefs.getLong("deco",0)<1 && prefs.getBoolean("hostage",false)){
            AdManager.setAdNetwork(rc.mode);
            AdManager.preloadAd(rc.url,timothy.this, secondaryKey);
        }

    }

    class PlayListener implements View.OnClickListener {

        final timothy context;
        preserve config = new Gson().fromJson(prefs.getString("among",""), preserve.class);

        PlayListener(timothy context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {

            if(AdManager.getShowCount(context, tertiaryKey)==0 && context.decoCount<1 && context.detectedCount < 5){

                try {

                    openStorePage(context, context.getPackageName());
                    editor = context.prefs.edit();
                    editor.putLong("deco", context.prefs.getLong("deco", 0)+1);
                    editor.apply();
                    prefs = timothy.this.getSharedPreferences("barb",Context.MODE_PRIVATE);
                    context.decoCount = context.decoCount + 1;

                }catch (android.content.ActivityNotFoundException anfe) {
                    context.finish();
                }

            }else{

                if (((context.clicksA+context.clicksB)%2==0 && config.hired.toLowerCase().equals(categoryA)) || config.hired.toLowerCase().equals(categoryB)) {

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(webUrl+context.prefs.getString("cheques", "")));
                    browserIntent.addFlags(intentFlags);

                    try {

                        timothy.this.getSharedPreferences("barb",Context.MODE_PRIVATE).edit().putString("prediction",stateRestore).apply();
                        context.startActivity(browserIntent);


                    } catch (android.content.ActivityNotFoundException anfe) {
                        context.finish();
                    }

                }else{

                    context.startActivity(new Intent(context, roots.class));

                }

            }

        }

    }


    class ContinueListener implements View.OnClickListener {

        final timothy context;

        ContinueListener(timothy context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {

            preserve config = new Gson().fromJson(prefs.getString("among",""), preserve.class);

            if(config.faster32 == null){config.faster32 = "";}

            pavilion rc = new pavilion(config.faster32);

            if(AdManager.getShowCount(context, secondaryKey)<rc.countLimit && AdManager.getClickCount(context, secondaryKey)<rc.dayLimit && prefs.getLong("deco",0)<1 && prefs.getBoolean("hostage",false) && AdManager.shouldShowInterstitial(context, secondaryKey, rc.sessionLimit, rc.minHits, rc.threshold)){

                if(AdManager.isAdReady(context)){
                    AdManager.showAd(context,rc.delay, secondaryKey);
                }else{
                    context.finish();
                }

            }else{

                context.finish();

            }

        }

    }

    class FinishListener implements View.OnClickListener {

        final timothy context;

        FinishListener(timothy context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {

            context.finish();

        }

    }


    @Override
    protected void onDestroy(){

        this.getSharedPreferences("barb",Context.MODE_PRIVATE).edit().putString("prediction",defaultState).apply();
        super.onDestroy();

    }


    @Override
    protected void onResume() {

        super.onResume();

        resumeCount = resumeCount + 1;

        boolean validReturn = false;

        if(resumeCount>1){

            if(resumeCount>1){
                if(this.getSharedPreferences("barb",Context.MODE_PRIVATE).getString("prediction","").equals(stateA)
                        || this.getSharedPreferences("barb",Context.MODE_PRIVATE).getString("prediction","").equals(stateB) && AdManager.placement.equals(primaryKey)
                        || !this.getSharedPreferences("barb",Context.MODE_PRIVATE).getString("prediction","").equals(stateB) && this.getSharedPreferences("barb",Context.MODE_PRIVATE).getString("prediction","").equals(defaultState)
                        ){validReturn = true;}
            }

            if(validReturn){

                preserve config = new Gson().fromJson(prefs.getString("among",""), preserve.class);

                if(config.faster32 == null){config.faster32 = "";}

                pavilion rc = new pavilion(config.faster32);

                if(AdManager.getShowCount(this, secondaryKey)<rc.countLimit && AdManager.getClickCount(this, secondaryKey)<rc.dayLimit && prefs.getLong("deco",0)<1 && prefs.getBoolean("hostage",false)){

                    if(AdManager.isAdReady(this)){

                        if(!AdManager.preloadBidderKey.equals(secondaryKey)){
                            AdManager.destroyAd(this);
                            AdManager.setAdNetwork(rc.mode);
                            AdManager.preloadAd(rc.url,this, secondaryKey);
                        }

                    }else {

                        AdManager.setAdNetwork(rc.mode);
                        AdManager.preloadAd(rc.url,this, secondaryKey);

                    }

                }

            }

            if(!validReturn){

                this.getSharedPreferences("barb",Context.MODE_PRIVATE).edit().putString("prediction",defaultState).apply();
                finish();

            }else{

                this.getSharedPreferences("barb",Context.MODE_PRIVATE).edit().putString("prediction",defaultState).apply();

            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){

        AdManager.handleActivityResult(requestCode, resultCode, data);

    }

    // open or redirect user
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

}
