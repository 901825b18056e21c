/*
 * Response type whose data is a list of AdData, built on ResultBase.
 */
package com.calbevik.common.ad.model;

import com.calbevik.common.net.ResultBase;

import java.util.List;

public class AdModel extends ResultBase<List<AdData>> {
}
