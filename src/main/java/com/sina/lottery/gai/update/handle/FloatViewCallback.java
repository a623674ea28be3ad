package com.sina.lottery.gai.update.handle;

import com.sina.lottery.gai.update.entity.FloatEntity;
import com.sina.lottery.gai.update.entity.PopUpNewUserBean;

/**
 * The main screen's part of the start-up prompts: the floating icon and the new-user sign-in
 * bubble, each on the tab the config names.
 */
public interface FloatViewCallback {
    void showFloatView(FloatEntity floatEntity);

    void showGoLoginView(PopUpNewUserBean goLoginBean);
}
