/*
 * Stand-in for LoadSir (com.kingja.loadsir), which no registry serves. Puts a frame in the place
 * of a page's content, holding the content and, while one is shown, a state page over it.
 */
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoadService {
    private final FrameLayout loadLayout;
    private final View successView;
    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
    private Callback current;

    LoadService(Object target, Callback.OnReloadListener listener, List<Callback> registered,
                Class<? extends Callback> defaultCallback) {
        ViewGroup parent;
        if (target instanceof Activity) {
            parent = ((Activity) target).findViewById(android.R.id.content);
            successView = parent.getChildAt(0);
        } else if (target instanceof View) {
            successView = (View) target;
            parent = (ViewGroup) successView.getParent();
        } else {
            throw new IllegalArgumentException("LoadSir registers an Activity or a View, not " + target);
        }
        Context context = successView.getContext();
        loadLayout = new FrameLayout(context);
        if (parent != null) {
            int index = parent.indexOfChild(successView);
            ViewGroup.LayoutParams params = successView.getLayoutParams();
            parent.removeView(successView);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.addView(successView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (Callback callback : registered) {
            callbacks.put(callback.getClass(), callback.copy().setCallback(context, listener));
        }
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    /** Shows the state page of the given class over the content. */
    public void showCallback(Class<? extends Callback> callback) {
        // Views change at once on the calling thread in this stub, while LoadSir, called from a
        // thread other than the main one, posts the switch to the main thread.
        Callback next = callbacks.get(callback);
        if (next == null) {
            throw new IllegalArgumentException(callback.getName() + " is not registered with LoadSir");
        }
        if (next == current) {
            return;
        }
        hideCurrent();
        current = next;
        loadLayout.addView(next.getRootView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        successView.setVisibility(View.INVISIBLE);
    }

    /** Shows the page's own content again. */
    public void showSuccess() {
        // Like showCallback, this switches views at once on the calling thread, with no posting to
        // the main thread as LoadSir does.
        hideCurrent();
        current = null;
        successView.setVisibility(View.VISIBLE);
    }

    private void hideCurrent() {
        if (current != null) {
            loadLayout.removeView(current.getRootView());
        }
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }
}
