package com.calbevik.common.model.aliyun;

import com.calbevik.common.net.ResultBase;

import java.util.List;

/**
 * Response wrapper whose payload is a list of AliyunTime entries.
 */
public class AliyunTimeModel extends ResultBase<List<AliyunTime>> {
}
