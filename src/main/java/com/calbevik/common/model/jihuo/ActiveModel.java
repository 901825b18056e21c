package com.calbevik.common.model.jihuo;

import com.calbevik.common.net.ResultBase;

/**
 * Response wrapper whose payload is the fieldless ActiveData.
 */
public class ActiveModel extends ResultBase<ActiveData> {
}
