package org.oasis.wsrf.properties;

import org.apache.axis.types.URI;

/**
 * Stand-in for the WS-ResourceProperties QueryExpressionType, which no registry here serves: a
 * query in a dialect, such as XPath.
 */
public class QueryExpressionType {

    /** The dialect of XPath 1.0 queries. */
    public static final String XPATH_DIALECT = "http://www.w3.org/TR/1999/REC-xpath-19991116";

    private URI dialect;
    private String value;

    public QueryExpressionType() {
    }

    public QueryExpressionType(URI dialect, String value) {
        this.dialect = dialect;
        this.value = value;
    }

    public URI getDialect() {
        return dialect;
    }

    public void setDialect(URI dialect) {
        this.dialect = dialect;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
