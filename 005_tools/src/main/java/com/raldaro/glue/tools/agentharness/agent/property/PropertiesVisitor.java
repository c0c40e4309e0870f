/*
 * Walks property definitions by double dispatch (accept calls back into visit) and records one
 * MetaData per visited property, in definition order. It then wraps the list in a
 * PropertySetTypeDef. One constructor visits every group-level property, which gives the primary
 * set; the other visits only a secondary's column definitions. Each visit passes the property's
 * id, a Java type, flags taken from the definition, and the default value in text form.
 */
package com.raldaro.glue.tools.agentharness.agent.property;

import com.raldaro.glue.core.agent.property.MetaData;
import com.raldaro.glue.core.agent.property.PropertySetTypeDef;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentProperties;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Const;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Group;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Visitor;
import com.raldaro.glue.tools.compiler.util.PropertyHelper;

import java.util.ArrayList;
import java.util.List;

public class PropertiesVisitor extends DefaultVisitor implements Visitor {
    /**
     * Filled only by the visit calls made during construction, so its order follows the
     * definition's group and property order.
     */
    private final List<MetaData> mMetaData = new ArrayList<MetaData>();
    private final PropertySetTypeDef mPropertyDef;

    public PropertiesVisitor(AgentProperties properties) {
        for (Group group : properties.getGroups()) {
            for (AbstractPropertyType type : group.getProperties()) {
                type.accept(this);
            }
        }

        // Created after traversal has finished, so later visit calls on this object would not
        // change the returned definition.
        mPropertyDef = new PropertySetTypeDef(mMetaData);
    }

    /**
     * Visits the columns only; the secondary node itself is not recorded in this set.
     */
    public PropertiesVisitor(SecondaryASP secondaryASP) {
        for (AbstractPropertyType type : secondaryASP.getCols().getProperties()) {
            type.accept(this);
        }

        mPropertyDef = new PropertySetTypeDef(mMetaData);
    }

    public PropertySetTypeDef getPropertyDef() {
        return mPropertyDef;
    }

    @Override
    public void visit(EnumProperty node) {
        // An enum's default id is replaced by the label of the const with that id, when that const
        // has a label. For example, default "R" with const R labelled "Red" gives "Red"; with no
        // label, "R" is kept.
        String defaultValue = node.getDefault();

        for (Const value : node.getConst()) {
            if (!value.getId().equals(node.getDefault())) {
                continue;
            }

            if (value.getLabel() != null) {
                defaultValue = value.getLabel();
            }

            break;
        }

        mMetaData.add(new MetaData(node.getId(), String.class, false, false, !node.isCanBeBlank(), true, -1,
                defaultValue));
    }

    @Override
    public void visit(BooleanProperty node) {
        // Booleans are registered as Integer with a "1"/"0" default. A null default gives "0".
        mMetaData.add(new MetaData(node.getId(), Integer.class, false, false, !node.isCanBeBlank(), true, -1,
                node.isDefault() != null ? (node.isDefault() ? "1" : "0") : "0"));
    }

    @Override
    public void visit(FloatProperty node) {
        // The encrypted flag and the three zero-comparison flags are passed through unchanged, and
        // canBeBlank is negated. A null default becomes "0.0".
        mMetaData.add(new MetaData(node.getId(), Float.class, false, node.isEncrypted(), !node.isCanBeBlank(), false,
                -1, node.isEqualZero(), node.isGtEqualZero(), node.isLtEqualZero(), node.getDefault() != null ? node
                        .getDefault().toString() : "0.0"));
    }

    @Override
    public void visit(IntegerProperty node) {
        // Same flags as the float case; a null default becomes "0".
        mMetaData.add(new MetaData(node.getId(), Integer.class, false, node.isEncrypted(), !node.isCanBeBlank(), false,
                -1, node.isEqualZero(), node.isGtEqualZero(), node.isLtEqualZero(), node.getDefault() != null ? node
                        .getDefault().toString() : "0"));
    }

    @Override
    public void visit(StringProperty node) {
        // The maximum length comes from PropertyHelper.getStringLength. A null default becomes "".
        mMetaData.add(new MetaData(node.getId(), String.class, false, node.isEncrypted(), !node.isCanBeBlank(), false,
                PropertyHelper.getStringLength(node), node.getDefault() != null ? node.getDefault() : ""));
    }

    @Override
    public void visit(SecondaryASP node) {
        // This is the only visit that passes true as the third argument. The default is the
        // selected list id, or "" when none is set.
        mMetaData.add(new MetaData(node.getId(), String.class, true, node.isEncrypted(), !node.isCanBeBlank(), false,
                -1, node.getDefault() != null ? node.getDefault() : ""));
    }
}
