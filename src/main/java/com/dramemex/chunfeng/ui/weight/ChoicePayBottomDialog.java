/*
 * Shows a bottom-anchored payment-method picker whose three checkable options act as one choice,
 * and reports the chosen option as a short code. init inflates the layout, sizes the window and
 * wires every click handler. showInputBottomDialog is the only way to attach a listener, because
 * the setter is private. Confirm refuses while nothing is checked; otherwise it passes "WC", "ALI"
 * or "UNION" to the listener and dismisses.
 */
package com.dramemex.chunfeng.ui.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.Utils;

/**
 * 选择支付方式
 */
public class ChoicePayBottomDialog extends Dialog {
    private CheckedTextView ctWc, ctAlipay, ctUnionPay;
    private OnDialogCloseListener listener;

    /**
     * Receives the code of the chosen method just before the dialog dismisses itself.
     */
    public interface OnDialogCloseListener {
        void onDialogClose(String payType);
    }

    public ChoicePayBottomDialog(Context context) {
        super(context, R.style.bottom_dialog);
        init(context);
    }

    public ChoicePayBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public ChoicePayBottomDialog(Context context, boolean cancelable,
                                    DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_choicepay, null);
        setContentView(dialogView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The window is full width and height with bottom gravity, so the layout itself decides
        // where the visible panel sits.
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        ctWc = (CheckedTextView) dialogView.findViewById(R.id.ctWc);
        ctAlipay = (CheckedTextView) dialogView.findViewById(R.id.ctAlipay);
        ctUnionPay = (CheckedTextView) dialogView.findViewById(R.id.ctUnionPay);

        // Each option handler checks itself and unchecks the other two, so at most one stays
        // checked, and tapping a checked option keeps it checked.
        ctWc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctWc.setChecked(true);
                ctAlipay.setChecked(false);
                ctUnionPay.setChecked(false);
            }
        });
        ctAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctWc.setChecked(false);
                ctAlipay.setChecked(true);
                ctUnionPay.setChecked(false);
            }
        });
        ctUnionPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctWc.setChecked(false);
                ctAlipay.setChecked(false);
                ctUnionPay.setChecked(true);
            }
        });
        // Back and contenter both close the dialog without calling the listener, so the caller
        // gets no callback when the user cancels.
        dialogView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialogView.findViewById(R.id.contenter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialogView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, a toast is shown and the dialog stays open.
                if (!ctWc.isChecked() && !ctAlipay.isChecked() && !ctUnionPay.isChecked()) {
                    Utils.showToast(getContext(), "请选择支付方式!");
                    return;
                }
                // Without a listener, confirm does nothing past this point, not even dismiss;
                // dialogs built through the public constructors never get one.
                if (listener != null) {
                    // Because the click handlers keep at most one option checked, exactly one of
                    // these branches applies.
                    if (ctWc.isChecked()) {
                        listener.onDialogClose("WC");
                        dismiss();
                    } else if (ctAlipay.isChecked()) {
                        listener.onDialogClose("ALI");
                        dismiss();
                    } else if (ctUnionPay.isChecked()) {
                        listener.onDialogClose("UNION");
                        dismiss();
                    } else {
                        Utils.showToast(getContext(), "请选择支付方式!");
                    }
                }
            }
        });
    }

    /**
     * Builds the dialog with the bottom_dialog theme and sets the listener before show so that
     * confirm can report. It returns the dialog so the caller can dismiss it later.
     */
    public static ChoicePayBottomDialog showInputBottomDialog(Context context, OnDialogCloseListener onDialogCloseListener) {
        ChoicePayBottomDialog choicePayBottomDialog = new ChoicePayBottomDialog(context, R.style.bottom_dialog);
        choicePayBottomDialog.setOnDialogCloseListener(onDialogCloseListener);
        choicePayBottomDialog.show();
        return choicePayBottomDialog;
    }

    private void setOnDialogCloseListener(OnDialogCloseListener onDialogCloseListener) {
        listener = onDialogCloseListener;
    }

}
