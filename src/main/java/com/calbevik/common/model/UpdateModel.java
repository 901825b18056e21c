package com.calbevik.common.model;

import com.calbevik.common.net.ResultBase;

/**
 * Response wrapper whose payload is the UpdateData that UpdateDialog reads.
 */
public class UpdateModel extends ResultBase<UpdateData> {
}
