package com.calbevik.common.model.alipay;

import com.calbevik.common.net.ResultBase;

/**
 * Response wrapper whose payload is AliData.
 */
public class AliModel extends ResultBase<AliData> {
}
