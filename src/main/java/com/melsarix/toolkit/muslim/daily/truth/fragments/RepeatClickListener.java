package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;
import android.widget.Toast;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import rooh.apps.naaz.com.quran.QuranPreferences;

class RepeatClickListener implements View.OnClickListener {
    final QuranFragment fragment;

    RepeatClickListener(QuranFragment fragment1)
    {
        fragment = fragment1;
    }

    /**
     * flag holds the value before the flip, so !flag is the new state. Toast duration 0 is
     * LENGTH_SHORT. The button turns white when repeat turns on and gray when off.
     */
    @Override
    public void onClick(View v)
    {
        boolean flag = QuranPreferences.isOnRepeat();
        QuranPreferences.setOnRepeat(!flag);
        if(!flag)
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
