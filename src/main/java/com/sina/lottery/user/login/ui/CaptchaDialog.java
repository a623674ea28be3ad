/*
 * Runs one captcha exchange on a dialog: onCreate loads a question, confirm posts the captchaId
 * with the trimmed answer, and resultDataSuccess handles both replies by request code. A right
 * answer stores a ticket in a static slot before dismissing and calling onSuccess, so the
 * listener's next sign-in can take it. A wrong answer shows a toast and loads a new question; a
 * network error only shows a toast. Dismissing cancels this dialog's pending requests.
 */
package com.sina.lottery.user.login.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sina.lottery.base.callback.ResultCallback;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.user.R;
import com.sina.lottery.user.config.UserUrls;

import java.util.HashMap;

/**
 * Asks the server for a captcha question and checks the answer typed. A right answer earns a
 * one-use ticket (takeTicket) for the sign-in that follows, and calls onSuccess; a wrong one
 * brings a new question.
 */
public class CaptchaDialog extends Dialog implements ResultCallback {
    /**
     * Called once, after the ticket is stored and the dialog is dismissed.
     */
    public interface OnSuccessListener {
        void onSuccess();
    }

    /**
     * Request codes that let resultDataSuccess tell a question reply from an answer check.
     */
    private static final int REQUEST_QUESTION = 1;
    private static final int REQUEST_CHECK = 2;
    /**
     * Static and shared by all dialogs, and read by LoginPresenter through takeTicket; both
     * accessors lock on the class.
     */
    private static String ticket;

    private final OnSuccessListener listener;
    private final RequestHelper requestHelper = new RequestHelper(this);
    private String captchaId;
    private TextView questionView;
    private EditText answerEdit;

    public CaptchaDialog(Activity activity, OnSuccessListener listener) {
        super(activity);
        this.listener = listener;
    }

    /** The ticket of the last captcha answered, which can be used once. */
    public static synchronized String takeTicket() {
        // The slot is cleared as it is read, so a second call returns null until another captcha
        // is answered.
        String taken = ticket;
        ticket = null;
        return taken;
    }

    private static synchronized void keepTicket(String value) {
        ticket = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dialog_captcha);
        setTitle(R.string.user_captcha_title);
        questionView = findViewById(R.id.captcha_question);
        answerEdit = findViewById(R.id.captcha_answer);
        Button confirm = findViewById(R.id.captcha_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                // If the question has not loaded yet, an empty captchaId is sent and the check is
                // expected to fail.
                params.put("captchaId", captchaId == null ? "" : captchaId);
                params.put("answer", answerEdit.getText().toString().trim());
                requestHelper.newRequest().url(UserUrls.CAPTCHA_VERIFY).method(HttpMethod.POST).params(params)
                        .requestCode(REQUEST_CHECK).build().execute();
            }
        });
        // Called after the views are found, because loadQuestion clears answerEdit.
        loadQuestion();
    }

    private void loadQuestion() {
        answerEdit.setText("");
        requestHelper.newRequest().url(UserUrls.CAPTCHA).method(HttpMethod.GET)
                .requestCode(REQUEST_QUESTION).build().execute();
    }

    @Override
    public void resultDataSuccess(int requestCode, String response) {
        ResultEntity<Captcha> result = ParseObj.getResultObj(response, Captcha.class);
        // A reply counts as good only if it parsed, has a status, that status code is 0, and it
        // carries data; this rule is the same for both request codes.
        boolean ok = result != null && result.getStatus() != null && result.getStatus().getCode() == 0
                && result.getData() != null;
        if (requestCode == REQUEST_QUESTION) {
            if (ok) {
                // A failed question reply changes nothing: the old captchaId and question stay.
                captchaId = result.getData().captchaId;
                questionView.setText(result.getData().question);
            }
        } else if (ok) {
            // The ticket is stored before dismiss and onSuccess, so a sign-in started from the
            // listener finds it.
            keepTicket(result.getData().ticket);
            dismiss();
            listener.onSuccess();
        } else {
            // A wrong answer also replaces the question, so each captchaId gets one answer.
            ToastUtils2.showRes(getContext(), R.string.user_captcha_wrong);
            loadQuestion();
        }
    }

    @Override
    public void resultDataMistake(int requestCode, RequestError error, String response) {
        // Used for both request kinds; no new question is loaded, so the user can press confirm
        // again.
        ToastUtils2.showRes(getContext(), R.string.network_error);
    }

    @Override
    public void dismiss() {
        // Requests are cancelled first, so no later reply updates the dismissed dialog.
        requestHelper.cancel();
        super.dismiss();
    }

    /** A question, or the ticket a right answer earns. */
    static class Captcha {
        /**
         * Filled from the data part of the reply: the question reply gives captchaId and question,
         * and a right answer gives ticket.
         */
        String captchaId;
        String question;
        String ticket;
    }
}
