package org.oasis.wsrf.properties;

import org.apache.axis.AxisFault;

/**
 * Stand-in for the WS-ResourceProperties fault InvalidQueryExpressionFaultType, which no registry here serves.
 */
public class InvalidQueryExpressionFaultType extends AxisFault {

    public InvalidQueryExpressionFaultType(String message) {
        super(message);
    }
}
