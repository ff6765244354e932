package com.talratra.guang.base.net;

import java.io.Serializable;

/** Base of the beans that server answers are parsed into. */
public class BaseModel implements Serializable {
}
