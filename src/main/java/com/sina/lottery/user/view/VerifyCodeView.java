/*
 * Builds a phone field and a code row with a send button in code, and reports the input's validity
 * to a LoginStateListener after every edit of either field. Sending posts the phone and kind of
 * code to SEND_CODE and, on success, starts a one-minute countdown during which the button stays
 * disabled; checkVerifyCode posts the same fields plus the code to VERIFY_CODE. Both answers come
 * back through ResultCallback, told apart by request code, and each ends with onRequestFinish.
 * Callers wire it with init or setup, and detaching from the window cancels requests and the
 * countdown.
 */
package com.sina.lottery.user.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sina.lottery.base.callback.ResultCallback;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.user.R;
import com.sina.lottery.user.callback.VerifyCallback;
import com.sina.lottery.user.config.UserUrls;
import com.sina.lottery.user.listener.LoginStateListener;
import com.sina.lottery.user.verify.model.VerifyType;

import java.util.HashMap;

/**
 * A phone number and SMS code input: "get code" asks the server to text a code to the phone
 * (then counts down a minute before it can be asked again), checkVerifyCode asks the server
 * whether the code typed is the one sent. The kind of code (init's type) is sent with both.
 */
public class VerifyCodeView extends LinearLayout implements ResultCallback {
    /**
     * Request codes that route answers in the result methods; any code other than REQUEST_SEND is
     * treated as a verification.
     */
    private static final int REQUEST_SEND = 1;
    private static final int REQUEST_VERIFY = 2;

    private final EditText phoneEdit;
    private final EditText codeEdit;
    private final TextView sendButton;
    private final RequestHelper requestHelper = new RequestHelper(this);
    /**
     * Default kind of code when init is never called; its name is sent as "type" unless typeName
     * is set.
     */
    private UserUrls.LoginType type = UserUrls.LoginType.PHONE_LOGIN;
    /** The kind of code set through setup, sent instead of type's name. */
    private String typeName;
    /**
     * An empty listener keeps every call below free of null checks; it compiles only because every
     * LoginStateListener method has a default body, so until init replaces it the calls do only
     * what those defaults do.
     */
    private LoginStateListener listener = new LoginStateListener() {
    };
    private CountDownTimer countDown;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        phoneEdit = new EditText(context);
        phoneEdit.setId(R.id.verify_phone);
        phoneEdit.setHint(R.string.user_phone_hint);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(phoneEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout codeRow = new LinearLayout(context);
        codeEdit = new EditText(context);
        codeEdit.setId(R.id.verify_code);
        codeEdit.setHint(R.string.user_code_hint);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeRow.addView(codeEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new TextView(context);
        sendButton.setId(R.id.verify_send_code);
        sendButton.setText(R.string.user_get_code);
        codeRow.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(codeRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validity is recomputed from both fields on each change, so clearing either one
                // reports false at once.
                listener.onInputChanged(isInputValid());
            }
        };
        phoneEdit.addTextChangedListener(watcher);
        codeEdit.addTextChangedListener(watcher);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
    }

    /** type: the kind of code; focusPhone: put the cursor in the phone field. */
    public void init(UserUrls.LoginType type, Boolean focusPhone, LoginStateListener listener) {
        this.type = type;
        // A null listener keeps the current one, and a null focusPhone counts as false.
        if (listener != null) {
            this.listener = listener;
        }
        if (Boolean.TRUE.equals(focusPhone) && phoneEdit.isEnabled()) {
            phoneEdit.requestFocus();
        }
    }

    /**
     * The same view told through a VerifyCallback: a code of verifyType's kind; phone, if given,
     * is shown and can't be changed.
     */
    public void setup(VerifyType verifyType, Boolean focusPhone, String phone, final VerifyCallback callback) {
        // Only the sent kind changes: init below is called with the current type, so type itself
        // keeps its value.
        typeName = verifyType.name();
        // The phone is set and the field disabled before init, so init's focus request is skipped
        // for a fixed number.
        if (phone != null) {
            setPhoneAndCanNotEdit(phone);
        }
        init(type, focusPhone, new LoginStateListener() {
            @Override
            public void onRequestStart() {
                callback.onStart();
            }

            @Override
            public void onVerifySuccess() {
                callback.onSuccess();
            }

            @Override
            public void onRequestFailed() {
                callback.onFailure();
            }

            @Override
            public void onRequestError() {
                callback.onError();
            }

            @Override
            public void onRequestFinish() {
                callback.onComplete();
            }

            @Override
            public void onInputChanged(boolean valid) {
                callback.setButtonEnabled(valid);
            }
        });
    }

