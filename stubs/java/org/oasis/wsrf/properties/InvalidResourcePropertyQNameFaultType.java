package org.oasis.wsrf.properties;

import org.apache.axis.AxisFault;

/**
 * Stand-in for the WS-ResourceProperties fault InvalidResourcePropertyQNameFaultType, which no registry here serves.
 */
public class InvalidResourcePropertyQNameFaultType extends AxisFault {

    public InvalidResourcePropertyQNameFaultType(String message) {
        super(message);
    }
}
