package org.oasis.wsrf.properties;

import org.apache.axis.AxisFault;

/**
 * Stand-in for the WS-ResourceProperties fault UnknownQueryExpressionDialectFaultType, which no registry here serves.
 */
public class UnknownQueryExpressionDialectFaultType extends AxisFault {

    public UnknownQueryExpressionDialectFaultType(String message) {
        super(message);
    }
}
