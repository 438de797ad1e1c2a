/*
 * Carries a GroupCommentListResponse in its data field on top of the base network response.
 * getData returns null until that field is set.
 */
package com.solvarex.captain.model.net.response;

import com.solvarex.captain.model.net.CaptainNetworkResponse;

public class GroupCommentListWrapResponse extends CaptainNetworkResponse {

    private GroupCommentListResponse data;

    public GroupCommentListResponse getData() {
        return data;
    }

    public void setData(GroupCommentListResponse data) {
        this.data = data;
    }
}
