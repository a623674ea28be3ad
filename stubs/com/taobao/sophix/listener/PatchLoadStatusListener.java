/*
 * Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), which no registry serves.
 */
package com.taobao.sophix.listener;

/** Told the outcome of each patch query or load. */
public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
