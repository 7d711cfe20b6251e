package gridcontainer;

import java.rmi.Naming;
import java.rmi.registry.Registry;

import org.dalnovik.packages.caCGHcall.caCGHcallFunction;
import org.dalnovik.packages.caCGHcall.stubs.GetDerivedCGHcallSegmentRequest;
import org.dalnovik.packages.caCGHcall.stubs.GetDerivedCGHcallSegmentResponse;
import org.dalnovik.packages.rservices.RServicesConnection;

import server.RServer;

/**
 * Stand-in of the CaCGHcall grid service: its resource properties come from
 * CaCGHcall-resource-properties.xml, and getDerivedCGHcallSegment is computed by caCGHcallFunction
 * through the R server's servant, looked up over RMI at the settings rserver.host (default
 * localhost) and rserver.port (default 1099).
 */
public class CaCGHcallService extends ResourcePropertyService {

    public CaCGHcallService() {
        super("CaCGHcall-resource-properties.xml");
    }

    public GetDerivedCGHcallSegmentResponse getDerivedCGHcallSegment(GetDerivedCGHcallSegmentRequest request) throws Exception {
        RServicesConnection connection = (RServicesConnection) Naming.lookup("rmi://"
                + System.getProperty("rserver.host", "localhost") + ":" + Integer.getInteger("rserver.port", Registry.REGISTRY_PORT) + "/"
                + RServer.SERVANT_NAME);
        return new GetDerivedCGHcallSegmentResponse(new caCGHcallFunction().caCGHcall(
                request.getCGHcallAssays().getCGHcallAssays(), request.getCGHcallParameter().getCGHcallParameter(), connection));
    }
}
