package com.raldaro.glue.tools.compiler.topology.common;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.raldaro.glue.tools.compiler.topology.submitter.GeneratedTopologyProperty;
import com.raldaro.glue.tools.validators.JavaIdentifier;
import com.sun.codemodel.JCodeModel;
import com.sun.codemodel.JPackage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * Walks every type's identity-property graph to reject cycles and to check user-defined types,
 * before any code is generated.
 */
public class TopologyValidator {
    private static final LogCategory CAT = LogCategory.getInstance(TopologyValidator.class);

    /**
     * Extends IllegalArgumentException, so callers that catch that type also catch topology
     * errors.
     */
    public static final class InvalidTopologyException extends IllegalArgumentException {

        private static final long serialVersionUID = 1L;

        public InvalidTopologyException() {
            super();
        }

        public InvalidTopologyException(final String message, final Throwable cause) {
            super(message, cause);
        }

        public InvalidTopologyException(final String s) {
            super(s);
        }

        public InvalidTopologyException(final Throwable cause) {
            super(cause);
        }

    }

    private final Map<String, TopologyObject> mTopology;
    /**
     * Holds the chain of types being followed through identity properties; a type that appears
     * twice on it means a cycle.
     */
    private final Stack<TopologyObject> mStack;
    private final File mTopologyFile;
    private final TopologyHelper mHelper;
    
    public TopologyValidator(
            final Map<String, TopologyObject> topology,
            final File topoFile
        ) {
        mTopology = topology;
        mStack  = new Stack<TopologyObject>();
        mTopologyFile = topoFile;
        final JCodeModel mCodeModel = new JCodeModel();
        // Scratch code model and package used only so that TopologyPropertyFactory and
        // TopologyHelper can be called; nothing here is written out.
        final JPackage mSamplePackage = mCodeModel._package("--topology-validator--");
        mHelper = new TopologyHelper(mCodeModel, mTopology, mSamplePackage);
    }
    /**
     * Will walk the topology with no interesting side effects except for
     * validating cycles and a few other variants. Will throw an IllegalArgumentException
     * if an invalid topology is defined. 
     */
    public void validate() throws InvalidTopologyException {
        // This is a super defensive method as it's possible that a topology
        // could contain a cycle that isn't possible to instantiate anyway,
        // but the submitter couldn't deal with it if it wanted to. Beyond that,
        // if there was a cycle it's likely that all parts of the tree are
        // valid and should be generated as part of the sample anyway.
        //
        // Imagine the following theoretically-invalid topology declaration:
        //
        // <object name="BusinessElement">
        //     <property name="ParentElement" type="BusinessElement" isIdentity="true"/>
        // </object>
        //
        // We can't instantiate this because there must be a leaf node somewhere,
        // but any leaf node must still be valid. Thus this is a valid tree that
        // we could possibly deal with even if we really don't have a need to deal
        // with topology that can't be instantiated.

        for (final Map.Entry<String, TopologyObject> entry : mTopology.entrySet()) {
            // Shared types are walked again for each entry that reaches them, as the walk keeps no
            // record of finished types.
            processObject(entry.getValue());
            assert mStack.isEmpty() : "The stack of topology objects should be empty when we get back to the top"; //NO I18N
        }
    }

    private void processObject(final TopologyObject o) throws IllegalArgumentException {
        // Excluded types are skipped, and so are never checked for cycles through them.
        if(o.isExcluded()) {
            return;
        }
        // Only the current path is checked, so a diamond (two identity paths to the same type) is
        // allowed; only a path that comes back to itself fails.
        if (mStack.contains(o)) {
            throw new InvalidTopologyException(buildCycleErrorMsg(o, mStack));
        }
        mStack.push(o);

        if (o.isUserDefined()) {
            validateUserDefined(o);
        }

        // Inherited properties are added so that identity properties declared on ancestors also
        // count toward cycles.
        final List<TopologyProperty> allProps = new ArrayList<TopologyProperty>();
        allProps.addAll(o.getProperties());
        String parent = o.getExtends();
        while (parent != null) {
            final TopologyObject parentObject = mTopology.get(parent);
            // Assumes every extends name is in the map; an unknown parent would fail with a
            // NullPointerException.
            allProps.addAll(parentObject.getProperties());
            parent = parentObject.getExtends();
        }

        for (final TopologyProperty property : allProps) {
            final TopologyObject propObject = mTopology.get(property.getType());
            if (TopologyHelper.isIdentity(property)) {
                // Primitive types end the walk; only complex identity types are followed.
                if (!TopologyHelper.isPrimitiveObject(propObject)) {
                    processObject(propObject);
                }
            }
        }

        // Popped on normal return only; after a throw the stack keeps its entries, so this
        // validator should not be reused.
        mStack.pop();
    }

