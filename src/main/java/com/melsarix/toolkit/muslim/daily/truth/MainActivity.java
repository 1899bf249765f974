/*
 * Hosts the app's two screens in one container. onCreate opens the static preference stores, wires
 * both buttons to onClick and starts on prayer times, and each click replaces the container with a
 * newly built fragment. The activity keeps itself in a static field so that the static permission
 * helpers have an activity to check and ask from. Those helpers work only after onCreate has run.
 */
package com.melsarix.toolkit.muslim.daily.truth;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.melsarix.toolkit.muslim.daily.truth.fragments.NamazTimeFragment;
import com.melsarix.toolkit.muslim.daily.truth.fragments.QuranFragment;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;
import com.melsarix.toolkit.muslim.daily.truth.util.AppPreferences;

import rooh.apps.naaz.com.quran.QuranPreferences;

/**
 * The start: shows the prayer times, or the Quran screen, in one container, switched by the two
 * buttons above it.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener
{

    /**
     * Set in onCreate and never cleared. The static permission methods read it, so they must not
     * run before the first onCreate.
     */
    private static MainActivity instance;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        instance = this;
        // Both preference stores are static and must exist before any screen reads them.
        new QuranPreferences(this);
        new AppPreferences(this);
        setContentView(R.layout.activity_main);
        findViewById(R.id.namaz_button).setOnClickListener(this);
        findViewById(R.id.quran_button).setOnClickListener(this);
        showFragment(R.id.container, new NamazTimeFragment());
    }

    @Override
    public void onClick(View view)
    {
        // Any view other than the Quran button, including the prayer-times button, shows a
        // NamazTimeFragment. Each tap builds a new fragment instead of reusing the one on screen.
        if (view.getId() == R.id.quran_button)
            showFragment(R.id.container, new QuranFragment());
        else
            showFragment(R.id.container, new NamazTimeFragment());
    }

    /**
     * True when the app may write to external storage; otherwise it asks for the permission and
     * returns false, and the user taps again once it is granted.
     */
    public static boolean requestQuranStoragePermission()
    {
        if (ContextCompat.checkSelfPermission(instance, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            return true;
        // Request code 128 is only passed on here. The user's answer arrives later and
        // asynchronously, which is why false is returned at once.
        ActivityCompat.requestPermissions(instance, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 128);
        return false;
    }

    /**
     * Asked before a surah's file is deleted. The id is not kept: the delete is tapped again once
     * the permission is granted.
     */
    public static boolean requestStoragePermission(String surahId)
    {
        // surahId takes no part; the answer depends only on the write permission.
        return requestQuranStoragePermission();
    }
}
