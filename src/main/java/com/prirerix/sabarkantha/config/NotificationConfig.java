package com.prirerix.sabarkantha.config;

/**
 * Notification settings holder; NotificationHelper only constructs it.
 */
public class NotificationConfig {
}
