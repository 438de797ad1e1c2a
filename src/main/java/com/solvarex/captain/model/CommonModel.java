/*
 * Contract for network models: user-facing error texts, request tags for bulk cancellation, and
 * access to the event bus and context.
 */
package com.solvarex.captain.model;

import android.content.Context;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * 网络请求相关的公共Model.
 *
 */
public interface CommonModel {
    /**
     * 网络连接失败后的人性化提示消息
     */
    String getNetworkErrorMsg();

    /**
     * 服务器未给出错误信息时的人性化提示消息.有些错误不需要服务器特殊提示给用户,
     * 让用户有一个统一的感觉
     */
    String getServerErrorMsg();

    /**
     * 此类下的各个业务Model都有自己的Tag标志,方便在需要的时候统一cancel掉这些请求.
     */
    Set<String> getTags();

    /**
     * 取消请求,要遍历tags中的所有请求,一个一个cancel.
     */
    void cancelAllReq();

    EventBus getEventBus();

    Context getCtx();

    /**
     * Page length shared by every implementing model.
     */
    int PAGE_SIZE = 10;


}
