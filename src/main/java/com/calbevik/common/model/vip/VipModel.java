package com.calbevik.common.model.vip;

import com.calbevik.common.net.ResultBase;

import java.util.List;

/**
 * Response wrapper whose payload is the list of VipData products.
 */
public class VipModel extends ResultBase<List<VipData>> {
}
