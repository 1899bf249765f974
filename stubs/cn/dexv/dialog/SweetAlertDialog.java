// Stand-in for the SweetAlertDialog library's dialog: a framework Dialog built in code with a
// coloured type mark, a title, an optional content text and cancel/confirm buttons.
package cn.dexv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    private final View typeMark;
    private final TextView titleView;
    private final TextView contentView;
    private final Button cancelButton;
    private final Button confirmButton;
    private String titleText;
    private CharSequence contentText;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog dialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        typeMark = new View(context);
        int markSize = (int) (40 * density);
        root.addView(typeMark, new LinearLayout.LayoutParams(markSize, markSize));

        titleView = new TextView(context);
        titleView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, pad, 0, 0);
        root.addView(titleView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextColor(Color.rgb(0x55, 0x55, 0x55));
        contentView.setTextSize(15);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, pad / 2, 0, 0);
        contentView.setVisibility(View.GONE);
        root.addView(contentView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(0, pad, 0, 0);
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(pad / 2, 0, pad / 2, 0);

        cancelButton = new Button(context);
        cancelButton.setBackgroundColor(Color.rgb(0xD0, 0xD0, 0xD0));
        cancelButton.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(this);
            } else {
                dismiss();
            }
        });
        buttons.addView(cancelButton, buttonParams);

        confirmButton = new Button(context);
        confirmButton.setBackgroundColor(Color.rgb(0x3F, 0x7F, 0xBF));
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setText("OK");
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(this);
            } else {
                dismiss();
            }
        });
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(buttonParams));

        setContentView(root);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        changeAlertType(alertType);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        titleView.setText(text);
        return this;
    }

    public String getTitleText() {
        return titleText;
    }

    public SweetAlertDialog setContentText(String text) {
        return setContentText(text, true);
    }

    public SweetAlertDialog setContentText(CharSequence text, boolean keepSpans) {
        contentText = (text == null || keepSpans) ? text : text.toString();
        contentView.setText(contentText);
        contentView.setVisibility(contentText == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public CharSequence getContentText() {
        return contentText;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public void changeAlertType(int alertType) {
        int color;
        switch (alertType) {
            case ERROR_TYPE:
                color = Color.rgb(0xE5, 0x39, 0x35);
                break;
            case SUCCESS_TYPE:
                color = Color.rgb(0x43, 0xA0, 0x47);
                break;
            case WARNING_TYPE:
                color = Color.rgb(0xFB, 0x8C, 0x00);
                break;
            // Any other type gets a grey mark; the library also has custom-image and progress
            // types with their own views.
            default:
                color = Color.rgb(0x9E, 0x9E, 0x9E);
                break;
        }
        typeMark.setBackgroundColor(color);
    }

    public void dismissWithAnimation() {
        // This closes at once, unlike the library's dialog, which plays its closing animation
        // first.
        dismiss();
    }
}
