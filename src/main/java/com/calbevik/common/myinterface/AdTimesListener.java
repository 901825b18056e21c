package com.calbevik.common.myinterface;

/**
 * Interface with no methods; implementing it adds no callbacks.
 */
public interface AdTimesListener {
}
