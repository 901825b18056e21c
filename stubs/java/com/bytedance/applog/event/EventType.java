// Stand-in for ByteDance AppLog EventType: an event type the app's EventBus subscriber takes.
package com.bytedance.applog.event;

public class EventType {
}
