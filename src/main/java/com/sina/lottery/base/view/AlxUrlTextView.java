/*
 * Text view that turns both HTML anchors and bare web addresses into tappable spans, which report
 * the address to a listener instead of opening it. setText parses markup only when the text
 * contains a closing anchor tag, then runs Linkify and puts the anchors back over anything Linkify
 * placed inside them. Finally it swaps every URLSpan for a ClickableSpan drawn without underline.
 */
package com.sina.lottery.base.view;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView for message text: links written as &lt;a href&gt; and bare web addresses become
 * tappable, and a tap goes to the OnUrlClickListener instead of a browser.
 */
public class AlxUrlTextView extends AppCompatTextView {
    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }

    /**
     * May stay null; taps on links then do nothing.
     */
    private OnUrlClickListener urlClickListener;

    public AlxUrlTextView(Context context) {
        super(context);
    }

    public AlxUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text without its markup, e.g. for copying. */
    public static String toPlainText(String text) {
        return text == null ? "" : Html.fromHtml(text).toString();
    }

    public void setOnUrlClickListener(OnUrlClickListener listener) {
        this.urlClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text skips link handling and leaves the movement method as it was.
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder linked = new SpannableStringBuilder(
                text.toString().contains("</a>") ? Html.fromHtml(text.toString()) : text);
        // Linkify.addLinks removes existing URLSpans from a Spannable, so each anchor and its
        // range are saved here to be put back afterwards.
        URLSpan[] anchors = linked.getSpans(0, linked.length(), URLSpan.class);
        int[] anchorStarts = new int[anchors.length];
        int[] anchorEnds = new int[anchors.length];
        for (int i = 0; i < anchors.length; i++) {
            anchorStarts[i] = linked.getSpanStart(anchors[i]);
            anchorEnds[i] = linked.getSpanEnd(anchors[i]);
        }
        Linkify.addLinks(linked, Linkify.WEB_URLS);
        // Any link Linkify found inside an anchor's range is dropped, so the anchor's own href
        // wins over, say, a visible address that differs from it.
        for (int i = 0; i < anchors.length; i++) {
            for (URLSpan inner : linked.getSpans(anchorStarts[i], anchorEnds[i], URLSpan.class)) {
                linked.removeSpan(inner);
            }
            linked.setSpan(anchors[i], anchorStarts[i], anchorEnds[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        URLSpan[] spans = linked.getSpans(0, linked.length(), URLSpan.class);
        for (final URLSpan span : spans) {
            int start = linked.getSpanStart(span);
            int end = linked.getSpanEnd(span);
            linked.removeSpan(span);
            // The original span's address is kept in the click handler; the ClickableSpan replaces
            // the URLSpan so LinkMovementMethod does not open the address itself.
            linked.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (urlClickListener != null) {
                        urlClickListener.onUrlClick(span.getURL());
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (spans.length > 0) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        super.setText(linked, type);
    }
}
