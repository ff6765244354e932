package com.talratra.guang.content.base.model;

import unnamed.StringDecoder;

/**
 * Holds two platform type constants, content and scene, both decoded at class initialization, so
 * neither can be used as a switch case label.
 */
public @interface ContentPlatformType {

    /**
     * 内容平台（内容模块）
     */
    String CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 内容平台（场景广告模块）
     */
    String SCENE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
