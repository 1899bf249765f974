package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;
import android.widget.Toast;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import rooh.apps.naaz.com.quran.QuranPreferences;

class RepeatClickListener implements View.OnClickListener {
    final QuranFragment fragment;

    RepeatClickListener(QuranFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * wasOn holds the value before the flip, so !wasOn is the new state. The button turns white
     * when repeat turns on and gray when off.
     */
    @Override
    public void onClick(View v)
    {
        boolean wasOn = QuranPreferences.isOnRepeat();
        QuranPreferences.setOnRepeat(!wasOn);
        if(!wasOn)
        {
            Toast.makeText(fragment.activity, fragment.getResources().getString(R.string.repeat_on), Toast.LENGTH_SHORT).show();
            fragment.repeatButton.setColorFilter(QuranFragment.whiteColor);
        } else
        {
            Toast.makeText(fragment.activity, fragment.getResources().getString(R.string.repeat_off), Toast.LENGTH_SHORT).show();
            fragment.repeatButton.setColorFilter(QuranFragment.grayColor);
        }
    }
}
