package com.sina.lottery.base.thread;

import android.os.Looper;

import com.sina.lottery.base.utils.Logger;

/**
 * The developer page's thread check: a worker thread that reports that it runs off the main
 * thread and how long a small piece of work took there.
 */
public class ThreadTest extends Thread {

    public ThreadTest() {
        super("develop-thread-test");
    }

    @Override
    public void run() {
        long start = System.nanoTime();
        long sum = 0;
        for (int i = 0; i < 1_000_000; i++) {
            sum += i;
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        Logger.debug("ThreadTest", getName() + " main=" + onMain + " sum=" + sum
                + " took " + (System.nanoTime() - start) / 1000 + "us");
    }
}
