package org.oasis.wsrf.properties;

import org.w3c.dom.Element;

/**
 * Stand-in for the WS-ResourceProperties message QueryResourcePropertiesResponse, which no registry here serves: the property
 * elements it carries.
 */
public class QueryResourcePropertiesResponse {

    private Element[] any;

    public QueryResourcePropertiesResponse() {
    }

    public QueryResourcePropertiesResponse(Element[] any) {
        this.any = any;
    }

    public Element[] getAny() {
        return any;
    }

    public void setAny(Element[] any) {
        this.any = any;
    }
}
