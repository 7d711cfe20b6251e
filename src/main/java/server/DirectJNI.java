/*
 * Bridges Java values and one embedded R session. getInstance builds the single instance, which
 * starts R and evaluates /server/DirectJNI.R before anything else. The call, assign,
 * getObjectFromReference and sourceFromResource operations each run as tasks on the R thread. In
 * each, toR turns every argument into a temporary R global named .dalnovikArgumentN, evaluate runs
 * the generated code, fromR rebuilds the result by asking R for its kind, and clearArguments
 * removes the temporaries in a finally block. A result returned by reference is copied into
 * .dalnovikRefs under a fresh id and wrapped in its Ref class, bound to _servant.
 */
package server;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mapping.RPackage;
import mapping.ReferenceInterface;

import org.dalnovik.packages.rservices.RArray;
import org.dalnovik.packages.rservices.RChar;
import org.dalnovik.packages.rservices.RDataFrame;
import org.dalnovik.packages.rservices.RFactor;
import org.dalnovik.packages.rservices.RInteger;
import org.dalnovik.packages.rservices.RJNumericMatrix;
import org.dalnovik.packages.rservices.RList;
import org.dalnovik.packages.rservices.RMatrix;
import org.dalnovik.packages.rservices.RNumeric;
import org.dalnovik.packages.rservices.RObject;
import org.rosuda.JRI.REXP;
import org.rosuda.JRI.Rengine;

import remoting.AssignInterface;
import remoting.RServices;

/**
 * Owns the R engine, started once in this JVM through JRI, and the R objects handed out by
 * reference: each is kept under its id in the R environment .dalnovikRefs. Turns Java values into
 * R values and back: the rservices types by their kind, arrays and RJNumericMatrix by the type
 * that a bean's field asks for, and the beans by the R class that /mapping/RClasses.properties
 * pairs with them, field by field as slots. R runs on one thread of
 * its own, with a stack deep enough for R code (a caller's thread may have a small one).
 */
public class DirectJNI {

    private static DirectJNI _instance;

    /** The R kinds of plain values, as .dalnovikKind gives them, and the Java types they become. */
    private static final Map<String, Class<?>> KINDS = Map.of("double", RNumeric.class, "integer", RInteger.class,
            "character", RChar.class, "factor", RFactor.class, "list", RList.class, "environment", RList.class,
            "data.frame", RDataFrame.class, "matrix", RMatrix.class, "array", RArray.class);

