package mapping;

import java.rmi.Remote;

/**
 * A set of R functions offered to Java callers, in-process or through RMI.
 */
public interface RPackage extends Remote {
}
