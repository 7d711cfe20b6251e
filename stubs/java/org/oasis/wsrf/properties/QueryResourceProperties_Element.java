package org.oasis.wsrf.properties;

/**
 * Stand-in for the WS-ResourceProperties request QueryResourceProperties, which no registry here
 * serves: its query expression.
 */
public class QueryResourceProperties_Element {

    private QueryExpressionType queryExpression;

    public QueryResourceProperties_Element() {
    }

    public QueryResourceProperties_Element(QueryExpressionType queryExpression) {
        this.queryExpression = queryExpression;
    }

    public QueryExpressionType getQueryExpression() {
        return queryExpression;
    }

    public void setQueryExpression(QueryExpressionType queryExpression) {
        this.queryExpression = queryExpression;
    }
}
