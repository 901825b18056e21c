/*
 * Reply envelope whose data is a list of FreeVipData records.
 */
package com.maiitui.saomiaow.model;

import com.calbevik.common.net.ResultBase;

import java.util.List;

public class FreeVipModel extends ResultBase<List<FreeVipData>> {
}