    /**
     * After start-up every use of the engine happens inside tasks run by onR, so R is only touched
     * from one thread.
     */
    private final Rengine _rEngine;
    private final ExecutorService _rThread = Executors.newSingleThreadExecutor(task -> {
        // 512L << 20 asks for 536,870,912 bytes (512 MiB) of stack; as a daemon, the thread does
        // not keep the JVM alive.
        Thread thread = new Thread(null, task, "R", 512L << 20);
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Stamped on every Ref this class creates; isLocal compares servants against it and against
     * its stub.
     */
    private final RServantImpl _servant = new RServantImpl(this);
    /**
     * Maps R class names to bean class names; javaClass reads it forward, and rClass searches it
     * backward.
     */
    private final Properties _rClasses = properties("/mapping/RClasses.properties");
    private final Properties _packages = properties("/mapping/RPackages.properties");
    /**
     * Incremented before use, so the first Ref gets id 1; one instance never hands out the same id
     * twice.
     */
    private long _lastId = 0;
    /**
     * Suffix of temporary names, from .dalnovikArgument1 on; it keeps growing even though
     * clearArguments removes the globals.
     */
    private long _lastArgument = 0;

    private DirectJNI() {
        if (!Rengine.versionCheck())
            throw new IllegalStateException("JRI.jar and libjri do not match");
        // --vanilla skips saved workspaces and profile files; false keeps JRI from running R's own
        // read loop, and null installs no callbacks.
        _rEngine = new Rengine(new String[] { "--vanilla", "--no-echo" }, false, null);
        if (!_rEngine.waitForR())
            throw new IllegalStateException("R did not start: R_HOME must point to R");
        try {
            // Later code calls .dalnovikEval, .dalnovikKind, .dalnovikAttach and .dalnovikSlot and
            // uses .dalnovikRefs, so this must be the first task.
            onR(() -> {
                _rEngine.assign(".dalnovikCode", text("/server/DirectJNI.R"));
                // JRI's null result is taken as failure.
                if (_rEngine.eval("eval(parse(text = .dalnovikCode))") == null)
                    throw new RemoteException("R did not evaluate it");
                return null;
            });
        } catch (RemoteException e) {
            // Made unchecked, so getInstance throws and _instance stays null for a later try.
            throw new IllegalStateException("R did not evaluate /server/DirectJNI.R", e);
        }
    }

    /**
     * Runs task on R's thread.
     */
    private <T> T onR(Callable<T> task) throws RemoteException {
        try {
            // The caller blocks until its task has run; calling onR from inside a task would wait
            // forever on the only R thread.
            return _rThread.submit(task).get();
        } catch (ExecutionException e) {
            // Rethrows the task's own RemoteException or RuntimeException unchanged; any other
            // cause, such as an Error, becomes a RemoteException with its text.
            if (e.getCause() instanceof RemoteException)
                throw (RemoteException) e.getCause();
            if (e.getCause() instanceof RuntimeException)
                throw (RuntimeException) e.getCause();
            throw new RemoteException(e.getCause().toString(), e.getCause());
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the task itself is not cancelled and may still run.
            Thread.currentThread().interrupt();
            throw new RemoteException("Interrupted while R was running", e);
        }
    }

    /**
     * Starts R on the first call.
     */
    public static synchronized DirectJNI getInstance() {
        if (_instance == null)
            _instance = new DirectJNI();
        return _instance;
    }

    /**
     * The servant: the RServices and the AssignInterface of this R.
     */
    public RServices getRServices() {
        return _servant;
    }

    /**
     * Whether a slot value cached in ref is a reference to another R object (on another servant,
     * or under another id), directly or inside a cached slot reference. Never starts R.
     */
    public static boolean hasDistributedReferences(ReferenceInterface ref) {
        try {
            // Reads only the fields declared by the value class the Ref extends, which act as
            // cached slot values.
            for (Field field : fields(ref.getClass().getSuperclass())) {
                Object slot = field.get(ref);
                if (slot instanceof ReferenceInterface && isChanged(ref, (ReferenceInterface) slot))
                    return true;
            }
            return false;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isChanged(ReferenceInterface owner, ReferenceInterface slot) {
        // Example: for a Ref to object 3, a field Ref to object 5 on the same servant counts as
        // changed. A field Ref to another part of object 3 counts only if its own fields hold a
        // changed Ref.
        return !slot.getAssignInterface().equals(owner.getAssignInterface())
                || slot.getRObjectId() != owner.getRObjectId() || hasDistributedReferences(slot);
    }

    void sourceFromResource(String resource) throws RemoteException {
        // A missing resource surfaces as IllegalArgumentException, and an R error as
        // RemoteException.
        onR(() -> {
            evaluate(text(resource));
            return null;
        });
    }

    Object call(String functionName, Object[] arguments, boolean asReference) throws RemoteException {
        return onR(() -> {
            try {
                // Arguments are converted while the code is built, so their temporaries exist
                // before the call runs; one RNumeric passed to sum gives .dalnovikValue <-
                // sum(.dalnovikArgumentN).
                StringBuffer code = new StringBuffer(".dalnovikValue <- ").append(functionName).append("(");
                for (int i = 0; i < arguments.length; i++)
                    code.append(i > 0 ? ", " : "").append(toR(arguments[i]));
                evaluate(code.append(")").toString());
                // Object.class lets the R kind alone choose the Java type.
                if (!asReference)
                    return fromR(".dalnovikValue", Object.class);
                // Example: a numeric result given id 4 is stored as .dalnovikRefs[["4"]] and
                // wrapped in an RNumericRef with an empty slot path; the Ref class name is the
                // value class name plus Ref.
                long id = ++_lastId;
                evaluate(reference(id) + " <- .dalnovikValue");
                Class<?> valueClass = javaClass(reference(id));
                // Each Ref made here gets its own new holder array.
                ReferenceInterface ref = (ReferenceInterface) Class.forName(valueClass.getName() + "Ref")
                        .getConstructor(long[].class, String.class).newInstance(new long[] { id }, "");
                ref.setAssignInterface(_servant);
                return (RObject) ref;
            } catch (ReflectiveOperationException e) {
                // Raised when the value class has no Ref counterpart, such as a mapped bean with
                // no matching Ref class.
                throw new RemoteException("No Ref class for the result of " + functionName, e);
            } finally {
                // Runs on failure too; .dalnovikValue and the .dalnovikRefs entry survive, since
                // the pattern matches argument names only.
                clearArguments();
            }
        });
    }

    /**
     * Calls the function after attaching rPackage, which must be installed at version.
     */
    Object call(String function, Object[] args, String rPackage, String version) throws RemoteException {
        // The attach and the function call run as two separate tasks on the R thread.
        onR(() -> {
            try {
                // Package and version reach R as character vectors held in temporaries, not as
                // text pasted into the code.
                evaluate(".dalnovikAttach(" + toR(new String[] { rPackage }) + ", " + toR(new String[] { version }) + ")");
                return null;
            } finally {
                clearArguments();
            }
        });
        return call(function, args, false);
    }

    long assign(long rObjectId, String slotsPath, RObject value) throws RemoteException {
        return onR(() -> {
            try {
                // Example: assign(4, "@x", value) evaluates .dalnovikRefs[["4"]]@x <-
                // .dalnovikArgumentN. The object changes in place, so its id is returned as is,
                // and an empty path replaces the whole object.
                evaluate(reference(rObjectId) + slotsPath + " <- " + toR(value));
                return rObjectId;
            } finally {
                clearArguments();
            }
        });
    }

    RObject getObjectFromReference(ReferenceInterface reference) throws RemoteException {
        return onR(() -> {
            try {
                // toR copies the referenced part into a temporary and writes changed slot Refs
                // over it; fromR then rebuilds that temporary by its R kind.
                return (RObject) fromR(toR(reference), RObject.class);
            } finally {
                clearArguments();
            }
        });
    }

    RPackage getPackage(String name) throws RemoteException {
        String implementation = _packages.getProperty(name);
        if (implementation == null)
            throw new RemoteException("No package " + name);
        try {
            // invoke(null) calls the static getInstance; a result that is not an RPackage fails
            // the cast.
            return (RPackage) Class.forName(implementation).getMethod("getInstance").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new RemoteException("Package " + name + " did not start", e);
        }
    }

    /**
     * The packages of /mapping/RPackages.properties: name and in-process implementation class.
     */
    public Properties getPackages() {
        // Returns the live object, not a copy, so changes to it affect getPackage.
        return _packages;
    }

    private static String reference(long id) {
        // Example: id 12 gives .dalnovikRefs[["12"]], keyed by the id's decimal text.
        return ".dalnovikRefs[[\"" + id + "\"]]";
    }

    /**
     * Evaluates code in R, keeping its value in .dalnovikLast; an R error becomes a
     * RemoteException with R's message.
     */
    private void evaluate(String code) throws RemoteException {
        _rEngine.assign(".dalnovikCode", code);
        // The code travels as an R string for .dalnovikEval, whose text result is empty on success
        // and holds R's message otherwise; null means the wrapper itself failed.
        REXP error = _rEngine.eval(".dalnovikEval(.dalnovikCode)");
        if (error == null)
            throw new RemoteException("R could not evaluate " + code);
        if (!error.asString().isEmpty())
            throw new RemoteException(error.asString());
    }

    private REXP value(String code) throws RemoteException {
        evaluate(code);
        return _rEngine.eval(".dalnovikLast");
    }

    // JRI gives null for an empty vector
    private double[] doubles(String x) throws RemoteException {
        double[] value = value(x).asDoubleArray();
        return value == null ? new double[0] : value;
    }

    private int[] integers(String x) throws RemoteException {
        int[] value = value(x).asIntArray();
        return value == null ? new int[0] : value;
    }

    private String[] strings(String x) throws RemoteException {
        String[] value = value(x).asStringArray();
        return value == null ? new String[0] : value;
    }

    private void clearArguments() {
        // all.names is needed because the names start with a dot. The Java literal \\\\. reaches R
        // as \\. inside quotes, which R reads as the regex \., a literal dot. Errors here are not
        // checked.
        _rEngine.eval("rm(list = ls(globalenv(), all.names = TRUE, pattern = '^\\\\.dalnovikArgument'), envir = globalenv())");
    }

    /**
     * The Java type of the R value x, or null for NULL.
     */
    private Class<?> javaClass(String x) throws RemoteException {
        // .dalnovikKind gives the kind first and, for S4 objects, the R class name second.
        String[] kind = value(".dalnovikKind(" + x + ")").asStringArray();
        if (kind[0].equals("NULL"))
            return null;
        if (kind[0].equals("S4")) {
            String bean = _rClasses.getProperty(kind[1]);
            if (bean == null)
                throw new RemoteException("No Java class for the R class " + kind[1]);
            try {
                return Class.forName(bean);
            } catch (ClassNotFoundException e) {
                throw new RemoteException("No Java class for the R class " + kind[1], e);
            }
        }
        // Kinds outside the nine keys of KINDS are refused; environment, for one, becomes RList.
        if (!KINDS.containsKey(kind[0]))
            throw new RemoteException("No Java type for the R type " + kind[0]);
        return KINDS.get(kind[0]);
    }

    /**
     * The Java value of the R value x; a vector becomes the vector type that expected asks for.
     */
    private Object fromR(String x, Class<?> expected) throws RemoteException {
        // Only bean fields ask for these types; R coerces first, so an R integer slot can fill a
        // double[] field.
        if (expected == double[].class)
            return doubles("as.double(" + x + ")");
        if (expected == int[].class)
            return integers("as.integer(" + x + ")");
        if (expected == String[].class)
            return strings("as.character(" + x + ")");
        // as.double flattens in R's column-major order, and dim(x) gives the shape.
        if (expected == RJNumericMatrix.class)
            return new RJNumericMatrix(doubles("as.double(" + x + ")"), integers("dim(" + x + ")"));
        Class<?> type = javaClass(x);
        if (type == null)
            return null;
        // Example: an R integer read for an RNumeric field becomes as.double(x) and then an
        // RNumeric; with RObject expected, the R kind stands.
        if (type != expected && (type == RNumeric.class || type == RInteger.class || type == RChar.class)) {
            if (expected == RNumeric.class)
                x = "as.double(" + x + ")";
            else if (expected == RInteger.class)
                x = "as.integer(" + x + ")";
            else if (expected == RChar.class)
                x = "as.character(" + x + ")";
            if (expected == RNumeric.class || expected == RInteger.class || expected == RChar.class)
                type = expected;
        }
        try {
            if (type == RNumeric.class)
                return new RNumeric(doubles(x));
            if (type == RInteger.class)
                return new RInteger(integers(x));
            if (type == RChar.class)
                return new RChar(strings(x));
            // as.integer of a factor gives its 1-based codes: factor(c('b','a','b')) yields levels
            // a, b and codes 2, 1, 2.
            if (type == RFactor.class)
                return new RFactor(strings("levels(" + x + ")"), integers("as.integer(" + x + ")"));
            // A list read for a field typed as an RList subclass, such as RDataFrame, builds that
            // subclass.
            if (type == RList.class && expected != RObject.class && RList.class.isAssignableFrom(expected))
                type = expected;
            Object result = type.getConstructor().newInstance();
            if (result instanceof RList) {
                // a list, an environment (by sorted names) or a data frame (by columns)
                String list = "as.list(" + x + ", sorted = TRUE)";
                // Elements are read at i + 1, since R counts from 1, and each is typed by its own
                // kind.
                RObject[] elements = new RObject[value("length(" + list + ")").asInt()];
                for (int i = 0; i < elements.length; i++)
                    elements[i] = (RObject) fromR(list + "[[" + (i + 1) + "]]", RObject.class);
                ((RList) result).setValue(elements);
                ((RList) result).setNames(value("names(" + list + ")").asStringArray());
                if (result instanceof RDataFrame)
                    ((RDataFrame) result).setRowNames(strings("rownames(" + x + ")"));
                return result;
            }
            // as.vector drops dim, so the data reads as a plain vector; NULL dimnames come back as
            // null.
            if (result instanceof RArray) {
                ((RArray) result).setValue((RObject) fromR("as.vector(" + x + ")", RObject.class));
                ((RArray) result).setDim(value("dim(" + x + ")").asIntArray());
                ((RArray) result).setDimnames((RList) fromR("dimnames(" + x + ")", RList.class));
                return result;
            }
            // Each of the class's own fields reads the slot that slotName names, expecting the
            // field's type, so nested beans and arrays recurse.
            for (Field field : fields(type)) {
                // R keeps the names of a .Data list on the object itself
                String slot = slotName(field).equals(".Data") ? "setNames(" + x + "@.Data, names(" + x + "))"
                        : x + "@" + slotName(field);
                field.set(result, fromR(slot, field.getType()));
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new RemoteException("Cannot build a " + type.getName(), e);
        }
    }

    /**
     * Puts the Java value into R, and gives the R expression that holds it.
     */
    private String toR(Object value) throws RemoteException {
        if (value == null)
            return "NULL";
        // A Ref from another servant is first fetched from there and then sent as a plain value.
        if (value instanceof ReferenceInterface && !isLocal(((ReferenceInterface) value).getAssignInterface()))
            return toR(((ReferenceInterface) value).extractRObject());
        // The RNumeric, RInteger and RChar branches return the name from their recursive call
        // instead of this one.
        String name = ".dalnovikArgument" + (++_lastArgument);
        try {
            // Refs are checked before the value types because each Ref class extends its value
            // class and would otherwise be sent as its cached default fields.
            if (value instanceof ReferenceInterface) {
                // the referenced object, with the references cached in the Ref as its slots
                ReferenceInterface ref = (ReferenceInterface) value;
                // Example: a Ref [3/@a] evaluates .dalnovikArgumentN <- .dalnovikRefs[["3"]]@a. R
                // copies on change, so the slot writes below alter only the temporary.
                evaluate(name + " <- " + reference(ref.getRObjectId()) + ref.getSlotsPath());
                for (Field field : fields(value.getClass().getSuperclass())) {
                    Object slot = field.get(value);
                    // Slot Refs into the same object are already in the copy; only the others are
                    // written in.
                    if (slot instanceof ReferenceInterface && isChanged(ref, (ReferenceInterface) slot))
                        evaluate("slot(" + name + ", '" + slotName(field) + "') <- " + toR(slot));
                }
            } else if (value instanceof RNumeric)
                return toR(((RNumeric) value).getValue());
            else if (value instanceof RInteger)
                return toR(((RInteger) value).getValue());
            else if (value instanceof RChar)
                return toR(((RChar) value).getValue());
            else if (value instanceof double[] && ((double[]) value).length == 0)
                evaluate(name + " <- numeric(0)"); // JRI makes NULL of an empty array
            else if (value instanceof double[])
                _rEngine.assign(name, (double[]) value);
            else if (value instanceof int[] && ((int[]) value).length == 0)
                evaluate(name + " <- integer(0)");
            else if (value instanceof int[])
                _rEngine.assign(name, (int[]) value);
            else if (value instanceof String[] && ((String[]) value).length == 0)
                evaluate(name + " <- character(0)");
            else if (value instanceof String[])
                _rEngine.assign(name, (String[]) value);
            else if (value instanceof RJNumericMatrix)
                evaluate(name + " <- array(" + toR(((RJNumericMatrix) value).getValues()) + ", dim = "
                        + toR(((RJNumericMatrix) value).getDim()) + ")");
            else if (value instanceof RFactor) {
                _rEngine.assign(name, ((RFactor) value).getLevels());
                // Codes index the levels: levels a, b with codes 2, 1, 2 give
                // factor(c('b','a','b'), levels = c('a','b')), whose codes are again 2, 1, 2.
                evaluate(name + " <- factor(" + name + "[" + toR(((RFactor) value).getCodes()) + "], levels = " + name + ")");
            } else if (value instanceof RList) {
                RList list = (RList) value;
                List<String> elements = new ArrayList<String>();
                // Each element becomes its own temporary or NULL, and list() keeps a NULL as an
                // element.
                for (RObject element : list.getValue())
                    elements.add(toR(element));
                evaluate(name + " <- list(" + String.join(", ", elements) + ")");
                if (list.getNames() != null)
                    evaluate("names(" + name + ") <- " + toR(list.getNames()));
                // Row names and the data.frame class are attached to the list of columns.
                if (value instanceof RDataFrame)
                    evaluate(name + " <- structure(" + name + ", row.names = " + toR(((RDataFrame) value).getRowNames())
                            + ", class = 'data.frame')");
            } else if (value instanceof RArray) {
                RArray array = (RArray) value;
                // RMatrix comes here too; null dimnames become NULL.
                evaluate(name + " <- array(" + toR(array.getValue()) + ", dim = " + toR(array.getDim())
                        + ", dimnames = " + toR(array.getDimnames()) + ")");
            } else {
                // the slots go to new(), so that the class's initialize method keeps the object
                // whole; a null field keeps the slot of R's prototype
                String rClass = rClass(value.getClass());
                List<String> slots = new ArrayList<String>();
                // .Data is kept apart and assigned after new().
                String data = null;
                // Example: non-null fields x and r__y give new('<class>', x =
                // .dalnovikSlot('<class>', 'x', ...), .__y = ...); null fields are left out.
                for (Field field : fields(value.getClass()))
                    if (field.get(value) != null && slotName(field).equals(".Data"))
                        data = toR(field.get(value));
                    else if (field.get(value) != null)
                        slots.add(slotName(field) + " = .dalnovikSlot('" + rClass + "', '" + slotName(field) + "', "
                                + toR(field.get(value)) + ")");
                evaluate(name + " <- new('" + rClass + "'" + (slots.isEmpty() ? "" : ", ") + String.join(", ", slots) + ")");
                if (data != null)
                    evaluate(name + "@.Data <- " + data);
                // An invalid object raises an R error here, which reaches the caller as
                // RemoteException.
                evaluate("invisible(validObject(" + name + "))");
            }
        } catch (IllegalAccessException e) {
            throw new RemoteException("Cannot read a " + value.getClass().getName(), e);
        }
        // Callers paste this name into their code; clearArguments removes the global after the
        // outer operation.
        return name;
    }

    private String rClass(Class<?> bean) throws RemoteException {
        // If two R classes name the same bean, the set's iteration order decides which one wins.
        for (String rClass : _rClasses.stringPropertyNames())
            if (_rClasses.getProperty(rClass).equals(bean.getName()))
                return rClass;
        throw new RemoteException("No R class for the Java class " + bean.getName());
    }

    /**
     * Whether servant is this R's own servant, here or through its RMI stub.
     */
    private boolean isLocal(AssignInterface servant) {
        try {
            // == finds the servant itself, and equals finds its exported stub; an unexported
            // servant has no stub, so only identity counts.
            return servant == _servant || servant.equals(RemoteObject.toStub(_servant));
        } catch (NoSuchObjectException e) {
            return false;
        }
    }

    /**
     * The R slot of a bean field: R names that Java can't hold are written aabstract, r__x, rData.
     */
    private static String slotName(Field field) {
        String name = field.getName();
        if (name.equals("rData"))
            return ".Data";
        if (name.equals("aabstract"))
            return "abstract";
        // Example: r__x becomes .__x, because the r is dropped and a dot is put in front.
        return name.startsWith("r__") ? "." + name.substring(1) : name;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        // Takes only the class's own fields, not inherited ones; the non-static ones are made
        // accessible so private fields can be read and set.
        for (Field field : type.getDeclaredFields())
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        return fields;
    }

    private static String text(String resource) {
        try (InputStream in = DirectJNI.class.getResourceAsStream(resource)) {
            if (in == null)
                throw new IllegalArgumentException("No resource " + resource);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read " + resource, e);
        }
    }

    private static Properties properties(String resource) {
        Properties properties = new Properties();
        try {
            // Loading the decoded text keeps UTF-8, whereas Properties.load on a stream would read
            // ISO-8859-1.
            properties.load(new java.io.StringReader(text(resource)));
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read " + resource, e);
        }
        return properties;
    }
}
