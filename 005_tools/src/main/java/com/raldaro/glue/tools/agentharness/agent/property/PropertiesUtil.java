/*
 * Builds runtime property sets (PrimaryASP and SecondaryASP lists) from an editable
 * AgentProperties definition tree, and writes incoming change and clone requests back into that
 * tree. Change requests copy each named primary value into the matching definition's default and
 * replace the rows of a secondary's selected list. Clone requests copy the selected list under a
 * new id and select it. updateProperties then takes a fresh snapshot of the tree on one shared
 * background thread and pushes it to the agent's PropertiesHandler. The AgentProperties object is
 * the shared state, and the mutating entry points and the snapshot step lock on it.
 */
package com.raldaro.glue.tools.agentharness.agent.property;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.services.ASPPropertyListener;
import com.raldaro.glue.api.services.ASPService3;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.common.util.crypto.EncryptionUtil;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.agent.property.MetaData;
import com.raldaro.glue.core.agent.property.PrimaryASP;
import com.raldaro.glue.core.agent.property.PropertiesHandler;
import com.raldaro.glue.core.agent.property.PropertySetTypeDef;
import com.raldaro.glue.core.agent.property.SecondaryASP;
import com.raldaro.glue.core.agent.property.ValidationException;
import com.raldaro.glue.messages.IAgentPropertyChangeRequest;
import com.raldaro.glue.messages.IAgentPropertyCloneRequest;
import com.raldaro.glue.messages.IData;
import com.raldaro.glue.messages.IPrimaryASP;
import com.raldaro.glue.messages.IProperty;
import com.raldaro.glue.messages.IRow;
import com.raldaro.glue.messages.ISecondaryASP;
import com.raldaro.glue.messages.ISpiProperties;
import com.raldaro.glue.tools.agentharness.ui.support.ExceptionReporter;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentProperties;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Group;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Row;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.RowValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASPLists;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringValue;

