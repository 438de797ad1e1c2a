/*
 * Queues a GsonRequest only when NetworkUtils reports a connection; otherwise it calls the
 * request's error listener at once, on the calling thread, with a fixed user-facing message.
 * Queued requests are tagged with their own URL before going to the VolleySingleton queue.
 */
package com.solvarex.captain.model.net;

import android.content.Context;

import com.android.volley.VolleyError;
import com.solvarex.captain.common.NetworkUtils;

public class NetwkSender {
	public static void send(Context ctx, GsonRequest req) {
		if (!NetworkUtils.isNetwkAvailable(ctx)) {
			// 无网络，直接给用户反馈
			req.getErrorListener().onErrorResponse(new VolleyError("后台小伙喂奶去了~"));
		} else {
			// 有网络，发送请求
	        req.setTag(req.getUrl());
	        VolleySingleton.getInstance(ctx).addToRequestQueue(req);
		}
	}
}
