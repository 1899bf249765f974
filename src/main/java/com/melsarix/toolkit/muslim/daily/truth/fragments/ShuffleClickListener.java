package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;
import android.widget.Toast;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import rooh.apps.naaz.com.quran.QuranPreferences;

class ShuffleClickListener implements View.OnClickListener {
    final QuranFragment fragment;

    ShuffleClickListener(QuranFragment fragment1)
    {
        fragment = fragment1;
    }

    /**
     * flag holds the value before the flip, so !flag is the new state. Toast duration 0 is
     * LENGTH_SHORT. The button turns white when shuffle turns on and gray when off.
     */
    @Override
    public void onClick(View v)
    {
        boolean flag = QuranPreferences.isOnShuffle();
        QuranPreferences.setOnShuffle(!flag);
        if(!flag)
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
