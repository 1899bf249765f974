/*
 * Used as the cancel-button handler of the delete confirmation; it closes, with animation, the
 * dialog it was built with rather than the one passed to onClick.
 */
package rooh.apps.naaz.com.quran.adapter;

import cn.dexv.dialog.SweetAlertDialog;

class DialogDismissListener implements SweetAlertDialog.OnSweetClickListener {
    final SweetAlertDialog dialog;
    final SurahListAdapter adapter;

    DialogDismissListener(SurahListAdapter surahListAdapter, SweetAlertDialog sweetAlertDialog) {
        adapter = surahListAdapter;
        dialog = sweetAlertDialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismissWithAnimation();
    }
}
