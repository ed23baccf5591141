/*
 * Hosts the theme's landing screen, which shows a banner ad, preloads an interstitial ad and links
 * its buttons to store pages, a web page and ExActivity. onCreate has to run first, because the
 * lifecycle overrides and click handlers use the adView and interstitial fields it assigns. The
 * interstitial is shown, if it has loaded, just before the activity finishes from onButtonClick1
 * or from the back dialog's close button. Back presses go through a flag that a Handler clears
 * after two seconds.
 */
package com.cylavo.dialer.theme.blackgraphite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity{

    public static final String[] DIALER_ACTIVITIES = {".DialActivity", ".PrefActivity", ".ThemeSelectActivity"};

    private AdView adView;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // Removing ActionBar,Title of the app
          setContentView(R.layout.activity);

        //  Ads=================================================================================================
          adView = this.findViewById(R.id.adView);
        // The banner request marks the emulator as a test device; the interstitial request below
        // marks none.
        AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
            .addTestDevice("")
            .build();
        adView.loadAd(adRequest);

        // Loaded once here and shown later, and each show is guarded by isLoaded, so a slow or
        // failed load just skips the ad.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.ads_fill));
        interstitial.loadAd(new AdRequest.Builder()
            .build());

      }


      /**
       * Pause and destroy reach the banner before the superclass call and resume reaches it after,
       * so the ad view is active only while the activity is in front.
       */
      public void onPause(){
        adView.pause();
        super.onPause();
      }

      public void onResume(){
          super.onResume();
          adView.resume();
      }

      public void onDestroy(){
        adView.destroy();
        super.onDestroy();
      }


    
    public void onButtonClickAd(View v) {
          String marketuriString = "market://search?q=pub: exampledev";
          Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
          startActivity(EMarketintent);
    }

    public void onButtonClickGoogle(View v) {
        Uri uri = Uri.parse("https://social.example/developer/posts");
        Intent myWebLink = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(myWebLink);

    }
    
  // метод производит выход из программы при повторном нажатии кнопки "вернуться", а при первом нажатии показывает диалог
    private boolean doubleBackToExitPressedOnce;
    @Override

    public void onBackPressed() {
        // The flag holds only between a first press and its delayed reset, so a second press must
        // fall in that window to leave.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton("Google Plus", new DialogInterface.OnClickListener(){
                public void onClick(DialogInterface dialog, final int id) {
                    Uri uri = Uri.parse("https://social.example/developer/posts");
                    Intent myWebLink = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(myWebLink);
                    }
                });
            builder.setNegativeButton("Close", new DialogInterface.OnClickListener(){
                public void onClick(DialogInterface dialog, final int id) {
                    // Shows the interstitial if it is ready and then finishes, in the same order
                    // as onButtonClick1.
                    if (interstitial.isLoaded()) {interstitial.show();}
                    finish();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.setTitle(R.string.gogle_plus);
            alertDialog.setMessage(getString(R.string.google_plus_podrobno));
            // Cancelable, so a tap outside or a back press closes the dialog while the flag stays
            // set.
            alertDialog.setCancelable(true);
            alertDialog.show();
            // Clears the flag 2000 ms later on this thread's handler; with presses at 0 and 1500
            // ms the app exits, but a press at 2500 ms shows the dialog again.
            new Handler().postDelayed(new Runnable() {
            @Override
                  
                 public void run() {
                    doubleBackToExitPressedOnce=false;                
                 }
            }, 2000);
        }
    }

    public void onButtonClick1(View v) {
        
        // Starts ExActivity, which opens the dialer or offers its store page, then shows the
        // interstitial if loaded and closes this screen.
        Intent intent = new Intent(this, ExActivity.class);
            startActivity(intent);
            if (interstitial.isLoaded()) { interstitial.show(); }
            finish();
    }
    
    /**
     * This and the handlers below each open one theme's store page by package id; this one points
     * at the current package.
     */
    public void onButtonClick5(View v) {
        String marketuriString = "market://details?id=com.cylavo.dialer.theme.blackgraphite";
        Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
        startActivity(EMarketintent);
    }

    public void onButtonClick6(View v) {
        String marketuriString = "market://details?id=com.cylavo.dialer.theme.whitegraphite";
        Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
        startActivity(EMarketintent);
    }

    public void onButtonClick3(View v) {
        String marketuriString = "market://details?id=com.cylavo.dialer.theme.lightblueal";
        Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
        startActivity(EMarketintent);
    }
    public void onButtonClick4(View v) {
        String marketuriString = "market://details?id=com.cylavo.dialer.theme.lightgreenal";
        Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
        startActivity(EMarketintent);
    }
    public void onButtonClick7(View v) {
        String marketuriString = "market://details?id=com.cylavo.dialer.theme.lightal";
        Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
        startActivity(EMarketintent);
    }
}
