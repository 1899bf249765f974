/*
 * Dialog that searches surahs by name through an auto-complete field. On construction it loads
 * every surah and its name from SuraList, then wires up the views. Typing filters the list into
 * the SurahAdapter, and picking a suggestion is handled by SurahClickListener. Focusing the field
 * keeps the soft keyboard open through SoftInputFocusListener. Both buttons hide the keyboard and
 * close the dialog. The context and surahNames fields are package-visible because the click
 * listener reads them.
 */
package rooh.apps.naaz.com.quran.search;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import java.util.ArrayList;
import java.util.List;

import rooh.apps.naaz.com.quran.model.Surah;
import rooh.apps.naaz.com.quran.suras.SuraList;

public class SearchDialog extends Dialog implements View.OnClickListener, TextWatcher {

    private AppCompatAutoCompleteTextView searchInput;
    private TextInputLayout inputLayout;
    private AppCompatTextView cancelButton, okButton;

    private SurahAdapter adapter;
    private List<Surah> surahs;
    private SuraList repository;

    Context context;
    List<String> surahNames;

    public SearchDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        setContentView(R.layout.search_dialog);
        try {
            // Any failure here is swallowed, so the dialog simply keeps the theme's window
            // background.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception ex) {
            // ignore
        }
        this.context = context;

        this.repository = new SuraList(context);
        this.surahs = repository.fetchSuras();
        // surahNames keeps the full, unfiltered order, and SurahClickListener derives the surah
        // number from a name's index in it.
        this.surahNames = repository.getNames(this.surahs);
        // Must run after the lists are loaded, because initViews hands them to the adapter.
        initViews();
    }

    /**
     * Case-insensitive substring match against each name. The caller must pass text that is
     * already lowercased, and empty text matches every surah.
     */
    private List<Surah> filterSurahs(String text) {
        List<Surah> newSurahs = new ArrayList<Surah>();

        for (Surah surah : this.surahs) {
            if (surah.getSurahName().toLowerCase().contains(text)) {
                newSurahs.add(surah);
            }
        }

        return newSurahs;
    }

    private void onConfirm() {
        dismiss();
    }

    public void initViews() {
        searchInput = (AppCompatAutoCompleteTextView) findViewById(R.id.location_ET);
        inputLayout = (TextInputLayout) findViewById(R.id.location_TIL);

        cancelButton = (AppCompatTextView) findViewById(R.id.cancelTV);
        okButton = (AppCompatTextView) findViewById(R.id.okTV);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        searchInput.setOnItemClickListener(itemClickListener);
        searchInput.setOnFocusChangeListener(new SoftInputFocusListener(this));

        adapter = new SurahAdapter(context, R.layout.autosuggest_item, this.surahs, this.surahNames.toArray(new String[this.surahNames.size()]));
        searchInput.setThreshold(1); //will start working from first character

        searchInput.setAdapter(adapter);
        searchInput.addTextChangedListener(this);
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when
     * initViews registers it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new SurahClickListener(this);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {
            // Each keystroke replaces the adapter's list with the matches. On failure the stack
            // trace is printed and the previous list stays.
            List<Surah> updatedSurahs = filterSurahs(s.toString().toLowerCase());
            this.adapter.updateSurahs(updatedSurahs);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first, whichever button was pressed.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        if (view.getId() == R.id.okTV) {
            onConfirm();
        } else if (view.getId() == R.id.cancelTV) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
