package org.dalnovik.packages.rservices;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Calls the functions of an R package with plain Java values: arrays of double, int and String,
 * RJNumericMatrix, and beans whose R class /mapping/RClasses.properties names, field by field.
 */
public interface RServicesConnection extends Remote {

  /**
   * Attaches rPackage, which must be installed at version, calls its function with args, and
   * gives back the result as the Java bean of its R class.
   */
  public Object call(String function, Object[] args, String rPackage, String version) throws RemoteException;
}
