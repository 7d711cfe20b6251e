/*
 * Dispatches incoming RMI calls to an rGlobalEnvFunctionImplRemote. It picks the operation either
 * from a method hash, when the operation number is negative, or from the operation number after
 * checking the interface hash. For each operation it reads one RNumeric argument, releases the
 * input stream, calls the server method, and writes the result to a success result stream.
 */
package org.dalnovik.packages.rGlobalEnv;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

import org.dalnovik.packages.rservices.RNumeric;

public final class rGlobalEnvFunctionImplRemote_Skel
    implements Skeleton
{
    /**
     * Array position is the operation number: 0 is square, 1 is squareAsReference.
     */
    private static final Operation[] operations = {
	new Operation("org.dalnovik.packages.rservices.RNumeric square(org.dalnovik.packages.rservices.RNumeric)"),
	new Operation("org.dalnovik.packages.rservices.RNumeric squareAsReference(org.dalnovik.packages.rservices.RNumeric)")
    };
    
    private static final long interfaceHash = 4037440368132097539L;

    
    public Operation[] getOperations() {
	// Returns a copy so callers cannot change the shared static array.
	return operations.clone();
    }
    
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	int num;
	// A negative number means the caller named the method by hash; each known hash maps to an
	// operation number and any other is rejected.
	if (opnum < 0) {
	    if (hash == 6381079995012151537L) {
		num = 0;
	    } else if (hash == -7801783165609558613L) {
		num = 1;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    // With a non-negative number the interface hash must match exactly, otherwise the call is
	    // refused.
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	    num = opnum;
	}
	rGlobalEnvFunctionImplRemote server = (rGlobalEnvFunctionImplRemote) obj;
	switch (num) {
	case 0:
	    {
		RNumeric $result;
		RNumeric $param_RNumeric_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_RNumeric_1 = (RNumeric) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    // The input stream is released in finally, before the server method runs, even when
		    // reading the argument fails.
		    call.releaseInputStream();
		}
		$result = server.square($param_RNumeric_1);
		try {
		    // The true flag marks a normal return; an exception from the server method propagates
		    // out of dispatch.
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 1:
	    {
		RNumeric $result;
		RNumeric $param_RNumeric_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_RNumeric_1 = (RNumeric) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		$result = server.squareAsReference($param_RNumeric_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	default:
	    // Reached for any operation number other than 0 or 1.
	    throw new UnmarshalException("invalid method number");
	}
    }
}
