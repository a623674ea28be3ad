package com.sina.lottery.common.ui;

import androidx.fragment.app.Fragment;

import com.sina.lottery.base.callback.ResultCallback;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.router.service.IUserService;

/**
 * Base of the app's fragments: the signed-in user (userService), requests answered through
 * success / mistake, and visibility that takes the parent fragment into account: a fragment in a
 * pager inside another pager is visible only while its parent is (checkIfUserVisible).
 */
public class BaseFragment extends Fragment implements ResultCallback {
    protected IUserService userService = Router.getUserService();
    /** The id and title of the tab this fragment fills, when it is a tab page. */
    public String tabId;
    public String title;
    private RequestHelper requestHelper;
    private boolean parentUserVisibleHint = true;
    private boolean parentHidden;

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RequestHelper.Builder getNewTaskBuilder() {
        if (requestHelper == null) {
            requestHelper = new RequestHelper(this);
        }
        return requestHelper.newRequest();
    }

    @Override
    public void resultDataSuccess(int requestCode, String response) {
        if (isAdded()) {
            success(requestCode, response);
        }
    }

    @Override
    public void resultDataMistake(int requestCode, RequestError error, String response) {
        if (!isAdded()) {
            return;
        }
        if (error == RequestError.JWT_INVALID && userService != null && userService.isLogin()) {
            userService.logout(requireContext());
        }
        mistake(requestCode, error, response);
    }

    public void success(int requestCode, String response) {
    }

    public void mistake(int requestCode, RequestError error, String message) {
    }

    @Override
    public void onDestroy() {
        if (requestHelper != null) {
            requestHelper.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleHintChanged();
    }

    /**
     * The parent tells whether it is itself visible to the user.
     */
    public void setParentUserVisibleHint(boolean visible) {
        parentUserVisibleHint = visible;
        userVisibleHintChanged();
    }

    public void onParentHiddenChanged(boolean hidden) {
        parentHidden = hidden;
    }

    public boolean isParentHidden() {
        return parentHidden;
    }

    /**
     * Called when this fragment's or its parent's visibility hint changes.
     */
    public void userVisibleHintChanged() {
    }

    /**
     * True while the fragment is shown to the user: its own hint and its parent's are on, and
     * neither is hidden.
     */
    public boolean checkIfUserVisible() {
        return getUserVisibleHint() && parentUserVisibleHint && !isHidden() && !parentHidden;
    }

    /**
     * Scrolls the page back to its top and reloads it (a tap on the current tab).
     */
    public void scrollToTopAndRefreshPage() {
    }

    public void setTitle(int titleRes) {
        this.title = com.sina.lottery.base.BaseApplication.appContext.getString(titleRes);
    }

    /** Shows the host page's progress dialog. */
    public void showProgress(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgress(msg);
        }
    }

    public void hideProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgress();
        }
    }
}
