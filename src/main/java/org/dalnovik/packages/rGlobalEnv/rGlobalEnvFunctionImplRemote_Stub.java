/*
 * Client side of two remote calls, square and squareAsReference. Both send one RNumeric and get
 * one back through the shared invoke, which opens a call on the remote reference, writes the
 * argument, runs the call, reads the result and releases the call.
 */
package org.dalnovik.packages.rGlobalEnv;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import org.dalnovik.packages.rservices.RNumeric;

/**
 * Client stub of rGlobalEnvFunctionImplRemote, the pair of rGlobalEnvFunctionImplRemote_Skel: each
 * call sends its operation number and the Skel's interface hash.
 */
public final class rGlobalEnvFunctionImplRemote_Stub
    extends RemoteStub
    implements rGlobalEnvFunction
{
    /**
     * Indexed by opnum: 0 is square and 1 is squareAsReference, matching the numbers the public
     * methods pass.
     */
    private static final Operation[] operations = {
	new Operation("org.dalnovik.packages.rservices.RNumeric square(org.dalnovik.packages.rservices.RNumeric)"),
	new Operation("org.dalnovik.packages.rservices.RNumeric squareAsReference(org.dalnovik.packages.rservices.RNumeric)")
    };

    /**
     * Sent with every call; it must equal the value the Skel expects.
     */
    private static final long interfaceHash = 4037440368132097539L;

    public rGlobalEnvFunctionImplRemote_Stub(RemoteRef ref) {
	super(ref);
    }

    public RNumeric square(RNumeric $param_RNumeric_1) throws RemoteException {
	return invoke(0, $param_RNumeric_1);
    }

    public RNumeric squareAsReference(RNumeric $param_RNumeric_1) throws RemoteException {
	return invoke(1, $param_RNumeric_1);
    }

    private RNumeric invoke(int opnum, RNumeric $param_RNumeric_1) throws RemoteException {
	try {
	    RemoteCall call = ref.newCall(this, operations, opnum, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject($param_RNumeric_1);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    // Blocks until the reply arrives; only then is the result stream read.
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (RNumeric) in.readObject();
	    } catch (IOException | ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		// Releases the call whether reading the result succeeds or not.
		ref.done(call);
	    }
	} catch (RuntimeException | RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
