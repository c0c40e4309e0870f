/*
 * Loads the topology types file named by one topology-file entry of an agent definition and keeps
 * that entry's include list, exclude list and CDT fragments next to the agent package. The
 * constructor does all of the loading, so a finished wrapper already holds the parsed Types and
 * every other method only reads fields. isIncluded and isExcluded share one matching loop over a
 * type-name list. The two getCDTFragment overloads each scan the fragments in document order and
 * return the first one whose node, property and location all match.
 */
package com.raldaro.glue.tools.compiler;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.CDTFragment;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.TopologyFile;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.TopologyTypeName;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.common.TopologyHelper;
import com.raldaro.glue.tools.compiler.topology.schema.current.Types;

import java.io.File;
import java.net.URI;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.bind.JAXBException;

public class TopologyDefinitionWrapper {
    private final Types mTopologyTypes;
    private final File mTopologyTypesFile;
    private final List<TopologyTypeName> mIncludedTopologyTypes;
    private final List<TopologyTypeName> mExcludedTopologyTypes;
    private final List<CDTFragment> mCDTFragments;
    private final String mPackage;
    
    /**
     * A URI with a scheme is absolute and goes through new File(URI), which accepts only file
     * URIs. Any other URI is resolved against agentDirectory, so "types/topo.xml" with
     * agentDirectory /work/agent gives /work/agent/types/topo.xml. Unmarshalling happens here, so
     * a bad file fails construction with a JAXBException, or with a ClassCastException if its root
     * is not a Types.
     */
    TopologyDefinitionWrapper(@Nonnull TopologyFile topologyFile, String agentPackage, File agentDirectory) throws JAXBException {
        final URI filename = topologyFile.getFilename();
        if (filename.isAbsolute()) {
            mTopologyTypesFile = new File(filename);
        } else {
            mTopologyTypesFile = new File(agentDirectory, filename.getPath());
        }
        final TopologyFactory factory = new TopologyFactory();
        mTopologyTypes = (Types)factory.unmarshal(mTopologyTypesFile, false);
        // These are the TopologyFile's own lists, not copies, so later edits to that object also
        // show up here.
        mIncludedTopologyTypes = topologyFile.getInclude();
        mExcludedTopologyTypes = topologyFile.getExclude();
        mCDTFragments = topologyFile.getCdtFragment();
        mPackage = agentPackage;
    }

    @Nonnull
    public String getPackage() {
        return mPackage;
    }

    public File getTopologyFile() {
        return mTopologyTypesFile;
    }

    @Nullable
    public Types getTopologyTypes() {
        return mTopologyTypes;
    }

    @Nonnull
    public List<TopologyTypeName> getIncludedTopologyTypes() {
        return mIncludedTopologyTypes;
    }

    @Nonnull
    public List<TopologyTypeName> getExcludedTopologyTypes() {
        return mExcludedTopologyTypes;
    }
    
    public boolean isExcluded(String type, Map<String, TopologyObject> topology) {
        return matches(type, mExcludedTopologyTypes, topology);
    }
    
    public boolean isIncluded(String type, Map<String, TopologyObject> topology) {
        return matches(type, mIncludedTopologyTypes, topology);
    }
    
    /**
     * An empty list always gives false. Each entry is tested on its own and the first hit returns
     * true.
     */
    private boolean matches(String type, List<TopologyTypeName> topologyTypes, Map<String, TopologyObject> topology) {
        for (TopologyTypeName excludedTopologyType : topologyTypes) {
            
            // When an entry has an extends value, only the ancestry check through
            // TopologyHelper.isDescendant over the topology map is made and the entry's name is
            // ignored.
            if (excludedTopologyType.getExtends() != null) {
                if (TopologyHelper.isDescendant(type, excludedTopologyType.getExtends(), topology)) {
                    return true;
                }
            } else {
                // String.matches treats the name as a regular expression that must match the whole
                // type, so "Host.*" matches "HostLinux" but "Host" does not.
                if (type.matches(excludedTopologyType.getName())) {
                    return true;
                }
            }
        }
        return false;
    }
    
    @Nullable
    public CDTFragment getCDTFragment(@Nonnull String nodeName, @Nonnull CDTLocation location) {
        for (CDTFragment fragment : mCDTFragments) {
            if (nodeName.equals(fragment.getNode()) && fragment.getProperty() == null && location.matches(fragment.getLocation())) {
                return fragment;
            }
        }
        return null;
    }
    
    @Nullable
    public CDTFragment getCDTFragment(@Nonnull String nodeName, @Nonnull String propertyName, @Nonnull CDTLocation location) {
        for (CDTFragment fragment : mCDTFragments) {
            // propertyName.equals rejects fragments whose property is null, so node-level
            // fragments never match here.
            if (nodeName.equals(fragment.getNode()) && propertyName.equals(fragment.getProperty()) && location.matches(fragment.getLocation())) {
                return fragment;
            }
        }
        return null;
    }
    
    /**
     * Each constant holds the exact string that a fragment's location attribute must equal, for
     * example "before". The comparison is case-sensitive.
     */
    public static enum CDTLocation {
        BEFORE("before"),
        AFTER("after"),
        REPLACE("replace")
        ;
        
        private final String mLocation;

        CDTLocation(String location) {
            mLocation = location;
        }
        
        public String getValue() {
            return mLocation;
        }
        
        /**
         * This method is private, but the outer class can call it because the enum is nested. A
         * null location gives false because equals(null) is false.
         */
        private boolean matches(@Nullable String value) {
            return mLocation.equals(value);
        }
    }
}
