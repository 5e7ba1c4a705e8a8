/*
 * Shows an exit confirmation screen with a banner ad and up to four pulsing promo icons. onCreate
 * loads the ad, starts the zoom animations and fills the icons from AdHelper.getPromoApps. The
 * listener classes close the screen with result 847 (exit button, second back press, or no promos)
 * or 848 (cancel button). Tapping an icon opens its store page through openMarket, and the ad view
 * is paused, resumed and destroyed along with the activity.
 */
package com.galnotor.pianomaster.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.galnotor.pianomaster.R;

import java.util.Vector;

public class ExitActivity extends Activity implements Animation.AnimationListener {
    private Button cancelButton;
    private Button exitButton;

    private Animation zoomOut;
    private Animation zoomIn;
    private AdView adView;
    /**
     * Counts back presses; it is never reset, so the second press in the activity's life finishes
     * it.
     */
    private int clickCount = 0;
    private ImageView zeroView;
    private ImageView oneView;
    private ImageView twoView;
    private ImageView threeView;

    /**
     * Must run after onCreate has found both buttons, since it dereferences both fields.
     */
    private void setupListeners(){
        exitButton.setOnClickListener(new ExitOkListener(this));
        cancelButton.setOnClickListener(new ExitCancelListener(this));
    }


    @Override
    public void onAnimationEnd(Animation animation){
        // Ping-pong loop: when zoomIn ends, all four icons start zoomOut, and when zoomOut ends,
        // they start zoomIn again, so the pulsing keeps going while the activity lives. The four
        // views share both Animation objects.
        if(animation == zoomIn){
            zeroView.startAnimation(zoomOut);
            oneView.startAnimation(zoomOut);
            twoView.startAnimation(zoomOut);
            threeView.startAnimation(zoomOut);
        }
        if(animation == zoomOut){
            zeroView.startAnimation(zoomIn);
            oneView.startAnimation(zoomIn);
            twoView.startAnimation(zoomIn);
            threeView.startAnimation(zoomIn);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation){

    }

    @Override
    public void onAnimationStart(Animation animation){

    }


    final void openMarket(String packageName){
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    /**
     * One listener instance serves all four icons; it reads the PromoApp from each view's tag.
     */
    private View.OnClickListener clickListener = new PromoClickListener(this);

    @Override
    public void onBackPressed(){

        ++clickCount;
        // super.onBackPressed is not called, so the first press does nothing visible; the second
        // finishes with the same result code as the exit button.
        if(clickCount >= 2){
            setResult(847);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        adView = new AdView(this);
        adView.setAdSize( AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.ADMOB_BANNER_ID_TWO));

        LinearLayout layout = findViewById(R.id.adHolder);
        layout.addView(adView);
        adView.loadAd( AdHelper.buildAdRequest());

        zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        zoomIn.setAnimationListener(this);
        zoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        zoomOut.setAnimationListener(this);


        zeroView = findViewById(R.id.ivZero);
        oneView = findViewById(R.id.ivOne);
        twoView = findViewById(R.id.ivTwo);
        threeView = findViewById(R.id.ivThree);

        zeroView.startAnimation(zoomIn);
        oneView.startAnimation(zoomIn);
        twoView.startAnimation(zoomIn);
        threeView.startAnimation(zoomIn);

        zeroView.setOnClickListener(clickListener);
        oneView.setOnClickListener(clickListener);
        twoView.setOnClickListener(clickListener);
        threeView.setOnClickListener(clickListener);

        // All icons start hidden; each is shown only when there is a promo app for its slot.
        zeroView.setVisibility(View.GONE);
        oneView.setVisibility(View.GONE);
        twoView.setVisibility(View.GONE);
        threeView.setVisibility(View.GONE);

        Vector<PromoApp> apps = AdHelper.getPromoApps(this);
        // Apps fill the slots in the order one, zero, three, two. With no apps, runOnUiThread runs
        // ExitResultRunnable at once, because onCreate is already on the UI thread. That sets
        // result 847 and calls finish, and the rest of onCreate still runs before the activity
        // closes.
        if(apps.size() > 0){
            oneView.setVisibility(View.VISIBLE);
            // The tag carries the PromoApp that PromoClickListener casts back on a tap.
            oneView.setTag(apps.elementAt(0));
            oneView.setImageResource(apps.elementAt(0).iconResId);
        }else{
            runOnUiThread(new ExitResultRunnable(this));
        }

        if(apps.size() > 1){
            zeroView.setVisibility(View.VISIBLE);
            zeroView.setTag(apps.elementAt(1));
            zeroView.setImageResource(apps.elementAt(1).iconResId);
        }
        if(apps.size() > 2){
            threeView.setVisibility(View.VISIBLE);
            threeView.setTag(apps.elementAt(2));
            threeView.setImageResource(apps.elementAt(2).iconResId);
        }
        if(apps.size() > 3){
            twoView.setVisibility(View.VISIBLE);
            twoView.setTag(apps.elementAt(3));
            twoView.setImageResource(apps.elementAt(3).iconResId);
        }

        cancelButton = findViewById(R.id.buttonCancel);
        exitButton = findViewById(R.id.buttonExit);

        setupListeners();

    }

    @Override
    protected void onDestroy(){
        // The null checks cover lifecycle calls that arrive before onCreate has assigned adView.
        if(adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause(){
        if(adView != null) adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
        if(adView != null) adView.resume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);

    }
}
