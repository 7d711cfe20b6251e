/*
 * Lists the calls a CaCGHcall client can make: the three WS-ResourceProperties queries and
 * getDerivedCGHcallSegment. Unlike the port type, the segment call takes the assays and the
 * parameters as two separate arguments rather than one request wrapper, and every method declares
 * only RemoteException.
 */
package org.dalnovik.packages.caCGHcall.common;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.dalnovik.packages.caCGHcall.CGHcallAssays;
import org.dalnovik.packages.caCGHcall.CGHcallParameter;
import org.dalnovik.packages.caCGHcall.DerivedCGHcallSegment;
import org.oasis.wsrf.properties.GetMultipleResourcePropertiesResponse;
import org.oasis.wsrf.properties.GetMultipleResourceProperties_Element;
import org.oasis.wsrf.properties.GetResourcePropertyResponse;
import org.oasis.wsrf.properties.QueryResourcePropertiesResponse;
import org.oasis.wsrf.properties.QueryResourceProperties_Element;

/**
 * The operations of the CaCGHcall grid service.
 */
public interface CaCGHcallI {

    public GetMultipleResourcePropertiesResponse getMultipleResourceProperties(GetMultipleResourceProperties_Element params) throws RemoteException;

    public GetResourcePropertyResponse getResourceProperty(QName params) throws RemoteException;

    public QueryResourcePropertiesResponse queryResourceProperties(QueryResourceProperties_Element params) throws RemoteException;

    /**
     * The two arguments match the two containers held by GetDerivedCGHcallSegmentRequest.
     */
    public DerivedCGHcallSegment getDerivedCGHcallSegment(CGHcallAssays cGHcallAssays, CGHcallParameter cGHcallParameter) throws RemoteException;
}
