/*
 * Typed response wrapper whose payload is a list of VideoData.
 */
package com.talrator.jiajinglling.model;

import com.calbevik.common.net.ResultBase;

import java.util.List;

public class VideoResult extends ResultBase<List<VideoData>> {
}
