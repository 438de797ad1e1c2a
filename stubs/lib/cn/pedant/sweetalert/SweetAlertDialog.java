// Stand-in for the modified SweetAlertDialog the code imports as cn.pedant.sweetalert: the served
// cn.pedant.SweetAlert dialog does the work; this adds setOnAutoDisMiss, whose listener is told when the
// dialog has closed itself a moment after showing.
package cn.pedant.sweetalert;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SweetAlertDialog extends cn.pedant.SweetAlert.SweetAlertDialog {

    public interface OnAutoDisMiss {
        void onAutoDisMiss();
    }

    private static final long AUTO_DISMISS_DELAY = 1500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAutoDisMiss mOnAutoDisMiss;
    private final Runnable mAutoDismiss = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
                mOnAutoDisMiss.onAutoDisMiss();
            }
        }
    };

    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }

    @Override
    public SweetAlertDialog setContentText(String text) {
        super.setContentText(text);
        return this;
    }

    public void setOnAutoDisMiss(OnAutoDisMiss onAutoDisMiss) {
        mOnAutoDisMiss = onAutoDisMiss;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mOnAutoDisMiss != null) {
            mHandler.removeCallbacks(mAutoDismiss);
            mHandler.postDelayed(mAutoDismiss, AUTO_DISMISS_DELAY);
        }
    }
}
