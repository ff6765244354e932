package com.talratra.guang.content.base.scene.integral.jxw;

/** Which part of the JuXiangWan integral scene to show. */
public enum JuXiangWanLabel {
    ALL,
    GAME,
    TASK
}
