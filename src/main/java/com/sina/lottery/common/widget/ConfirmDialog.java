package com.sina.lottery.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sina.lottery.common.R;

/**
 * Asks the user to confirm a message: a tap on either button closes the dialog and is passed on
 * to the listener with the button, so the listener tells confirm (id make_sure) from cancel.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private final String message;
    private final View.OnClickListener listener;

    public ConfirmDialog(Context context, String message, View.OnClickListener listener) {
        super(context);
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_confirm_dialog);
        ((TextView) findViewById(R.id.confirm_message)).setText(message);
        findViewById(R.id.make_sure).setOnClickListener(this);
        findViewById(R.id.confirm_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
