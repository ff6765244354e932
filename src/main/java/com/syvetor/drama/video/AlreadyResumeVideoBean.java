package com.syvetor.drama.video;

/** A review-mode video the list has already reported (VideoRecyclerView): its exam id and the order it was given. */
public class AlreadyResumeVideoBean {
    private final String examIdString;
    private final Long order;

    public AlreadyResumeVideoBean(String examIdString, Long order) {
        this.examIdString = examIdString;
        this.order = order;
    }

    public String getExamIdString() {
        return examIdString;
    }

    public Long getOrder() {
        return order;
    }
}
