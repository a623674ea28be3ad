/*
 * Opens the app share sheet for the share row, after first running the fragment's personal click
 * dispatch, which the inherited inner class needs fragment.super() to bind.
 */
package com.sina.lottery.gai.personal;

import android.view.View;

import com.sina.lottery.common.share.ShareHelper;
import com.sina.lottery.sports.R;

class ShareClickListener extends PersonalFragment.PersonalClickListener {
    final PersonalFragment fragment;

    ShareClickListener(PersonalFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        new ShareHelper().share(fragment.getContext(), fragment.getString(R.string.share_app_title_common), "", "https://www.app.example/sport/download/", "", 4, null);
    }
}
