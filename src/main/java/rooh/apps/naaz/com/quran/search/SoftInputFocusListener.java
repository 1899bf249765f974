/*
 * Focus listener for the search field that sets the dialog window to keep the soft keyboard always
 * visible once focus arrives; losing focus changes nothing.
 */
package rooh.apps.naaz.com.quran.search;

import android.view.View;
import android.view.WindowManager;

class SoftInputFocusListener implements View.OnFocusChangeListener {

    final SearchDialog dialog;

    SoftInputFocusListener(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

}