    public void checkCode() {
        checkVerifyCode();
    }

    /** The phone number typed, without spaces. */
    public String getPhone() {
        // Only spaces are removed: "138 0000 0000" becomes "13800000000", while dashes stay and
        // fail validation.
        return phoneEdit.getText().toString().replace(" ", "");
    }

    public String getEtCode() {
        return codeEdit.getText().toString().trim();
    }

    /** An 11-digit mobile number and a 4 to 6 digit code. */
    public boolean isInputValid() {
        // For example "13800000000" with "1234" or "123456" passes; "23800000000", a 10-digit
        // number or a 7-digit code fails.
        return getPhone().matches("^1\\d{10}$") && getEtCode().matches("^\\d{4,6}$");
    }

    /** Shows the signed-in user's number, which can't be changed here. */
    public void setPhoneAndCanNotEdit(String phone) {
        phoneEdit.setText(phone);
        phoneEdit.setEnabled(false);
    }

    private HashMap<String, String> params() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", getPhone());
        params.put("type", typeName != null ? typeName : type.name());
        return params;
    }

    private void sendCode() {
        // Only the phone is checked here; the code field may still be empty when a code is
        // requested.
        if (!getPhone().matches("^1\\d{10}$")) {
            ToastUtils2.showRes(getContext(), R.string.user_phone_invalid);
            return;
        }
        // The button stays disabled until the answer arrives, and is re-enabled on failure or
        // after the countdown on success, which blocks repeated requests.
        sendButton.setEnabled(false);
        listener.onRequestStart();
        requestHelper.newRequest().url(UserUrls.SEND_CODE).method(HttpMethod.POST).params(params())
                .requestCode(REQUEST_SEND).build().execute();
    }

    public void checkVerifyCode() {
        HashMap<String, String> params = params();
        params.put("code", getEtCode());
        listener.onRequestStart();
        requestHelper.newRequest().url(UserUrls.VERIFY_CODE).method(HttpMethod.POST).params(params)
                .requestCode(REQUEST_VERIFY).build().execute();
    }

    @Override
    public void resultDataSuccess(int requestCode, String response) {
        ResultEntity.StatusBean status = ParseObj.getStatus(response);
        // A missing status counts as a failure like any non-zero code, and the toast is then
        // passed a null message.
        boolean ok = status != null && status.getCode() == 0;
        if (requestCode == REQUEST_SEND) {
            if (ok) {
                ToastUtils2.showRes(getContext(), R.string.user_code_sent);
                startCountDown();
                listener.onSendCodeSuccess();
            } else {
                sendButton.setEnabled(true);
                ToastUtils2.show(getContext(), status != null ? status.getMsg() : null);
                listener.onSendCodeFailed();
            }
        } else if (ok) {
            listener.onVerifySuccess();
        } else {
            ToastUtils2.show(getContext(), status != null ? status.getMsg() : null);
            listener.onVerifyFailed();
        }
        // After the request-specific callback, every answer also gets onRequestSuccess or
        // onRequestFailed and then onRequestFinish, in that order.
        if (ok) {
            listener.onRequestSuccess();
        } else {
            listener.onRequestFailed();
        }
        listener.onRequestFinish();
    }

    @Override
    public void resultDataMistake(int requestCode, RequestError error, String response) {
        // Network failures go to onRequestError rather than onRequestFailed, so a VerifyCallback
        // gets onError here and onFailure for a refusal by the server.
        ToastUtils2.showRes(getContext(), R.string.network_error);
        if (requestCode == REQUEST_SEND) {
            sendButton.setEnabled(true);
            listener.onSendCodeFailed();
        } else {
            listener.onVerifyFailed();
        }
        listener.onRequestError();
        listener.onRequestFinish();
    }

    private void startCountDown() {
        // Sixty seconds in one-second ticks; the label shows whole seconds left, so 59_998 ms left
        // shows 59.
        countDown = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long left) {
                sendButton.setText(getContext().getString(R.string.user_code_resend, (int) (left / 1000)));
            }

            @Override
            public void onFinish() {
                // Only the end of the countdown re-enables the button after a successful send.
                sendButton.setText(R.string.user_get_code);
                sendButton.setEnabled(true);
            }
        };
        countDown.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here keeps late answers and ticks from touching a view that has left its
        // window.
        requestHelper.cancel();
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDetachedFromWindow();
    }
}
