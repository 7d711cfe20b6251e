package org.globus.wsrf;

/**
 * Stand-in for Globus WSRF's NotificationConsumerManager, which no registry here serves: clients
 * hold one for notifications; nothing here subscribes.
 */
public abstract class NotificationConsumerManager {
}
