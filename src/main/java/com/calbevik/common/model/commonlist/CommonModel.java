package com.calbevik.common.model.commonlist;

import com.calbevik.common.net.ResultBase;

import java.util.List;

/**
 * Response wrapper whose payload is a list of CommonData entries.
 */
public class CommonModel extends ResultBase<List<CommonData>> {
}
