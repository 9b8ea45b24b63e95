// Stand-in for the host camera app's main activity: it does the host's part of the start, no more.
package com.google.android.apps.camera.legacy.app.activity.main;

import android.app.Activity;
import android.os.Bundle;

import com.AGC;
import com.Lanlavia.Lens;
import com.Lanlavia.Pref;
import com.lanlaren.CrashHandler;

import unnamed.BuildChannel;
import unnamed.CamcorderFlags;
import unnamed.DeveloperSettings;
import unnamed.DeviceCapabilities;
import unnamed.FlagDefaults;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashHandler.initHandler(this);
        AGC.initDevice();
        DeveloperSettings settings = new DeveloperSettings();
        FlagDefaults.applyBaseFlags(settings.defaults, settings);
        FlagDefaults.applyRolloutFlags(settings.defaults, settings, BuildChannel.FISHFOOD);
        CamcorderFlags.applyCamcorderDefaults(settings.defaults, new DeviceCapabilities());
        // The mod's preference listener comes first, so the HDRnet preference that
        // setDeveloperSettings seeds reaches the HDRnet setting; the settings are set before
        // new AGC(): the preferences it writes reach AGC.developerSettings through the listener.
        Pref.getInstance();
        AGC.setDeveloperSettings(settings);
        new AGC();
        Lens.handleIntent(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CrashHandler.isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        CrashHandler.isForeground = false;
    }
}
