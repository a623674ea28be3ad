/*
 * Lets the user pick up to a configured number of gallery images from a four-column grid and
 * returns their file paths to the caller. onCreate injects the views, reads the launch extras and
 * builds the adapter, then checks storage permission. Only once permission is held does it start a
 * MediaStore cursor loader, whose rows become Image items in the adapter. The selection lives in
 * resultList: the adapter's onSelect callback rebuilds it, and the preview screen can replace it
 * through onActivityResult. Confirming, either here or from the preview, packs resultList into the
 * result intent and finishes.
 */
package com.sina.lottery.gai.utils.photopicker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.ui.BlackPopUp;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.widget.GridDividerItemDecoration;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity serves as its own click, item-click, selection and permission callback, so every
 * listener registered below is this instance.
 */
public class PhotoPickerActivity extends AppCompatActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
        ImageRecyclerAdapter.OnPhotoSelectListener, EasyPermissions.PermissionCallbacks {
    public static final String TAG = PhotoPickerActivity.class.getName();
    public static final int REQUEST_PICKER = 66;
    /**
     * Key under which complete() stores the selected paths as a string array list in the result
     * intent.
     */
    public static final String EXTRA_RESULT = "select_result";
    /**
     * Key for paths the caller preselects. initListener copies them into resultList, and the
     * loader reapplies them to the adapter after each load.
     */
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_result";
    public static final String EXTRA_IMAGE_CONFIG = "image_config";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    /**
     * Fallback selection limit, used when the launching intent carries no EXTRA_SELECT_COUNT.
     */
    public static final int DEFAULT_MAX_SIZE = 3;
    public static final String EXTRA_SOURCE = "extra_source";
    
    public static final int REQ_PERMISSION = 0x08;
    /**
     * Loader ids. onCreateLoader chooses its query by id, and only LOADER_ALL is started here.
     */
    private static final int LOADER_ALL = 0;
    private static final int LOADER_CATEGORY = 1;
    @ViewInject(R.id.photo_picker_recycler)
    private RecyclerView photo_picker_recycler;
    @ViewInject(androidx.media.R.id.title)
    private TextView title;
    @ViewInject(R.id.left_button)
    private ImageView left_button;
    @ViewInject(R.id.photo_picker_preview)
    private TextView photo_picker_preview;
    @ViewInject(R.id.photo_picker_confirm)
    private TextView photo_picker_confirm;

    /**
     * Current selection as file paths. onSelect rebuilds it in place, and onActivityResult may
     * swap it for the preview's list, so a reference taken earlier can go stale.
     */
    private ArrayList<String> resultList = new ArrayList<>();

    private ImageRecyclerAdapter mRecyclerAdapter;
    /**
     * Handed to the adapter at construction. Loaded images reach the adapter through setData, not
     * through this field.
     */
    private List<Image> mList = new ArrayList<>();
    /**
     * Maximum selectable count. It is passed to the adapter and compared against in onSelect.
     */
    private int mDesireImageCount;
    private Context mContext;
    private ImageConfig imageConfig;

    private CommonDialog permissionDialog;
    private String source = "";

    /**
     * Hint bubble anchored to the title while permission is requested. showPop schedules its
     * dismissal.
     */
    BlackPopUp popUp;
    String hintGallery = "申请读写存储权限，用于\n获取相册图片";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        initViews();
        popUp = new BlackPopUp(this);
        initListener();
        checkPermissions();
    }

    /**
     * 初始化数据源
     */
    private void initListener() {

        // imageConfig is null when the caller set no config; onCreateLoader then builds an empty
        // selection clause.
        imageConfig = getIntent().getParcelableExtra(EXTRA_IMAGE_CONFIG);
        mDesireImageCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, DEFAULT_MAX_SIZE);

        ArrayList<String> defaultResult = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        // Preselected paths enable the confirm button and show their count before any image has
        // loaded.
        if (defaultResult != null && defaultResult.size() > 0) {
            resultList.addAll(defaultResult);
            photo_picker_confirm.setEnabled(true);
            photo_picker_confirm.setText(String.format(getResources().getString(R.string.photo_picker_confirm_tip), defaultResult.size()));
        }

        if (getIntent() != null && getIntent().hasExtra(EXTRA_SOURCE)) {
            source = getIntent().getStringExtra(EXTRA_SOURCE);
        }

        // Item width is computed for four columns, matching the span of the GridLayoutManager
        // below.
        mRecyclerAdapter = new ImageRecyclerAdapter(mContext, mList, getItemImageWidth(), mDesireImageCount);
        mRecyclerAdapter.setOnSelectListener(this);
        photo_picker_recycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        GridDividerItemDecoration itemDecoration = new GridDividerItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.photo_picker_space_size), getResources().getColor(R.color.page_bg));
        photo_picker_recycler.addItemDecoration(itemDecoration);
        photo_picker_recycler.setAdapter(mRecyclerAdapter);
        mRecyclerAdapter.setOnItemClickListener(this);

        left_button.setOnClickListener(this);
        photo_picker_preview.setOnClickListener(this);
        photo_picker_confirm.setOnClickListener(this);
    }

    private void initLoader() {
        getSupportLoaderManager().initLoader(LOADER_ALL, null, mLoaderCallback);
    }

    /**
     * 每个条目的图片占有宽高
     *
     * @return px
     */
    private int getItemImageWidth() {
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.photo_picker_space_size);
        // There are five gaps: one on each outer edge and three between the four columns. For
        // example, a width of 1080 px with 10 px spacing gives (1080 - 50) / 4 = 257 px.
        int px = (getResources().getDisplayMetrics().widthPixels - dimensionPixelOffset * 5) / 4;
        return px;
    }

    /**
     * Screen width in whole inches (pixels divided by dpi), floored at 3. For example, 1080 / 440
     * = 2, which is raised to 3.
     */
    private int getNumColumns() {
        int wp = getResources().getDisplayMetrics().widthPixels;
        int dpi = getResources().getDisplayMetrics().densityDpi;
        int px = wp / dpi;

        return px < 3 ? 3 : px;
    }

    private void initViews() {
        // mContext must be set here, before initListener hands it to the adapter and the layout
        // manager.
        mContext = this;
        // Fills the @ViewInject fields; every view access below depends on this running first.
        ViewInjectUtils.inject(this);

        left_button.setVisibility(View.VISIBLE);
        left_button.setImageResource(R.drawable.icon_back);
        title.setText(R.string.photo_picker_all_tip);

        // Starts disabled with a count of 0. initListener may enable it afterwards for preselected
        // paths.
        photo_picker_confirm.setEnabled(false);
        photo_picker_confirm.setText(String.format(getResources().getString(R.string.photo_picker_confirm_tip), 0));

        // Shown on denial. Confirm opens the app's system settings page, and cancel closes the
        // picker.
        permissionDialog = new CommonDialog.Builder(this)
                .setTitle(R.string.permission_notice)
                .setMessage(R.string.photo_picker_permission_denied)
                .setConfirmText("去设置")
                .setCancelText("取消")
                .setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick() {
                        PermissionUtils.launchAppDetailsSettings();
                    }
                })
                .setOnCancelListener(new CommonDialog.OnCancelListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                })
                .build();
        // An outside touch cannot dismiss the dialog, so the user must choose one of its two
        // buttons.
        permissionDialog.setCanceledOnTouchOutside(false);
    }

    private void popUpDismiss() {
        if (popUp != null && popUp.isShowing()) {
            popUp.dismiss();
        }
    }

    private void showPop(String hint) {
        // The dismissal is posted 8000 ms ahead. popUpDismiss checks isShowing, so it does nothing
        // if the popup is already gone.
        title.postDelayed(new Runnable() {
            @Override
            public void run() {
                popUpDismiss();
            }
        }, 8000);
        popUp.setHintText(hint);
        popUp.showPopupWindow(title);
    }

    /**
     * Runs from onCreate, from onRestart, and through the annotation once the REQ_PERMISSION
     * request is granted. LoaderManager.initLoader reuses an existing LOADER_ALL loader, so
     * repeated calls do not start a second query.
     */
    @AfterPermissionGranted(REQ_PERMISSION)
    public void checkPermissions() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Picks the rationale string by platform level: one resource from Android 10 (Q) onward,
        // another before it.
        String tip = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? getResources().getString(R.string.get_gallery_permission_tip)
                : getResources().getString(R.string.read_and_write_permission_tip);
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            Logger.log("检查读写权限", "已经拥有读写权限");
            initLoader();
        } else {
            // The hint is shown before the request so it is visible while the system dialog is up.
            showPop(hintGallery);
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, tip, REQ_PERMISSION, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Logger.log("权限已申请", "granted");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Logger.log("权限被拒绝", "denied");
        // Avoids showing a dialog on an activity that is finishing or already destroyed.
        if (!isFinishing() && !isDestroyed()) {
            if (permissionDialog != null && !permissionDialog.isShowing()) {
                permissionDialog.show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the raw result so EasyPermissions can dispatch onPermissionsGranted,
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {

        // Order matters: the sort order and onLoadFinished address these columns by index (0 is
        // the path, 1 the name, 2 the date added).
        private final String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID};

        @NonNull
        @Override
        public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
            // Builds the selection from imageConfig. Each nonzero minimum is joined with " and ",
            // then a parenthesised OR of mime types is appended. For example, minWidth 200 with
            // mimeType {image/jpeg, image/png} yields: width >= 200 and (mime_type = 'image/jpeg'
            // or mime_type = 'image/png').
            StringBuilder sb = new StringBuilder();
            if (imageConfig != null) {
                if (imageConfig.minWidth != 0) {
                    sb.append("width >= " + imageConfig.minWidth);
                }
                if (imageConfig.minHeight != 0) {
                    // A separator is added only when a clause is already present, so the first
                    // clause gets none.
                    sb.append("".equals(sb.toString()) ? "" : " and ");
                    sb.append("height >= " + imageConfig.minHeight);
                }
                if (imageConfig.minSize != 0) {
                    sb.append("".equals(sb.toString()) ? "" : " and ");
                    sb.append("_size >= " + imageConfig.minSize);
                }
                if (imageConfig.mimeType != null) {
                    sb.append("".equals(sb.toString()) ? "(" : " and (");
                    for (int i = 0, len = imageConfig.mimeType.length; i < len; i++) {
                        if (i != 0) {
                            sb.append(" or ");
                        }
                        sb.append("mime_type = '" + imageConfig.mimeType[i] + "'");
                    }
                    sb.append(")");
                }
            }
            if (id == LOADER_ALL) {
                // Queries all external images with the built clause as the selection, newest first
                // by DATE_ADDED descending.
                return new CursorLoader(mContext,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        IMAGE_PROJECTION,
                        sb.toString(),
                        null,
                        IMAGE_PROJECTION[2] + " DESC");
            } else if (id == LOADER_CATEGORY) {
                // This branch needs a non-null args Bundle holding a "path" string; that string is
                // matched as a substring of the file path.
                String filterSql = sb.toString();
                if (!"".equals(filterSql)) {
                    filterSql += " and" + filterSql;
                }
                return new CursorLoader(mContext,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        IMAGE_PROJECTION,
                        IMAGE_PROJECTION[0] + " like '%" + args.getString("path") + "%'" + filterSql,
                        null,
                        IMAGE_PROJECTION[2] + " DESC");
            }
            // Unknown loader ids yield null.
            return null;
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
            if (data != null) {
                List<Image> images = new ArrayList<>();
                int count = data.getCount();
                // An empty cursor skips setData, so the adapter keeps whatever it already showed.
                if (count > 0) {
                    data.moveToFirst();
                    do {
                        String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                        String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                        long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                        images.add(new Image(path, name, dateTime));
                    } while (data.moveToNext());

                    mRecyclerAdapter.setData(images);
                    // The selection is reapplied after setData so preselected or earlier picks
                    // stay marked after a reload.
                    if (resultList != null && resultList.size() > 0) {
                        mRecyclerAdapter.setDefaultSelected(resultList);
                    }
                }
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<Cursor> loader) {

        }
    };

    /**
     * Returns RESULT_OK with resultList under EXTRA_RESULT and closes the picker.
     */
    private void complete() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(EXTRA_RESULT, resultList);
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview returns its whole selection plus a flag saying whether the user went back or
        // submitted.
        if (resultCode == RESULT_OK && requestCode == PhotoPreviewActivity.REQUEST_PREVIEW) {
            ArrayList<String> previewResult = data.getStringArrayListExtra(
                    PhotoPreviewActivity.EXTRA_RESULT);
            int flag = data.getIntExtra(PhotoPreviewActivity.EXTRA_RESULT_FLAG, 0);
            if (previewResult != null) {
                if (flag == PhotoPreviewActivity.FLAG_BACK) {
                    // Only a size difference counts as a change here; an equal-sized list leaves
                    // resultList and the adapter as they are.
                    if (previewResult.size() != resultList.size()) {
                        resultList = previewResult;
                        if (previewResult.size() > 0) {
                            photo_picker_confirm.setText(String.format(getResources().getString(R.string.photo_picker_confirm_tip), previewResult.size()));
                            photo_picker_confirm.setEnabled(true);
                        } else {
                            photo_picker_confirm.setText(String.format(getResources().getString(R.string.photo_picker_confirm_tip), 0));
                            photo_picker_confirm.setEnabled(false);
                        }
                        // Pushes the new list to the adapter so the grid's marks match what was
                        // kept in the preview.
                        mRecyclerAdapter.setDefaultSelected(resultList);
                    }
                } else if (flag == PhotoPreviewActivity.FLAG_SUBMIT) {
                    if (previewResult.size() != resultList.size()) {
                        resultList = previewResult;
                    }
                    // Submitting from the preview also finishes the picker, returning the
                    // preview's list.
                    complete();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.photo_picker_confirm:
                // finish() inside complete() only schedules teardown, so the event below is still
                // logged. For example, source "feedback" logs photo_picker_submit_feedback.
                complete();

                if (!TextUtils.isEmpty(source)) {
                    EventTracker.onEvent(mContext, "photo_picker_submit_" + source);
                }
                break;
            case R.id.photo_picker_preview:
                // Opens the preview on the first selected image, showing only selected paths. With
                // nothing selected, the tap does nothing.
                if (resultList.size() > 0) {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setMode(PhotoPreviewActivity.MODE_MULTI);
                    intent.setPhotoPaths(resultList);
                    intent.setCurrentItem(0);
                    startActivityForResult(intent, PhotoPreviewActivity.REQUEST_PREVIEW);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 点击条目的图片预览
        if (position < mRecyclerAdapter.getItemCount()) {
            Image item = mRecyclerAdapter.getItem(position);
            if (resultList.contains(item.path)) {
                PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                intent.setMode(PhotoPreviewActivity.MODE_MULTI);
                intent.setPhotoPaths(resultList);
                intent.setCurrentItem(resultList.indexOf(item.path));
                startActivityForResult(intent, PhotoPreviewActivity.REQUEST_PREVIEW);
            }
        }
    }

    @Override
    public void onSelect(List<Image> images) {
        // 选择条目数量回调，显示选中的数量
        if (images != null) {
            resultList.clear();
            for (int i = 0, len = images.size(); i < len; i++) {
                resultList.add(images.get(i).path);
            }
            if (images.size() > 0 && images.size() <= mDesireImageCount) {
                photo_picker_confirm.setEnabled(true);
            } else if (images.size() == 0) {
                photo_picker_confirm.setEnabled(false);
            } else {
                photo_picker_confirm.setEnabled(false);
                photo_picker_confirm.setText(String.format(getResources().getString(R.string.photo_picker_confirm_tip), mDesireImageCount));
                return;
            }
            photo_picker_confirm.setText(String.format(getResources().getString(R.string.photo_picker_confirm_tip), images.size()));
        }
    }

    @Override
    protected void onPause() {
        // Closes the adapter's tip before the activity leaves the foreground.
        if (mRecyclerAdapter != null) {
            mRecyclerAdapter.closeTip();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing dialog so it does not outlive the activity's window.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        checkPermissions();
    }
}
