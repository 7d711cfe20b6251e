package org.oasis.wsrf.properties;

import org.apache.axis.AxisFault;

/**
 * Stand-in for the WS-ResourceProperties fault QueryEvaluationErrorFaultType, which no registry here serves.
 */
public class QueryEvaluationErrorFaultType extends AxisFault {

    public QueryEvaluationErrorFaultType(String message) {
        super(message);
    }
}
