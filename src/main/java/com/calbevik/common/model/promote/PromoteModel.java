package com.calbevik.common.model.promote;

import com.calbevik.common.net.ResultBase;

/**
 * Response wrapper whose payload is PromoteWebData.
 */
public class PromoteModel extends ResultBase<PromoteWebData> {
}
