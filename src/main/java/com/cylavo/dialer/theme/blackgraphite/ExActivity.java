/*
 * Launches the dialer's activities from this theme package and then closes itself, or asks the
 * user to install the dialer when it is missing. onCreate walks DIALER_ACTIVITIES in order and
 * starts an explicit intent for each class in the dialer package. An ActivityNotFoundException
 * from any start switches to a dialog whose buttons either open the dialer's store listing or just
 * finish.
 */
package com.cylavo.dialer.theme.blackgraphite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class ExActivity extends Activity {
    /**
     * Suffixes joined to the dialer package name; onCreate starts them in this listed order.
     */
    public static final String[] DIALER_ACTIVITIES = {".DialActivity", ".PrefActivity", ".ThemeSelectActivity"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            for(String str: DIALER_ACTIVITIES) {
                // The full class name joins the package with a suffix, e.g. "com.cylavo.dialer"
                // + ".DialActivity".
                Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.cylavo.dialer", "com.cylavo.dialer"+str);
                // The flags bring an already running target forward instead of stacking a new
                // copy, and show no transition animation.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }

        // Reached only when all three starts succeed; a throw at any step keeps the earlier starts
        // and skips both the rest and this call.
        finish();
        } catch (android.content.ActivityNotFoundException e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
                public void onClick(DialogInterface dialog, final int id) {
                    String marketuriString = "market://details?id=com.cylavo.dialer";
                    Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
                    startActivity(EMarketintent);
                    finish();
                    }
                });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
                public void onClick(DialogInterface dialog, final int id) {
                    finish();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.setTitle("ExDialer not installed ");
            alertDialog.setMessage("Please install ExDialer first before use of ExDialer themes.");
            alertDialog.show();
        }
        
    }
}
