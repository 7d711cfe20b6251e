package org.oasis.wsrf.properties;

import org.w3c.dom.Element;

/**
 * Stand-in for the WS-ResourceProperties message GetMultipleResourcePropertiesResponse, which no registry here serves: the property
 * elements it carries.
 */
public class GetMultipleResourcePropertiesResponse {

    private Element[] any;

    public GetMultipleResourcePropertiesResponse() {
    }

    public GetMultipleResourcePropertiesResponse(Element[] any) {
        this.any = any;
    }

    public Element[] getAny() {
        return any;
    }

    public void setAny(Element[] any) {
        this.any = any;
    }
}
