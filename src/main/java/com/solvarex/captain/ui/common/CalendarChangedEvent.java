package com.solvarex.captain.ui.common;

/**
 * 状态改变时通知日历进行刷新
 */
public class CalendarChangedEvent {
}
