package mapping;

import org.dalnovik.packages.rservices.RObject;

import remoting.AssignInterface;

/**
 * What every Ref class offers: the R object it stands for (an id on its servant, and a slot path
 * within that object: "" for the object itself, then "@x", "@x@y"), and its value.
 */
public interface ReferenceInterface {

    public long getRObjectId();

    public String getSlotsPath();

    public void setAssignInterface(AssignInterface assignInterface);

    public AssignInterface getAssignInterface();

    /**
     * The value of the referenced R object, fetched from its servant.
     */
    public RObject extractRObject();
}
