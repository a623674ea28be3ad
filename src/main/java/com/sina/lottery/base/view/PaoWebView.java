/*
 * Wraps WebView so that one call, initWebSettings, sets up the page settings and installs the page
 * and chrome clients. Those clients forward events to whichever listeners are set at that moment.
 * A failed flag ties the clients together: it is cleared when a page starts and set by a
 * main-frame error. onPageFinished then reports either error or success. release clears the
 * listeners before tearing the view down.
 */
package com.sina.lottery.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's WebView: JavaScript and DOM storage on, and what a page does reported to a
 * StatusListener (loaded, failed, title, progress) and its file inputs to a FileChooserListener.
 */
public class PaoWebView extends WebView {
    public interface StatusListener {
        void loadError();

        void loadSuccess();

        void receivedTitle(String title);

        void onProgress(int progress);
    }

    public interface FileChooserListener {
        void onShowFileChooser(ValueCallback<Uri[]> valueCallback);
    }

    private StatusListener statusListener;
    private FileChooserListener fileChooserListener;
    /**
     * Shared between the client callbacks: it is reset when a page starts, set by a main-frame
     * error and read when the page finishes.
     */
    private boolean failed;

    public PaoWebView(Context context) {
        super(context);
    }

    public PaoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing is reported to the listeners until this has run, because the clients that call them
     * are installed here.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false);
        // Removes any JavaScript interface registered under these names.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                failed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors in sub-resources such as images or scripts do not mark the page failed. A
                // missing request is treated as the main frame.
                if (request == null || request.isForMainFrame()) {
                    failed = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The outcome is only reported when a page finishes, so a page that started but
                // failed is still reported through onPageFinished.
                if (statusListener != null) {
                    if (failed) {
                        statusListener.loadError();
                    } else {
                        statusListener.loadSuccess();
                    }
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (statusListener != null) {
                    statusListener.receivedTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (statusListener != null) {
                    statusListener.onProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning false leaves the file input unhandled. Returning true hands
                // filePathCallback to the listener, which then has to answer it, with null to
                // cancel.
                if (fileChooserListener == null) {
                    return false;
                }
                fileChooserListener.onShowFileChooser(filePathCallback);
                return true;
            }
        });
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setFileChooserListener(FileChooserListener fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    /** Stops the page and frees the view; it is not used after this. */
    public void release() {
        // The listeners are cleared first, so callbacks fired while loading stops or the view is
        // destroyed reach no screen.
        statusListener = null;
        fileChooserListener = null;
        stopLoading();
        removeAllViews();
        destroy();
    }
}
