/*
 * Builds a horizontal row in code, a tick image followed by three texts, rather than inflating a
 * layout. The tick's selected state is the agreement state: it starts unselected, each tap flips
 * it and reports the new value to the listener if one is set, and isChecked reads it back. Tapping
 * the agreement or privacy text opens that document through LoginActions.
 */
package com.sina.lottery.user.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sina.lottery.user.R;

/**
 * "I have read and agree to the user agreement and the privacy policy", with a tick that starts
 * off; tapping the tick toggles it, tapping a document's name opens it.
 */
public class UserAgreementCheckView extends LinearLayout {
    public interface OnAgreementCheckListener {
        void onCheckChanged(boolean isChecked);
    }

    private final ImageView checkView;
    /**
     * Optional; while it is null, taps still toggle the tick but nobody is told.
     */
    private OnAgreementCheckListener listener;

    public UserAgreementCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        checkView = new ImageView(context);
        checkView.setId(R.id.agreement_check);
        checkView.setImageResource(R.drawable.user_agreement_check);
        addView(checkView);
        TextView tip = new TextView(context);
        tip.setText(R.string.login_agreement_tip);
        addView(tip);
        TextView agreement = new TextView(context);
        agreement.setText(R.string.user_agreement_name);
        addView(agreement);
        TextView privacy = new TextView(context);
        privacy.setText(R.string.user_privacy_name);
        addView(privacy);
        checkView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped first, so the listener receives the value after the tap: an
                // unticked box reports true.
                v.setSelected(!v.isSelected());
                if (listener != null) {
                    listener.onCheckChanged(v.isSelected());
                }
            }
        });
        agreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActions.openAgreement();
            }
        });
        privacy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActions.openPrivacy();
            }
        });
    }

    public void setOnAgreementCheckListener(OnAgreementCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Only a tap changes this value; there is no setter, so a new view always reads false.
     */
    public boolean isChecked() {
        return checkView.isSelected();
    }
}
