/*
 * Shows the DotView's right drawable when the count is positive and hides it for zero or less.
 */
package com.solvarex.captain.ui.common;

import com.tubb.dotview.DotView;

public class UIUtils {

    public static void changeMsgViewStatus(DotView dvMsg, int msgCount) {
        if (msgCount > 0) {
            dvMsg.setRightDrawableVisiable(true);
        } else {
            dvMsg.setRightDrawableVisiable(false);
        }
    }
}
