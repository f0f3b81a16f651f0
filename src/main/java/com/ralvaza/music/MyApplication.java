/*
 * Sets up process-wide configuration once when the application starts, before any activity runs.
 * MultiDex is installed before the parent onCreate, then the static NetworkConfig fields and the
 * ad debug flag are filled in for the rest of the app to read.
 */
package com.ralvaza.music;

import android.support.multidex.MultiDex;

import com.ralvaza.music.config.NetworkConfig;
import com.ralvaza.music.utils.HashUtil;

import java.util.HashMap;

import mansuite.ads.config.AdConfig;
import mansuite.ads.view.AdsApplication;

public class MyApplication extends AdsApplication {
    @Override
    public void onCreate() {
        MultiDex.install(this.getApplicationContext());

        super.onCreate();

        // The app key comes from the app's own signature, passed through HashUtil.encode.
        NetworkConfig.appKey = HashUtil.encode(HashUtil.getSignature(this));
        NetworkConfig.appSecret = HashUtil.encode("".getBytes());

        NetworkConfig.adUrl = HashUtil.encode("".getBytes());
        NetworkConfig.statUrl = HashUtil.encode("".getBytes());
        NetworkConfig.updateUrl = HashUtil.encode("".getBytes());
        NetworkConfig.configUrl = HashUtil.encode("".getBytes());
        NetworkConfig.fallbackUrl = HashUtil.encode("".getBytes());

        // A fresh map replaces any earlier headers, so the User-Agent is the only header set here.
        NetworkConfig.headers = new HashMap<>();
        NetworkConfig.headers.put("User-Agent",
                "Mozilla/5.0 (Windows NT 6.1; rv:14.0) Gecko/20100101 Firefox/14.0.1");

        AdConfig.debug = false;

    }
}
