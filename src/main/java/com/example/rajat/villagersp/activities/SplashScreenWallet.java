/*
 * Plays a three-step intro animation and then opens VillagersWallet. First the card zooms out. Its
 * end listener fades in the title, whose start listener makes the title visible and whose end
 * listener calls endAnimation. endAnimation fades in the tagline, and 1300 ms after that ends it
 * starts VillagersWallet and finishes this screen. The shared handler holds that delayed start so
 * onDestroy can drop it.
 */
package com.example.rajat.villagersp.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.example.rajat.villagersp.R;

public class SplashScreenWallet extends AppCompatActivity {

    private TextView tagline;
    private TextView villagersWalletText;
    private Animation animation_zoomout, animation_fadein, animation_fadeout ,animation_fadein_tagline;

    private Typeface caviarDreams,caviarDreamsBold;
    private CardView card_splash;
    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the layout inflates with the wallet theme.
        setTheme(R.style.WalletSplashTheme);
        setContentView(R.layout.activity_splash_screen_wallet);

        //Animations
        animation_zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout_card_in_wallet);
        animation_fadein = AnimationUtils.loadAnimation(this, R.anim.fade_in_wallet_text);
        animation_fadein_tagline = AnimationUtils.loadAnimation(this,R.anim.fadein_tagline);

        card_splash = (CardView) findViewById(R.id.splashcard);
        villagersWalletText = (TextView) findViewById(R.id.villagersWallet);
        tagline = (TextView)findViewById(R.id.bestWay);

        //Loading Fonts
        caviarDreams = Typeface.createFromAsset(getAssets(),"CaviarDreams.ttf");
        // Typefaces are read from the app's assets folder by file name. Both fonts must be present
        // there.
        caviarDreamsBold = Typeface.createFromAsset(getAssets(),"Caviar_Dreams_Bold.ttf");

        villagersWalletText.setTypeface(caviarDreamsBold);
        tagline.setTypeface(caviarDreams);

        //Start Animation
        card_splash.startAnimation(animation_zoomout);

        // The listener is attached after startAnimation. Animations advance on later frames, so
        // the end callback still reaches this listener.
        animation_zoomout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                villagersWalletText.startAnimation(animation_fadein);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

       animation_fadein.setAnimationListener(new Animation.AnimationListener(){

           @Override
           public void onAnimationStart(Animation animation) {
               // The title becomes visible just as its fade begins, so it appears together with
               // the animation.
               villagersWalletText.setVisibility(View.VISIBLE);
           }

           @Override
           public void onAnimationEnd(Animation animation) {
               endAnimation();
           }

           @Override
           public void onAnimationRepeat(Animation animation) {

           }
       });
    }

    /**
     * Third step, run only after the title fade ends. It attaches the tagline listener right after
     * starting the animation, for the same frame-timing reason as the first step.
     */
    public void endAnimation(){

        tagline.startAnimation(animation_fadein_tagline);
        animation_fadein_tagline.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
          // Makes the tagline visible just as its fade begins.
          tagline.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Waits 1300 ms after the tagline fade before moving on.
                handler.postDelayed(new Runnable(){

                    @Override
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(),VillagersWallet.class);
                        startActivity(intent);
                        // Finishing removes the splash from the back stack, so Back from the
                        // wallet does not return to it.
                        finish();
                    }
                },1300);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        // Drops the pending Runnable, so leaving during the 1300 ms pause does not open
        // VillagersWallet afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
