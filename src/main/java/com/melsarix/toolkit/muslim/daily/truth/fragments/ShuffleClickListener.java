package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;
import android.widget.Toast;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import rooh.apps.naaz.com.quran.QuranPreferences;

class ShuffleClickListener implements View.OnClickListener {
    final QuranFragment fragment;

    ShuffleClickListener(QuranFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * wasOn holds the value before the flip, so !wasOn is the new state. The button turns white
     * when shuffle turns on and gray when off.
     */
    @Override
    public void onClick(View v)
    {
        boolean wasOn = QuranPreferences.isOnShuffle();
        QuranPreferences.setOnShuffle(!wasOn);
        if(!wasOn)
        {
            Toast.makeText(fragment.activity, fragment.getResources().getString(R.string.shuffle_on), Toast.LENGTH_SHORT).show();
            fragment.shuffleButton.setColorFilter(QuranFragment.whiteColor);
        } else
        {
            Toast.makeText(fragment.activity, fragment.getResources().getString(R.string.shuffle_off), Toast.LENGTH_SHORT).show();
            fragment.shuffleButton.setColorFilter(QuranFragment.grayColor);
        }
    }
}
