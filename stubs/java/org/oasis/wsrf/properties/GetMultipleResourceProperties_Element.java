package org.oasis.wsrf.properties;

import javax.xml.namespace.QName;

/**
 * Stand-in for the WS-ResourceProperties request GetMultipleResourceProperties, which no registry
 * here serves: the names of the properties asked for.
 */
public class GetMultipleResourceProperties_Element {

    private QName[] resourceProperty;

    public GetMultipleResourceProperties_Element() {
    }

    public GetMultipleResourceProperties_Element(QName[] resourceProperty) {
        this.resourceProperty = resourceProperty;
    }

    public QName[] getResourceProperty() {
        return resourceProperty;
    }

    public void setResourceProperty(QName[] resourceProperty) {
        this.resourceProperty = resourceProperty;
    }
}
