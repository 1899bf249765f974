/*
 * Wires the three menu views found in the fragment's root so that a click on the settings button,
 * the dimmer or the reset item runs toggle, which switches between the button and the open menu.
 * Construction overwrites the static fields, so the most recently built fragment view owns the
 * menu. toggleDimmer and the dialog listeners read those fields afterward.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

/**
 * The prayer-times screen's settings menu. The settings button opens it over a dimmer and the
 * dimmer closes it; its reset item asks, in dialog, before AppPreferences is cleared. The views
 * are static so MenuDimmerListener and the dialog's listeners can reach them.
 */
class MenuHolder implements View.OnClickListener
{

    static View settingsFab;
    static View menuLayout;
    static View dimmer;
    static Dialog dialog;
    static Context context;
    /**
     * Told of each open and close. toggle calls it directly, not through a FloatingActionMenu.
     */
    private final com.github.clans.fab.FloatingActionMenu.OnMenuToggleListener toggleListener = new MenuDimmerListener(this);

    MenuHolder(View rootView)
    {
        context = rootView.getContext();
        settingsFab = rootView.findViewById(R.id.namaz_settings);
        menuLayout = rootView.findViewById(R.id.namaz_menu_layout);
        dimmer = rootView.findViewById(R.id.namaz_dimmer);
        settingsFab.setOnClickListener(this);
        dimmer.setOnClickListener(this);
        rootView.findViewById(R.id.reset_item).setOnClickListener(this);
    }

    /**
     * Opening hides the settings button before the listener hears of it and shows the menu after;
     * closing hides the menu and brings the button back first.
     */
    void toggle()
    {
        // The settings button's visibility is the only record of whether the menu is open.
        if (settingsFab.getVisibility() == View.VISIBLE)
        {
            settingsFab.setVisibility(View.GONE);
            toggleListener.onMenuToggle(true);
            menuLayout.setVisibility(View.VISIBLE);
        } else
        {
            menuLayout.setVisibility(View.INVISIBLE);
            settingsFab.setVisibility(View.VISIBLE);
            toggleListener.onMenuToggle(false);
        }
    }

    /**
     * Fades the dimmer in to 0.85 alpha or out, over 150 ms, as QuranFragment does.
     */
    static void toggleDimmer(boolean show)
    {
        // Start and end alpha swap with the direction, so a hide starts from the value a show
        // ended on.
        Animation animation = show ? new AlphaAnimation(0.0F, 0.85F) : new AlphaAnimation(0.85F, 0.0F);
        animation.setDuration(150L);
        dimmer.startAnimation(animation);
        dimmer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view)
    {
        toggle();
        // toggle runs first for every click, so tapping the reset item closes the menu before its
        // dialog opens. The dialog goes into the static field so the yes and no listeners can
        // dismiss it.
        if (view.getId() == R.id.reset_item)
        {
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_reset);
            dialog.findViewById(R.id.reset_yes).setOnClickListener(new ResetConfirmClickListener());
            dialog.findViewById(R.id.reset_no).setOnClickListener(new ClearDialogClickListener());
            dialog.show();
        }
    }
}
