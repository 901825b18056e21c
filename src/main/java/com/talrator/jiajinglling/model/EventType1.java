/*
 * Memberless class that differs from EventType only by its type.
 */
package com.talrator.jiajinglling.model;

public class EventType1 {
}
