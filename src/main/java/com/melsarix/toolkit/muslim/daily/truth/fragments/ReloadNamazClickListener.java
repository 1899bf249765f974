/*
 * Calls NamazTimeFragment.reload() whenever the attached view is clicked.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;

final class ReloadNamazClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        NamazTimeFragment.reload();
    }
}
