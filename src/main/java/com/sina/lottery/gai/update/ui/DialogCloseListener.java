package com.sina.lottery.gai.update.ui;

/**
 * Told when the user closes an ActiveDialog with its close button.
 */
public interface DialogCloseListener {
    void close();
}
