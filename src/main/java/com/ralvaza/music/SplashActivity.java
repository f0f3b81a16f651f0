/*
 * Shows a splash layout for one second, then opens MainActivity and finishes. Back presses are
 * ignored meanwhile, and a pending launch is removed if the splash is destroyed first.
 */
package com.ralvaza.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity {

    Handler splashHandler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashHandler.postDelayed(navigateRunnable,1000);

    }

    Runnable navigateRunnable=new Runnable() {
        @Override
        public void run() {
            // The runnable removes any other pending copy of itself before navigating, so
            // MainActivity is started only once.
            splashHandler.removeCallbacks(this);
            navigateToMain();
        }
    };
    @Override
    public void onBackPressed() {
    }

    private void navigateToMain(){
        // MainActivity is started with ACTION_GET_CONTENT as its action.
        Intent mainIntent= new Intent(this,MainActivity.class).setAction(Intent.ACTION_GET_CONTENT);
        startActivity(mainIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the delayed launch so MainActivity does not open after the splash has been closed.
        splashHandler.removeCallbacks(navigateRunnable);
    }
}
