package org.oasis.wsrf.properties;

import org.apache.axis.AxisFault;

/**
 * Stand-in for the WS-ResourceProperties fault ResourceUnknownFaultType, which no registry here serves.
 */
public class ResourceUnknownFaultType extends AxisFault {

    public ResourceUnknownFaultType(String message) {
        super(message);
    }
}
