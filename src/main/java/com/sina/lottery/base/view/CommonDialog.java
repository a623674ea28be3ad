/*
 * Alert dialog whose whole configuration lives in a Builder: the builder's setters only store
 * texts and listeners, and the views are filled in onCreate. The values held by the builder when
 * the dialog is first created are therefore the ones that appear. Text setters taking a resource
 * id resolve it at call time, treating zero or a negative id as no text. Both buttons run their
 * listener if one is set and then dismiss. The cancel button and its divider are hidden when no
 * cancel text is given, while the confirm button falls back to the platform OK label.
 */
package com.sina.lottery.base.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sina.lottery.base.R;

/**
 * The app's alert: an optional title, a message (links in it can be tapped), a confirm button
 * and an optional cancel button. A button runs its listener, then closes the dialog. Built with
 * CommonDialog.Builder.
 */
public class CommonDialog extends Dialog {

    public interface OnConfirmListener {
        void onClick();
    }

    public interface OnCancelListener {
        void onClick();
    }

    /** Another name for OnConfirmListener. */
    public interface ConfirmListener extends OnConfirmListener {
    }

    /** Another name for OnCancelListener. */
    public interface CancelListener extends OnCancelListener {
    }

    /**
     * Shared with the builder, not copied, so setters called on the builder after build still
     * affect a dialog that has not been shown yet.
     */
    private final Builder builder;

    private CommonDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features can no longer be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_common_dialog);
        Window window = getWindow();
        if (window != null) {
            // The transparent background lets the layout draw its own background in place of the
            // window's default frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 80% of the screen width in pixels, e.g. 864 px on a 1080 px wide screen.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(params);
        }
        TextView title = findViewById(R.id.base_dialog_title);
        TextView message = findViewById(R.id.base_dialog_message);
        TextView positive = findViewById(R.id.base_dialog_positive);
        TextView negative = findViewById(R.id.base_dialog_negative);
        View divider = findViewById(R.id.base_dialog_button_divider);

        show(title, builder.title);
        show(message, builder.message);
        // A movement method is needed for ClickableSpans in the message to respond to taps; the
        // transparent highlight hides the pressed-link flash.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setHighlightColor(Color.TRANSPARENT);
        // Empty or unset confirm text falls back to the platform's OK string.
        positive.setText(TextUtils.isEmpty(builder.positiveText)
                ? getContext().getText(android.R.string.ok) : builder.positiveText);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, then the dialog closes whatever the listener does; with
                // no listener the button just closes it.
                if (builder.confirmListener != null) {
                    builder.confirmListener.onClick();
                }
                dismiss();
            }
        });
        boolean hasNegative = !TextUtils.isEmpty(builder.negativeText);
        show(negative, builder.negativeText);
        // The divider between the buttons follows the cancel button, so both are hidden when there
        // is no cancel text.
        divider.setVisibility(hasNegative ? View.VISIBLE : View.GONE);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.cancelListener != null) {
                    builder.cancelListener.onClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Hides the view for null or empty text instead of leaving an empty gap, e.g. a dialog with no
     * title shows only the message.
     */
    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Collects the dialog's settings; the many setter names are aliases that end in setTitle,
     * setMessage, setPositiveText, setNegativeText, setOnConfirmListener or setOnCancelListener.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private OnConfirmListener confirmListener;
        private OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Resolves a resource id right away with this builder's context; an id of 0 gives null,
         * which later hides the title or message or drops the cancel button.
         */
        private CharSequence text(int resId) {
            return resId > 0 ? context.getText(resId) : null;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int resId) {
            return setTitle(text(resId));
        }

        public Builder setTitleRes(int resId) {
            return setTitle(resId);
        }

        public Builder setTitleText(CharSequence title) {
            return setTitle(title);
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(text(resId));
        }

        public Builder setContent(CharSequence message) {
            return setMessage(message);
        }

        public Builder setContentRes(int resId) {
            return setMessage(resId);
        }

        public Builder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveText(int resId) {
            return setPositiveText(text(resId));
        }

        public Builder setPositiveTextRes(int resId) {
            return setPositiveText(resId);
        }

        public Builder setPositiveButton(int resId) {
            return setPositiveText(resId);
        }

        public Builder setConfirmText(CharSequence text) {
            return setPositiveText(text);
        }

        public Builder setConfirmText(int resId) {
            return setPositiveText(resId);
        }

        public Builder setNegativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder setNegativeText(int resId) {
            return setNegativeText(text(resId));
        }

        public Builder setNegativeTextRes(int resId) {
            return setNegativeText(resId);
        }

        public Builder setNegativeButton(int resId) {
            return setNegativeText(resId);
        }

        public Builder setCancelText(CharSequence text) {
            return setNegativeText(text);
        }

        public Builder setCancelText(int resId) {
            return setNegativeText(resId);
        }

        public Builder setOnConfirmListener(OnConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setPositiveListener(OnConfirmListener listener) {
            return setOnConfirmListener(listener);
        }

        public Builder setConfirmListener(OnConfirmListener listener) {
            return setOnConfirmListener(listener);
        }

        public Builder setOnCancelListener(OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setNegativeListener(OnCancelListener listener) {
            return setOnCancelListener(listener);
        }

        public Builder setCancelListener(OnCancelListener listener) {
            return setOnCancelListener(listener);
        }

        public CommonDialog build() {
            return new CommonDialog(this);
        }

        public CommonDialog create() {
            return build();
        }
    }
}