import java.awt.Component;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PropertiesUtil {
    private static final LogCategory CAT = LogCategory.getInstance(PropertiesUtil.class);
    /**
     * Single thread: updates run one at a time, in the order they were submitted.
     */
    private static final ExecutorService EXECUTOR_SERVICE = Executors
            .newSingleThreadExecutor(new MainThreadGroupPoolThreadFactory("UpdateAgentProperties"));

    /**
     * Builds a handler from the current definition on the caller's thread, without taking the lock
     * on props. Any ValidationException raised while building either set is passed on to the
     * caller.
     */
    public static PropertiesHandler createPropertiesHandler(AgentProperties props) throws ValidationException {
        PrimaryASP primary = createPrimaryASP(props);
        List<SecondaryASP> secondaries = createSecondaryASPs(props);

        return new PropertiesHandler(primary, secondaries);
    }

    /**
     * Updates all properties on an executor thread.
     * 
     * @param component
     *            - Used for error handling
     * @param agent
     *            - Agent to update properties on
     * @param props
     *            - Properties definition
     */
    public static void updateProperties(final Component component, final AgentInstance agent,
            final AgentProperties props) {
        // The snapshot is taken when this runs on the executor thread, not when it is submitted.
        // Several queued updates therefore each read the tree as it stands at their own turn.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    PrimaryASP primary;
                    List<SecondaryASP> secondaries;

                    // Both sets are built under one lock so they come from the same state of the
                    // tree. setAgentProperties, applyPropertyUpdate(ISpiProperties) and the
                    // clone's list insert lock the same object.
                    synchronized (props) {
                        primary = createPrimaryASP(props);
                        secondaries = createSecondaryASPs(props);
                    }

                    // Pushed after the lock is released, so the agent's handler does its work
                    // without holding the definition lock.
                    agent.getPropertiesHandler().updatePropertySet(primary, secondaries);
                } catch (ValidationException e) {
                    // Only ValidationException is handled here: it is logged as ignored and then
                    // shown through ExceptionReporter with the given component. The clone path
                    // passes null for that component.
                    CAT.ignoreException("Failure reported in UI", e);
                    ExceptionReporter.report(component, e, "Property Update Failed");
                }
            }
        };

        // The returned Future is not kept, so callers cannot wait for the update. The ordering
        // guarantee comes only from the single-thread executor.
        EXECUTOR_SERVICE.submit(runnable);
    }

    /**
     * Updates agent properties with new values.
     * 
     * @param props
     *            - Property definitions
     * @param changes
     *            - Property change request message
     */
    public static void setAgentProperties(AgentProperties props, IAgentPropertyChangeRequest changes) {
        // One lock covers both applications, so a snapshot sees either neither change or both.
        // Nested synchronized blocks on the same monitor are re-entrant.
        synchronized (props) {
            // Primary values go first because a primary entry named after a secondary sets that
            // secondary's default list id. The secondary rows that follow are then written into
            // the newly selected list.
            applyPropertyUpdate(changes.getPrimaryasp(), props);
            applyPropertyUpdate(changes.getSecondaryasp(), props);
        }
    }

    /**
     * Same lock and the same primary-before-secondary order as setAgentProperties, but for a
     * message that carries any number of secondaries.
     */
    public static void applyPropertyUpdate(ISpiProperties properties, AgentProperties agentProperties) {
        synchronized (agentProperties) {
            applyPropertyUpdate(properties.getPrimaryasp(), agentProperties);

            for (ISecondaryASP asp : properties.getSecondaryasp()) {
                applyPropertyUpdate(asp, agentProperties);
            }
        }
    }

    /**
     * Each incoming property is matched by its name against definition ids. A name with no match
     * yields null, and setPropertyValue leaves the tree unchanged for it. A null primaryASP does
     * nothing.
     */
    public static void applyPropertyUpdate(IPrimaryASP primaryASP, AgentProperties props) {
        if (primaryASP != null) {
            List<? extends IProperty> asps = primaryASP.getProperties();

            for (IProperty prop : asps) {
                setPropertyValue(findProperty(props, prop.getName()), prop);
            }
        }
    }

    /**
     * Replaces the rows of the named secondary's selected list with the incoming rows. The update
     * is skipped when the name is missing or names a non-secondary property.
     */
    public static void applyPropertyUpdate(ISecondaryASP secondary, AgentProperties props) {
        if (secondary != null) {
            AbstractPropertyType propertyType = findProperty(props, secondary.getName());

            if (propertyType != null
                    && propertyType instanceof com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP) {
                com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP propSec = (com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP) propertyType;
                SecondaryASPLists activeList = null;

                // The loop does not break, so every list whose id equals the default is cleared
                // and the last one becomes the target. For example, with lists A and B and default
                // "B", only B is emptied and refilled; A is untouched.
                for (SecondaryASPLists list : propSec.getLists()) {
                    if (list.getId().equals(propSec.getDefault())) {
                        // Clear out old data as we want to replace it.
                        list.getRows().clear();
                        activeList = list;
                    }
                }

                // If the secondary has not yet been created, we need to create
                // and add it
                // With no default chosen, readers use the first list, so its rows are replaced.
                if (activeList == null && propSec.getDefault() == null && !propSec.getLists().isEmpty()) {
                    activeList = propSec.getLists().get(0);
                    activeList.getRows().clear();
                }

                if (activeList == null) {
                    // This runs when no list has the default id, or when there are no lists and
                    // the default is null. The new list then takes that same id, which may be null.
                    activeList = new SecondaryASPLists();
                    AbstractPropertyType primaryRep = findProperty(props, secondary.getName());

                    if (primaryRep == null
                            || !(primaryRep instanceof com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP)) {
                        return;
                    }

                    // The id comes from the same definition's default, so the setDefault below
                    // keeps that value. The appended list becomes the one the default selects. For
                    // example, with default "X" and no list "X", a new list "X" is added and
                    // filled.
                    activeList.setId(((com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP) primaryRep)
                            .getDefault());
                    propSec.setDefault(activeList.getId());
                    propSec.getLists().add(activeList);
                }

                // Incoming data values are matched to columns by position: data entry idx uses
                // column definition idx. A column whose type setRowValue does not handle
                // contributes no value to the row.
                for (IRow srcRow : secondary.getRows().getRow()) {
                    Row destRow = new Row();
                    List<RowValue> destValues = CollectionUtils.newArrayList();

                    for (int idx = 0; idx < srcRow.getData().size(); idx++) {
                        IData data = srcRow.getData().get(idx);
                        AbstractPropertyType colMeta = propSec.getCols().getProperties().get(idx);
                        setRowValue(destValues, data, colMeta);
                    }

                    // Values are collected first and then added to the new row, which is appended
                    // to the target list after the cleared or created rows.
                    destRow.getPropertyValues().addAll(destValues);
                    activeList.getRows().add(destRow);
                }
            }
        }
    }

    /**
     * Copies the selected list to a cloned list.
     * 
     * @param agent
     *            - Agent to set properties on
     * @param props
     *            - Definition of all properties
     * @param clone
     *            - Clone request information
     */
    public static void cloneAgentProperties(AgentInstance agent, AgentProperties props,
            IAgentPropertyCloneRequest clone) {
        // Finds the named secondary, copies its selected list under the requested id, selects the
        // copy and queues a snapshot update. A missing name or a non-secondary property does
        // nothing.
        AbstractPropertyType propertyType = findProperty(props, clone.getPropertyName());

        if (propertyType != null
                && propertyType instanceof com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP) {
            com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP secondaryASP = (com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP) propertyType;

            // Find the current ASP list
            for (SecondaryASPLists list : secondaryASP.getLists()) {
                // Only a list whose id equals the current default is cloned. With a null default
                // or no matching list, nothing is copied, unlike getSecondaryASPList, which falls
                // back to the first list.
                if (list.getId().equals(secondaryASP.getDefault())) {
                    // Add the new clone
                    SecondaryASPLists cloneList = new SecondaryASPLists();
                    // If another list already uses this id, both remain. The id lookups, which do
                    // not stop at the first match, then select the clone because it is appended
                    // last.
                    cloneList.setId(clone.getClonedListName());
                    cloneList.setLabel(list.getLabel());
                    cloneList.setCanBeBlank(list.isCanBeBlank());
                    cloneList.setHidden(list.isHidden());
                    cloneList.setRenderInline(list.isRenderInline());

                    // Clone the rows
                    for (Row srcRow : list.getRows()) {
                        Row cloneRow = new Row();

                        for (RowValue srcValue : srcRow.getPropertyValues()) {
                            cloneRow.getPropertyValues().add(copyRowValue(srcValue));
                        }

                        cloneList.getRows().add(cloneRow);
                    }

                    // Add the cloned list
                    synchronized (props) {
                        secondaryASP.getLists().add(cloneList);
                        secondaryASP.setDefault(clone.getClonedListName());
                    }

                    // Persist the new configuration
                    try {
                        // With no agent implementation there is no listener to detach, so the
                        // update is queued directly.
                        if (agent.getAgentImplementation() == null) {
                            updateProperties(null, agent, props);
                        } else {
                            // The service is fetched before the listener check. If it is
                            // unavailable, the exception skips every update call below and is only
                            // logged.
                            final ASPService3 service = agent.getServiceFactory().getService(ASPService3.class);
                            // The agent implementation is a dynamic proxy; its invocation handler,
                            // cast to AgentInteractionHandler, gives access to the wrapped object.
                            AgentInteractionHandler handler = (AgentInteractionHandler) Proxy
                                    .getInvocationHandler(agent.getAgentImplementation());
                            Object agentImpl = handler.getAgentImpl();

                            if (agentImpl instanceof ASPPropertyListener) {
                                // The listener is removed and then registered again around the
                                // update. The re-registration is queued after the update, so it
                                // happens only once the update has run.
                                final ASPPropertyListener listener = (ASPPropertyListener) agentImpl;
                                service.unregisterConfigChangeListener(listener);
                                updateProperties(null, agent, props);
                                EXECUTOR_SERVICE.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        service.registerConfigChangeListener(listener);
                                    }
                                });
                            } else {
                                updateProperties(null, agent, props);
                            }
                        }
                    } catch (ServiceFactory.ServiceNotAvailableException e) {
                        CAT.errorUnexpected("ASPService could not be retrieved", e);
                    }

                    // Stops after the first matching list, so the loop does not go on over the
                    // collection it has just added the clone to.
                    break;
                }
            }
        }
    }

    /**
     * Converts one incoming text value to a typed row value, chosen by the column definition's
     * type, and tags it with the column id. Column types other than the five handled here add
     * nothing. For example, Integer column "12" becomes 12, and Float column "2.5" becomes 2.5f.
     */
    private static void setRowValue(List<RowValue> dest, IData src, AbstractPropertyType meta) {
        if (meta instanceof BooleanProperty) {
            BooleanValue bv = new BooleanValue();
            bv.setId(meta.getId());

            // Booleans arrive as integers: "1" gives true and any other number, such as "2", gives
            // false. Text such as "true" throws NumberFormatException here, unlike
            // setPropertyValue, which accepts it.
            int value = Integer.valueOf(src.getValue());
            bv.setValue(value == 1);
            dest.add(bv);
        } else if (meta instanceof EnumProperty) {
            EnumValue ev = new EnumValue();
            ev.setId(meta.getId());
            ev.setValue(src.getValue());
            dest.add(ev);
        } else if (meta instanceof FloatProperty) {
            FloatValue fv = new FloatValue();
            fv.setId(meta.getId());
            fv.setValue(Float.valueOf(src.getValue()));
            dest.add(fv);
        } else if (meta instanceof IntegerProperty) {
            IntegerValue iv = new IntegerValue();
            iv.setId(meta.getId());
            // Parsed through Long.valueOf, so the accepted range is that of long, and non-numeric
            // text throws NumberFormatException.
            iv.setValue(BigInteger.valueOf(Long.valueOf(src.getValue())));
            dest.add(iv);
        } else if (meta instanceof StringProperty) {
            StringValue sv = new StringValue();
            sv.setId(meta.getId());
            sv.setValue(src.getValue());
            dest.add(sv);
        }
    }

    /**
     * Executes a full copy of a row value.
     * 
     * @param src
     *            - Row value to copy
     * @return New copy of row value
     */
    private static RowValue copyRowValue(RowValue src) {
        // Copies a row value into a new object of the same type, with the same id and value.
        // BigInteger values are shared between copies, which is harmless because BigInteger is
        // immutable.
        RowValue dest;

        if (src instanceof BooleanValue) {
            BooleanValue bv = new BooleanValue();
            bv.setId(src.getId());
            bv.setValue(((BooleanValue) src).isValue());
            dest = bv;
        } else if (src instanceof FloatValue) {
            FloatValue fv = new FloatValue();
            fv.setId(src.getId());
            fv.setValue(((FloatValue) src).getValue());
            dest = fv;
        } else if (src instanceof IntegerValue) {
            IntegerValue iv = new IntegerValue();
            iv.setId(src.getId());
            iv.setValue(((IntegerValue) src).getValue());
            dest = iv;
        } else if (src instanceof EnumValue) {
            EnumValue ev = new EnumValue();
            ev.setId(src.getId());
            ev.setValue(((EnumValue) src).getValue());
            dest = ev;
        } else {
            StringValue sv = new StringValue();
            sv.setId(src.getId());
            sv.setValue(((StringValue) src).getValue());
            dest = sv;
        }

        return dest;
    }

    /**
     * Performs a property value update on a given property.
     * 
     * @param dest
     *            - Property to update
     * @param src
     *            - Values to update the property with
     */
    private static void setPropertyValue(AbstractPropertyType dest, IProperty src) {
        // Writes an incoming value into the definition's default, converted to the definition's
        // type. For a secondary, the value becomes the selected list id. A null dest, meaning the
        // name was not found, changes nothing.
        String value;

        if (dest == null) {
            return;
        }

        // If decryption fails, the error is logged and the stored encrypted text is used as the
        // value.
        if (src.isEncrypted()) {
            try {
                value = EncryptionUtil.decrypt(src.getValue());
            } catch (GeneralSecurityException e) {
                CAT.errorUnexpected("Failed to decrypt property value " + src.getName(), e);
                value = src.getValue();
            }
        } else {
            value = src.getValue();
        }

        if (dest instanceof StringProperty) {
            ((StringProperty) dest).setDefault(value);
        } else if (dest instanceof BooleanProperty) {
            String boolValue;

            // Accepts both numeric and word forms: "1" gives true, "0" gives false, and any other
            // text goes to Boolean.valueOf, so "TRUE" gives true and "yes" gives false.
            if (value.equals("1") || value.equals("0")) {
                boolValue = value.equals("1") ? "true" : "false";
            } else {
                boolValue = value;
            }

            ((BooleanProperty) dest).setDefault(Boolean.valueOf(boolValue));
        } else if (dest instanceof IntegerProperty) {
            ((IntegerProperty) dest).setDefault(BigInteger.valueOf(Long.valueOf(value)));
        } else if (dest instanceof FloatProperty) {
            ((FloatProperty) dest).setDefault(Float.valueOf(value));
        } else if (dest instanceof EnumProperty) {
            ((EnumProperty) dest).setDefault(value);
        } else if (dest instanceof com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP) {
            ((com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP) dest).setDefault(value);
        }
    }

    /**
     * Locates an abstract property by name.
     * 
     * @param props
     *            - AgentProperties to search
     * @param name
     *            - Name of property to find
     * @return Property, null if not found
     */
    private static AbstractPropertyType findProperty(AgentProperties props, String name) {
        // Searches only group-level properties, not secondary column definitions, and returns the
        // first one whose id equals the name. A null name matches nothing and returns null.
        AbstractPropertyType type = null;

        for (Group g : props.getGroups()) {
            // Stops scanning further groups once the inner loop has found a match.
            if (type != null) {
                break;
            }

            for (AbstractPropertyType p : g.getProperties()) {
                if (p.getId().equals(name)) {
                    type = p;
                    break;
                }
            }
        }

        return type;
    }

    /**
     * Builds the primary set from every group-level property, including one entry per secondary
     * that holds its selected list id. Each entry maps the metadata key to its default value.
     */
    private static PrimaryASP createPrimaryASP(AgentProperties props) throws ValidationException {
        Map<String, Object> primaryASP = new HashMap<String, Object>();
        PropertiesVisitor primaryMeta = new PropertiesVisitor(props);
        PropertySetTypeDef priDef = primaryMeta.getPropertyDef();

        // Entries are put into a HashMap, so if two metadata entries share a key, the later one
        // replaces the earlier.
        for (MetaData md : priDef.getMetaData()) {
            // Boolean default values are registered as 0/1.
            if (Boolean.class.isAssignableFrom(md.getType())) {
                boolean bv = (Boolean) md.getDefaultValue();
                primaryASP.put(md.getKey(), (bv ? 1 : 0));
            } else {
                primaryASP.put(md.getKey(), md.getDefaultValue());
            }
        }

        return new PrimaryASP(primaryASP, priDef);
    }

    /**
     * Produces one SecondaryASP per group-level secondary definition. Its rows come from the list
     * getSecondaryASPList selects, and its column types come from a visitor over the secondary's
     * columns. With no selectable list, the secondary gets an empty row set.
     */
    private static List<SecondaryASP> createSecondaryASPs(AgentProperties props) throws ValidationException {
        List<SecondaryASP> secondaries = CollectionUtils.newArrayList();

        for (Group group : props.getGroups()) {
            for (AbstractPropertyType type : group.getProperties()) {
                if (type instanceof com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP) {
                    com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP secondary = (com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP) type;
                    PropertiesVisitor visitor = new PropertiesVisitor(secondary);

                    List<List<Object>> values = CollectionUtils.newArrayList();
                    SecondaryASPLists list = getSecondaryASPList(secondary);

                    if (list != null) {
                        for (Row row : list.getRows()) {
                            List<Object> entry = CollectionUtils.newArrayList();

                            for (com.raldaro.glue.tools.compiler.agentdef.schema.current.RowValue value : row
                                    .getPropertyValues()) {
                                if (value instanceof IntegerValue) {
                                    IntegerValue iv = (IntegerValue) value;
                                    // BigInteger.intValue keeps only the low 32 bits, so 2^32+5
                                    // becomes 5.
                                    entry.add(iv.getValue().intValue());
                                } else if (value instanceof BooleanValue) {
                                    BooleanValue bv = (BooleanValue) value;
                                    // Booleans are stored as 1 or 0, the same encoding the visitor
                                    // uses for boolean defaults.
                                    entry.add(bv.isValue() ? 1 : 0);
                                } else if (value instanceof EnumValue) {
                                    EnumValue ev = (EnumValue) value;
                                    entry.add(ev.getValue());
                                } else if (value instanceof FloatValue) {
                                    FloatValue fv = (FloatValue) value;
                                    entry.add(fv.getValue());
                                } else {
                                    // Any other value type is cast to StringValue, so a RowValue
                                    // of a different subclass throws ClassCastException.
                                    StringValue sv = (StringValue) value;
                                    entry.add(sv.getValue());
                                }
                            }

                            values.add(entry);
                        }
                    }

                    SecondaryASP asp = new SecondaryASP(secondary.getId(), values, visitor.getPropertyDef());

                    secondaries.add(asp);
                }
            }
        }

        return secondaries;
    }

    /**
     * Picks the list readers use. A null default gives the first list. Otherwise it gives the last
     * list whose id equals the default, because the loop does not break. With no lists, or no
     * match, it returns null.
     */
    private static SecondaryASPLists getSecondaryASPList(
            com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP asp) {
        SecondaryASPLists list = null;

        if (!asp.getLists().isEmpty()) {
            String selectedList = asp.getDefault();

            if (selectedList == null) {
                list = asp.getLists().get(0);
            } else {
                for (com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASPLists lists : asp.getLists()) {
                    if (lists.getId().equals(selectedList)) {
                        list = lists;
                    }
                }
            }
        }

        return list;
    }
}
