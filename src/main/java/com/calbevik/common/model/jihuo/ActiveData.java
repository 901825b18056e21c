package com.calbevik.common.model.jihuo;

/**
 * Payload with no fields, so Gson ignores whatever the reply's data holds.
 */
public class ActiveData {
}
