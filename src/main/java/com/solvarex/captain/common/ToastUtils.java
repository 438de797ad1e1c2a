package com.solvarex.captain.common;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Serves activities, services and any other context alike.
     */
    public static void show(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }
}
