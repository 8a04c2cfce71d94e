/*
 * Holds one tracking record: a completion time kept as an unparsed string, and a finished flag
 * that is written through its own setter.
 */
package com.bralano.changgou.model;

/**
 * 物流跟踪的一条记录
 */
public class ChildStatusEntity {

    private String completeTime;
    private boolean isfinished;

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public void setIsfinished(boolean isfinished) {
        this.isfinished = isfinished;
    }
}
