package com.raldaro.glue.tools.compiler.tables;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleName;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.raldaro.glue.tools.compiler.util.CopyrightHeaders;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * This class writes Java Classes to manage SPID table data.
 *
 * Each class is based on a TopologyObject, but only TopologyObject instances
 * that are referenced by the agent's samples will have table helper classes
 * created.
 *
 * This is the entry point that loops through all of the sampleObjects in an
 * agent and then through each property on the sampleObject.
 *
 */
public class TableWriter {
    private static final LogCategory CAT = LogCategory.getInstance(TableWriter.class);

    private final String mPackageName;
    private final File mPackageDir;
    private final Map<String, TopologyObject> mTopology;
    private final Set<TopologyObject> mWrittenTopology;

    public TableWriter(final File outputDir, final String packageName, final Map<String, TopologyObject> topology) {
        mPackageName = packageName;
        mPackageDir = outputDir;

        // The map is copied, but the TopologyObject values are shared, so setInstanceClass below
        // also changes the caller's objects.
        mTopology = new HashMap<String, TopologyObject>(topology);
        for (TopologyObject object : topology.values()) {
            try {
                String instanceClass = object.getInstanceClass();
                if (instanceClass != null) {
                    Class.forName(object.getInstanceClass());
                }
            } catch (ClassNotFoundException e) {
                // Generated classes are not on the class path, so a
                // ClassNotFoundException is expected here.
                CAT.ignoreException("Testing for built-in classes throws exceptions when it fails", e);
                // Instance classes that cannot be loaded are cleared, so the next step places them
                // in this agent's package.
                object.setInstanceClass(null);
            }

            // If we didn't find the class with this name then we generated it
            // and it should be put in the agent's namespace.
            if (object.getInstanceClass() == null) {
                // For example, package "a.b" and object Disk give "a.b.Disk". The next agent's
                // TableWriter will find this name already set and will not re-prefix it.
                object.setInstanceClass(packageName + "." + object.getName());
            }
        }

        mWrittenTopology = CollectionUtils.newHashSet();
    }

    public void visit(Agent agent) {
        for(final SampleName sampleName : agent.getSamplename()){
            // Counts are reset for each sample so that only objects reachable from this sample are
            // written in this pass. mWrittenTopology is not reset, so objects already written are
            // still skipped.
            resetReferenceCounts();
            try {
                writeTable(sampleName);
            } catch (IOException e) {
                // Wrapped because visit cannot throw a checked exception; one failed file stops
                // the remaining samples.
                throw new IllegalStateException(e);
            }
        }
    }

    private void resetReferenceCounts() {
        for(final TopologyObject topologyObject : mTopology.values()){
            topologyObject.resetReferenceCount();
        }
    }

    /**
     * Find the sampleObject that matches the sampleName object and call the appropriate method to write the table.
     */
    private void writeTable(SampleName sampleName) throws IOException {
        final TopologyObject object = mTopology.get(sampleName.getName());
        if (object == null) {
            CAT.log("objectNotDefined", new Object[] {sampleName.getName()});
            return;
        }

        // Make sure that the table is created for the root-level objects.
        object.incrementReferenceCount();

        writeTable(object);
    }
    
    /**
     * Find the topology object with the given type name and call the appropriate method to write the table.
     */
    private void writeTable(String objectType) throws IOException {
        final TopologyObject object = mTopology.get(objectType);
        if (object == null) {
            CAT.log("objectNotDefined", new Object[] { objectType });
            return;
        }
        writeTable(object);
    }

