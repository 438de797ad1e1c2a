/*
 * Holds one review entry: id, creation time, label, free text, a star rating and the state of an
 * appeal against it. getAppealDesc turns the appeal state into a display string.
 */
package com.solvarex.captain.model.entity;

public class Comment {

    private String commentId;
    private String createTime;

    private String label;
    private String detail;
    /**
     * Kept as a float, so fractional ratings such as 4.5 can be stored.
     */
    private float star;

    private String appealState;

    /**
     * Values compared against appealState. The setter does not check them, so any string can be
     * stored.
     */
    public static final String NONE_STATE = "NONE";
    public static final String DOING_STATE = "DOING";
    public static final String SUCCESS_STATE = "SUCCESS";
    public static final String FAIL_STATE = "FAIL";

    public String getCommentId(){
        return this.commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLabel(){
        return this.label;
    }

    public void setLabel(String label){
        this.label = label;
    }

    public String getDetail(){
        return this.detail;
    }
    public void setDetail(String detail){
        this.detail = detail;
    }

    public float getStar(){
        return this.star;
    }

    public void setStar(float star){
        this.star = star;
    }

    public void setAppealState(String appealState){
        this.appealState = appealState;
    }

    public String getAppealState(){
        return this.appealState;
    }

    /**
     * Maps the appeal state to a label: DOING gives 'appeal in progress', SUCCESS 'appeal
     * succeeded' and FAIL 'appeal failed'. NONE, null and unknown states give an empty string,
     * because equals is called on each constant and no branch matches.
     */
    public String getAppealDesc(){
        String result = "";
        String state = getAppealState();
        if(NONE_STATE.equals(state)){
            result = "";
        }else if(DOING_STATE.equals(state)){
            result = "申诉中";
        }else if(SUCCESS_STATE.equals(state)){
            result = "申诉成功";
        }else if(FAIL_STATE.equals(state)){
            result = "申诉失败";
        }

        return result;
    }
}
