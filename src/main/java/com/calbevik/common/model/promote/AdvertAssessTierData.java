package com.calbevik.common.model.promote;

/**
 * Class with no members; its instances carry no data.
 */
public class AdvertAssessTierData {
}
