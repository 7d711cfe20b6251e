package gridcontainer;

import java.net.ServerSocket;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

/**
 * Stand-in grid container on Axis's SimpleAxisServer, as no Globus container can be had here. It
 * hosts the stand-in grid services of server-config.wsdd at http://host:port/wsrf/services/NAME,
 * and, as a Globus container does, dispatches each call by its WS-Addressing To header. The port
 * is the setting gridcontainer.port (default 8080).
 */
public class GridContainer {

    public static void main(String[] args) {
        int port = Integer.getInteger("gridcontainer.port", 8080);
        try {
            start(port, false);
        } catch (Exception e) {
            System.err.println("The grid container did not start on port " + port + ": " + e);
            System.exit(1);
        }
        System.out.println("Grid container ready at http://localhost:" + port + "/wsrf/services/");
    }

    public static SimpleAxisServer start(int port, boolean daemon) throws Exception {
        SimpleAxisServer server = new SimpleAxisServer();
        server.setMyConfig(new FileProvider(GridContainer.class.getResourceAsStream("server-config.wsdd")));
        server.setServerSocket(new ServerSocket(port));
        server.start(daemon);
        return server;
    }
}
