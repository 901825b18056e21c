package com.calbevik.common.model;

import com.calbevik.common.net.ResultBase;

/**
 * Response wrapper whose payload is a TeamDetailResult.
 */
public class TDRes extends ResultBase<TeamDetailResult> {
}