    private void validateUserDefined(final TopologyObject o) {
        assert o.isUserDefined();
        
        // An invalid Java name is only logged, once, and does not stop validation.
        if(!JavaIdentifier.isValidIdentifier(o.getName())) {
            CAT.logOnce("typeNameNotValidJava", o.getName());
        }
        
        final Set<String> checkedProperties = new HashSet<String>();

        boolean foundValueProperty = false;
        for (final TopologyProperty prop : o.getProperties()) {
            // Only properties declared on this type are compared; a name that repeats an inherited
            // property is not caught here.
            if (checkedProperties.contains(prop.getName())) {
                throw new InvalidTopologyException("The topology object "
                		+ o.getName() + " contains two properties of the "
                		+ "same name: "+ prop.getName()+". This is not supported");
            } else {
                checkedProperties.add(prop.getName());
            }
                
            if (prop.getName().equals("value")) {
                foundValueProperty = true;
            }
            
            if(!JavaIdentifier.isValidIdentifier(prop.getName())) {
                CAT.logOnce("propertyNameNotValidJava",
                        o.getName(), prop.getName());
            }

            // Building the wrapper also checks that the type exists and the unit name is valid,
            // throwing IllegalArgumentException otherwise.
            final GeneratedTopologyProperty genProp =
                    TopologyPropertyFactory.getProperty(prop, mHelper);

            // These rules are warnings only; logOnce reports each one a single time.
            if (!genProp.isDataObject() && genProp.isContainment()) {
                CAT.logOnce("isContainmentOnPrimative",
                        o.getName(), genProp.getName());
            } else if (genProp.isObservation() && !genProp.isContainment()) {
                CAT.logOnce("missingContainmentOnObservation",
                        o.getName(), genProp.getName());
            }
            
            if (genProp.isMetric() && genProp.isMany()) {
            	CAT.logOnce("isManyOnMetric",
            			o.getName(), genProp.getName());
            }
            
            if (mHelper.isDataObject(o.getName()) && genProp.isMetric()) {
            	CAT.logOnce("cannotHaveMetricsOnDataObjects",
            			o.getName(), genProp.getName());
            }
        }

        // Only direct subtypes of ObservedValue must declare "value"; deeper subtypes are not
        // checked here.
        if ("ObservedValue".equals(o.getExtends()) && !foundValueProperty) {
            throw new InvalidTopologyException("The topology type "+o.getName()
                    +" defined in "+mTopologyFile+" extends ObservedValue "
                    + "but does not implement a 'value' property. "
                    + "This is mandatory.");
        }
    }

    private String buildCycleErrorMsg(
            final TopologyObject o,
            final Stack<TopologyObject> stack
        ) {
        final StringBuilder b = new StringBuilder();
        b.append("A (potential) topology cycle has been detected in "+mTopologyFile+". "
                +"The tooling cannot currently submit a topology sample tree "
                + "that contains cycles in identity properties. Please "
                + "contact the Foglight Agent Manager developer team "
                + "with details about your topology and the use case "
                + "for using cyclic references so that we can update"
                + " the tooling to support your requirements. The detected cycle was: ");
        // Lists the path from the outermost type to the repeated one, e.g. "A -> B -> A".
        for(final TopologyObject ref : mStack) {
            b.append(ref.getName());
            b.append(" -> ");
        }
        b.append(o.getName());
        return b.toString();
    }

}
