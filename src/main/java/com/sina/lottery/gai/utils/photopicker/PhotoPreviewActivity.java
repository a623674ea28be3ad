/*
 * Shows image paths in a pager and reports a possibly edited selection back to whoever launched
 * it. The launching intent supplies the paths, starting index, mode and optional source. paths
 * fixes the pages, while result starts as a copy and is the list that gets edited. In single mode
 * paging is off, and the right button deletes the current image and submits at once. In multi mode
 * the right button toggles whether the current page stays selected, and the footer shows the
 * count. Leaving by back returns result with FLAG_BACK and confirming returns it with FLAG_SUBMIT,
 * which the picker uses to decide whether to finish too.
 */
package com.sina.lottery.gai.utils.photopicker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.common.widget.CustomViewPager;
import com.sina.lottery.sports.R;

import java.util.ArrayList;

public class PhotoPreviewActivity extends BaseActivity implements View.OnClickListener{
    public static final String EXTRA_RESULT = "preview_result";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_RESULT_FLAG = "extra_result_flag";
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_MODE = "extra_mode";
    public static final String EXTRA_SOURCE = "extra_source";

    /**
     * Request code under which the picker starts this screen; the two flags tell the picker how
     * the user left.
     */
    public static final int REQUEST_PREVIEW = 99;
    public static final int FLAG_BACK = 0;
    public static final int FLAG_SUBMIT = 1;
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    @ViewInject(R.id.vp_photo_preview)
    private CustomViewPager mViewPager;
    @ViewInject(R.id.left_button)
    private ImageView left_button;
    @ViewInject(androidx.media.R.id.title)
    private TextView title;
    @ViewInject(R.id.right_button)
    private ImageView right_button;
    @ViewInject(R.id.fl_photo_preview_footer)
    private FrameLayout mFooter;
    @ViewInject(R.id.photo_preview_confirm)
    private TextView tv_confirm;
    private ImagePagerAdapter mPagerAdapter;
    /**
     * paths never changes, so page positions stay fixed; result is the editable selection, so
     * toggling never removes a page.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private ArrayList<String> result = new ArrayList<>();
    private int currentItem = 0;
    private int mode = MODE_SINGLE;
    private Context mContext;
    private String source = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        initViews();
        initListener();
    }

    @Override
    public void onBackPressed() {
        // back() sets the FLAG_BACK result first, so a system back press also reports the current
        // selection.
        back();
        super.onBackPressed();
    }

    private void initViews() {
        mContext = this;
        ViewInjectUtils.inject(this);

        left_button.setImageResource(R.drawable.icon_back);
        title.setText(R.string.photo_preview_default_title);
    }

    private void initListener() {
        ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (photos != null) {
            paths.addAll(photos);
            result.addAll(photos);
        }
        // currentItem is not range-checked here; each later use compares it with a list size
        // before indexing.
        currentItem = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_SINGLE);

        if (getIntent() != null && getIntent().hasExtra(EXTRA_SOURCE)) {
            source = getIntent().getStringExtra(EXTRA_SOURCE);
        }

        mPagerAdapter = new ImagePagerAdapter(mContext, paths);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(currentItem);
        // Keeps up to five pages on either side of the current one alive.
        mViewPager.setOffscreenPageLimit(5);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tracks the visible page so the right button acts on it. Only in multi mode do
                // the title and check icon update; for example, the second of five pages shows 2
                // and 5.
                currentItem = position;
                if (mode == MODE_MULTI) {
                    title.setText(getString(R.string.photo_preview_number_title,
                            currentItem + 1, paths.size()));

                    if (position < paths.size()) {
                        String path = paths.get(position);
                        if (result.contains(path)) {
                            right_button.setImageResource(R.drawable.photo_preview_selected);
                        } else {
                            right_button.setImageResource(R.drawable.photo_preview_normal);
                        }
                    }
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Single mode locks paging, turns the right button into delete and hides the footer. Any
        // other unknown mode hides the right button.
        switch (mode) {
            case MODE_SINGLE:
                mViewPager.setPagingEnabled(false);
                right_button.setVisibility(View.VISIBLE);
                right_button.setImageResource(R.drawable.photo_preview_delete);
                mFooter.setVisibility(View.GONE);
                break;
            case MODE_MULTI:
                title.setText(
                        getString(R.string.photo_preview_number_title, currentItem + 1, paths.size()));
                mViewPager.setPagingEnabled(true);
                mFooter.setVisibility(View.VISIBLE);
                tv_confirm.setText(getString(R.string.photo_picker_confirm_tip, result.size()));
                // Confirm is enabled only while at least one path remains selected.
                tv_confirm.setEnabled(result.size() > 0);
                if (currentItem < paths.size()) {
                    String item = paths.get(currentItem);
                    right_button.setVisibility(View.VISIBLE);
                    if (result.contains(item)) {
                        right_button.setImageResource(R.drawable.photo_preview_selected);
                    } else {
                        right_button.setImageResource(R.drawable.photo_preview_normal);
                    }

                } else {
                    right_button.setVisibility(View.GONE);
                }
                break;
            default:
                right_button.setVisibility(View.GONE);
        }

        left_button.setOnClickListener(this);
        right_button.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                back();
                break;
            case R.id.right_button:
                if (mode == MODE_SINGLE) {
                    // In single mode result is never toggled, so currentItem indexes it the same
                    // way it indexes paths. The removal is submitted at once.
                    if (currentItem < result.size()) {
                        result.remove(currentItem);
                        complete();
                    }
                } else if (mode == MODE_MULTI) {
                    if (currentItem < paths.size()) {
                        String path = paths.get(currentItem);
                        right_button.setVisibility(View.VISIBLE);
                        // Toggles by path. A re-added path goes to the end, so order can change:
                        // [a, b, c] with a deselected and then reselected becomes [b, c, a].
                        if (result.contains(path)) {
                            result.remove(path);
                            right_button.setImageResource(R.drawable.photo_preview_normal);
                        } else {
                            result.add(path);
                            right_button.setImageResource(R.drawable.photo_preview_selected);
                        }
                    }
                    tv_confirm.setText(getString(R.string.photo_picker_confirm_tip, result.size()));
                    tv_confirm.setEnabled(result.size() > 0);
                }
                break;
            case R.id.photo_preview_confirm:
                complete();
                break;
        }
    }

    public void back() {
        // RESULT_OK is used even on back; the flag, not the result code, tells the picker the user
        // did not submit.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT, result);
        intent.putExtra(EXTRA_RESULT_FLAG, FLAG_BACK);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void complete() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT, result);
        intent.putExtra(EXTRA_RESULT_FLAG, FLAG_SUBMIT);
        setResult(RESULT_OK, intent);
        finish();
    }
}
