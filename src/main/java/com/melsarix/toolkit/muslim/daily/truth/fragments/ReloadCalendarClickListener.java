/*
 * Reloads the prayer-time fragment through NamazTimeFragment.reload() on each click.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;

final class ReloadCalendarClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        NamazTimeFragment.reload();
    }
}
