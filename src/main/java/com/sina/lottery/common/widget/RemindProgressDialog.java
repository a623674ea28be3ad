/*
 * A ProgressDialog with its own layout: a reminder text, a dot loading view and a close image. The
 * text is kept in a field, so it can be set before the dialog is shown. onCreate applies it once
 * the views exist, and setRemindText applies it directly after that. The back key can dismiss the
 * dialog, but a touch outside cannot.
 */
package com.sina.lottery.common.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.common.R;

public class RemindProgressDialog extends android.app.ProgressDialog {

    /**
     * Starts empty, so onCreate hides the text view when no text was set before showing.
     */
    private String message = "";
    private TextView remindContent;
    private ImageView popFinish;
    private DotLoadingView progressFooter;

    public RemindProgressDialog(Context context) {
        super(context, R.style.Progress_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remind_progress_dialog);
        remindContent = (TextView) findViewById(R.id.remind_content);
        progressFooter = (DotLoadingView) findViewById(R.id.progress_footer);
        popFinish = (ImageView) findViewById(R.id.pop_finish);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(true);
        if (TextUtils.isEmpty(message)) {
            this.remindContent.setVisibility(View.GONE);
        } else {
            this.remindContent.setVisibility(View.VISIBLE);
            this.remindContent.setText(message);
        }
    }

    /** Sets the reminder text; an empty one hides the text view. Takes effect at once while shown. */
    public void setRemindText(String text) {
        message = text == null ? "" : text;
        // Before onCreate the view is still null; onCreate then picks up the stored message.
        if (remindContent != null) {
            remindContent.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            remindContent.setText(message);
        }
    }
}