    /**
     * Write the required files for this object.
     * 
     * A table helper class named TableName.java will be created. If the
     * object contains any Observations or TopN entries then the helper also
     * tracks member variables and can add metrics.
     */
    private void writeTable(TopologyObject object) throws IOException {

        // Only objects that are at the root or referenced in other objects will be created.
        if (object.getReferenceCount() == 0) {
            CAT.debug("Skipping " + object + " because it is not used");
            return;
        }
        
        // Objects are used in multiple sampleObjects.
        // make sure that we aren't creating the same object twice.
        if (mWrittenTopology.contains(object)) {
            CAT.debug("Skipping " + object + " as it has already been written");
            return;
        }
        // The object is marked written before the instance-class check, so built-in types are also
        // checked only once.
        mWrittenTopology.add(object);

        // If the instance class already exists then no table helper is written for it.
        try {
            // After the constructor, a class that loads here is a built-in type such as
            // java.lang.Integer, and no helper file is written for it.
            Class.forName(object.getInstanceClass());
            CAT.log("skippingInstancedObject", new Object[] {object, object.getInstanceClass()});
            return;
        } catch (ClassNotFoundException e) {
            // Classes for user-defined objects are not provided by the JDK.
            CAT.ignoreException("Classes for user-defined objects are not provided by the JDK", e);
        }
        
        // Open the table helper class for writing
        final PrintStream os;
        try {
            // The object's toString is used as both the file name and the class name, so they must
            // match for the file to compile.
            final String fileName = object + ".java";
            final File file = new File(mPackageDir, fileName);
            os = new PrintStream(new BufferedOutputStream(new FileOutputStream(file)));
        } catch (IOException e) {
            CAT.log("cannotWriteFile", new Object[] {object}, e);
            throw e;
        }

        // Observe rows need to maintain information about the Identity
        // Properties in the object.
        final boolean containsObservations = checkForObservations(object);
        
        // Write the header information and start of the class
        CopyrightHeaders.insertJavaCopyright(os);
        os.println("package " + mPackageName + ";");
        os.println();
        os.println("import java.util.ArrayList;");
        os.println("import java.util.concurrent.TimeUnit;");
        os.println();
        os.println("import com.raldaro.glue.api.services.SpidDataSubmissionService;");
        os.println("import static com.raldaro.glue.api.services.SpidDataSubmissionService.DataSubmitter;");
        os.println("import static com.raldaro.glue.api.services.SpidDataSubmissionService.Row;");
        os.println("import com.raldaro.glue.api.services.UnitService;");
        os.println("import com.raldaro.glue.api.services.ServiceFactory;");
        os.println();
        os.println("public final class " + object + " {");
        os.println("public static final String TABLE_NAME = \"" + object + "\";");
        os.println();
        os.println("private final DataSubmitter mDataService;");
        os.println("private final UnitService mUnitService;");
        // getRows empties this list, so an identity-only table loses its single row after the
        // first send, and a later getProperties() call on mRows.get(0) then fails.
        os.println("private final ArrayList<Row> mRows = new ArrayList<Row>();");

        // Only member variables for observable objects need tracking.
        if(containsObservations){
            final MemberVariableWriter memberVariableWriter = new MemberVariableWriter(os, mTopology);
            memberVariableWriter.visit(object);
        }
        
        os.println();

        os.println("/**");
        os.println(" * Create a new sample object.");
        os.println(" *");
        os.println(" * When the server receives a set of metrics it tries to find an existing");
        os.println(" * topology object based on the object's identity properties.  If an existing");
        os.println(" * object is found it will be reused, otherwise a new object will be created.");
        os.println(" */");

        if (containsObservations) {
            final ConstructorWriter constructorWriter = new ConstructorWriter(os, mTopology);
            constructorWriter.visit(object);
            os.println();

            final PropertySetterWriter setterWriter = new PropertySetterWriter(os, mTopology);
            setterWriter.visit(object);

            os.println("/**");
            os.println(" * Sets the expected rate that samples will be submitted.");
            os.println(" *");
            os.println(" * Calling this method is optional, and is only used by the server to locate");
            os.println(" * gaps in the expected data.  If samples are not submitted at a scheduled");
            os.println(" * frequency the frequency will be calculated on the fly, based on the");
            os.println(" * elapsed time between samples.");
            os.println(" *");
            os.println(" * @param sampleFrequency expressed in milliseconds");
            os.println(" */");
            os.println("public void setExpectedFrequency(long sampleFrequency) {");
            os.println("    mDataService.setFrequency(TABLE_NAME, sampleFrequency, TimeUnit.MILLISECONDS);");
            os.println("}");
            os.println();
            
            os.println("/**");
            os.println(" * Submit a new batch of metrics.");
            os.println(" *");
            os.println(" * All metrics are stored as doubles in the server so that they can be used in");
            os.println(" * calculations that span an arbitrary period of time.  Strings and other types");
            os.println(" * are stored as Observations so that their past values can be saved.");
            os.println(" */");
            final AddMetricsWriter addMetricsWriter = new AddMetricsWriter(os, mTopology);
            addMetricsWriter.visit(object);
            os.println();
        } else {
            final IdentityOnlyConstructorWriter constructorWriter = new IdentityOnlyConstructorWriter(os, mTopology);
            constructorWriter.visit(object);
            os.println();
            
            final IdentityOnlyPropertySetterWriter setterWriter = new IdentityOnlyPropertySetterWriter(os, mTopology);
            setterWriter.visit(object);
        }

        os.println("/**");
        os.println(" * Send the current set of rows to the sever.");
        os.println(" *");
        os.println(" * The entire set of rows will be sent, then cleared.  It will be timestamped");
        os.println(" * with the current system time (milliseconds since the UNIX epoch) and have the");
        os.println(" * sample frequency set based on the sample frequency last set for this table.");
        os.println(" */");
        os.println("public void sendRows() {");
        os.println("    mDataService.submitRows(TABLE_NAME, getRows());");
        os.println("}");
        os.println();
        
        os.println("/**");
        os.println(" * Return and clear the cached set of rows");
        os.println(" *");
        os.println(" * This is used by other generated tables when this object is added to them as");
        os.println(" * metric data.");  
        os.println(" */");
        os.println("public Row[] getRows() {");
        os.println("    final Row[] rows = mRows.toArray(new Row[mRows.size()]);");
        os.println("    mRows.clear();");
        os.println("    return rows;");
        os.println("}");
        os.println();
        
        os.println("/**");
        os.println(" * Return the identity properties for this object.");
        os.println(" *");
        os.println(" * This is used by other generated tables that use this object as an identity");
        os.println(" * property.  Whenever samples are submitted the identity values for this object");
        os.println(" * need to be submitted as well so that the appropriate topology object can be");
        os.println(" * looked up on the server.");
        os.println(" */");

        if(containsObservations){
            final GetPropertiesWriter getPropertiesWriter = new GetPropertiesWriter(os, mTopology);
            getPropertiesWriter.visit(object);
        } else {
            final IdentityOnlyGetPropertiesWriter getPropertiesWriter = new IdentityOnlyGetPropertiesWriter(os, mTopology);
            getPropertiesWriter.visit(object);
        }

        os.println();
        
        // End the class
        os.println("}");
        // Closing flushes the buffered stream; without it, the file could be left incomplete.
        os.close();

        // Write a table for each property type, or silently skip it if the
        // type is unused or already has an instance class.
        for (TopologyProperty prop : object.getProperties()) {
            // The recursion happens after the file is closed, and the parent's writers have
            // already raised the counts of the types it uses. Types with a zero count, or types
            // already written, return at once.
            writeTable(prop.getType());
        }

    }

    private boolean checkForObservations(TopologyObject object) {
        for (TopologyProperty prop : object.getProperties()) {
            if (TableHelper.isObservation(mTopology, prop)) {
                return true;
            }
            // TopN entries are treated as observations as well
            if (TopNHelper.getEntryFromValue(mTopology, mTopology.get(prop.getType())) != null) {
                return true;
            }
        }

        return false;
    }

}
