package server;

import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * The R server program: starts R, and binds in an RMI registry its servant (as "RServices") and
 * each package of /mapping/RPackages.properties, as the package's *ImplRemote under the package's
 * name. The registry's port is the setting rserver.port (default 1099).
 */
public class RServer {

    public static final String SERVANT_NAME = "RServices";

    public static void main(String[] args) {
        int port = Integer.getInteger("rserver.port", Registry.REGISTRY_PORT);
        try {
            start(port);
        } catch (Exception e) {
            System.err.println("The R server did not start on port " + port + ": " + e);
            System.exit(1);
        }
        System.out.println("R server ready on port " + port);
    }

    /**
     * Creates the registry on port, then starts R and binds the servant and the packages.
     */
    public static Registry start(int port) throws Exception {
        Registry registry = LocateRegistry.createRegistry(port);
        DirectJNI directJNI = DirectJNI.getInstance();
        registry.rebind(SERVANT_NAME, UnicastRemoteObject.exportObject(directJNI.getRServices(), 0));
        for (String name : directJNI.getPackages().stringPropertyNames()) {
            String remote = directJNI.getPackages().getProperty(name) + "Remote";
            registry.rebind(name, (Remote) Class.forName(remote).getConstructor().newInstance());
        }
        return registry;
    }
}
