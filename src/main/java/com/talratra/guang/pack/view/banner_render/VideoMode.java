package com.talratra.guang.pack.view.banner_render;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 横幅里视频的摆放方式（整数取值，由广告位配置给出）。
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoMode {
}
