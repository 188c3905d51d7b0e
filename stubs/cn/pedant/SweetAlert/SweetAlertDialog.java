// Stand-in for SweetAlertDialog (cn.pedant.SweetAlert), with the members that
// util/AlertDialogHelper calls. Written from that caller: a plain two-button dialog.
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message, a confirm button and a cancel button. A button with no
 * listener dismisses the dialog; a button with one leaves closing to the listener.
 */
public class SweetAlertDialog extends Dialog {

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog dialog);
    }

    public static final int CUSTOM_IMAGE_TYPE = 4;

    private final TextView titleView;
    private final TextView messageView;
    private final Button confirmButton;
    private final Button cancelButton;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    /** The type picks an icon in the original; this dialog shows none. */
    public SweetAlertDialog(Context context, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad, 0, pad);
        cancelButton = new Button(context);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(cancelListener);
            }
        });
        confirmButton = new Button(context);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(confirmListener);
            }
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * With no listener this stub calls plain dismiss(), unlike the library, which closes through
     * dismissWithAnimation().
     */
    private void click(OnSweetClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    /** Sets the title. */
    public SweetAlertDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    /** Sets the message. */
    public SweetAlertDialog setContentText(String message) {
        messageView.setText(message);
        return this;
    }

    /** Sets the cancel button's text. */
    public SweetAlertDialog setCancelText(String cancelText) {
        cancelButton.setText(cancelText);
        return this;
    }

    /** Sets the confirm button's text. */
    public SweetAlertDialog setConfirmText(String confirmText) {
        confirmButton.setText(confirmText);
        return this;
    }

    /** Shows or hides the cancel button. */
    public SweetAlertDialog showCancelButton(boolean showCancel) {
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Sets the cancel button's listener. */
    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /** Sets the confirm button's listener. */
    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        this.confirmListener = listener;
        return this;
    }
}
