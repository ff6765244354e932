/*
 * Annotation type used only as a holder for five String platform constants. Each value comes from
 * StringDecoder.decode at class initialization, so none is a compile-time constant and none can
 * serve as a switch case label or an annotation value.
 */
package com.talratra.guang.content.base.model;

import unnamed.StringDecoder;

public @interface ContentPlatform {

    /**
     * 内容消息平台(百度)
     */
    String BAIDU = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 内容消息平台(穿山甲)
     */
    String CSJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 内容消息平台(快手)
     */
    String KUAISHOU = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 内容消息平台(小满)
     */
    String XIAOMAN = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 内容消息平台(聚享玩)
     */
    String JUXIANGWAN = StringDecoder.decode(new byte[]{}, new byte[]{});
}
