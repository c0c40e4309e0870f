package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.common.log.LogCategory;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Creates components within GUI panels, using object model fields/methods as the data source.
 */
public class XmlAttributePanelFactory
{
    private final static LogCategory CAT = LogCategory.getInstance(XmlAttributePanelFactory.class);

    /**
     * Dynamically build out UI panels containing data extracted from a JAXB annotated object model.
     * @param source the Object model
     * @param uiHandlers the list of all UI components handled in this factory
     * @return the panel containing the generated components
     * @throws IllegalAccessException if a getter cannot be accessed
     * @throws InvocationTargetException if a getter throws an exception
     */
    static JPanel buildAttributesPanel(Object source, final List<UIComponent> uiHandlers)
        throws IllegalAccessException, InvocationTargetException
    {
        final JPanel panel = new JPanel(new GridBagLayout());

        // A null model gives an empty panel and adds no components.
        if (source == null) {
          return panel;
        }

        // Extract all fields containing XmlAttribute. Process fields into components/widgets that can
        // be added to the panel.
        final List<Field> fields = findInheritedFields(source.getClass());
        final Map<Field, Method> getters = findFieldMethodGetters(fields);
        final Map<Field, Method> setters = findFieldMethodSetters(fields);
        final List<JLabel> labels = new ArrayList<JLabel>(fields.size());
        final List<JComponent> components = new ArrayList<JComponent>(fields.size());

        /*
         * For each field, check for a JAXB XmlAttribute tag. If found, create a component to add to the
         * panel. Only the following java types are supported: String, long, Boolean/boolean.
         */
        for (Field f : fields) {
            final XmlAttribute xml = f.getAnnotation(XmlAttribute.class);
            if (xml != null) {
                final Method getter = getters.get(f);

                JComponent component = null;
                UIComponent<?, ?> ui = null;

                if (String.class == f.getType()) {
                    // Create a textfield UI; password attributes get a masked field.
                    final JTextField text;
                    // Any attribute whose name contains "password" gets a masked field, e.g.
                    // "proxypassword".
                    if (xml.name().contains("password")) {
                        text = new JPasswordField();
                    } else {
                        text = new JTextField();
                    }
                    text.setColumns(15);

                    // The String branch assumes a getter was found; a missing get method causes a
                    // NullPointerException here.
                    Object value = getter.invoke(source);
                    text.setText(value == null ? "" : String.valueOf(value));

                    ui = new UIComponent<JTextField, String>(text, source, xml.name(), xml.required(),
                        setters.get(f))
                    {
                        @Override
                        protected String getValue()
                        {
                            return getComponent().getText();
                        }

                        @Override
                        protected boolean validate()
                        {
                            String value = getValue();
                            // An empty value is accepted only when the attribute is not required.
                            return ((value != null) && !value.isEmpty()) || (isRequired() == false);
                        }
                    };

                    // Attribute names containing "file" get a browse button, and the chosen
                    // absolute path replaces the text.
                    if (xml.name().contains("file")) {
                        // Add a file chooser dialog
                        component = new JPanel(new GridBagLayout());
                        // The current text is used as the chooser's starting directory; an empty
                        // value uses the chooser's default directory.
                        final JFileChooser fileChooser = new JFileChooser(text.getText());
                        JButton fileChooseButton = new JButton("Select File...");
                        fileChooseButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e)
                            {
                                int returnVal = fileChooser.showOpenDialog(panel.getParent());
                                if (returnVal == JFileChooser.APPROVE_OPTION) {
                                    File file = fileChooser.getSelectedFile();
                                    text.setText(file.getAbsolutePath());
                                }
                            }
                        });

                        GridBagConstraints constraints = new GridBagConstraints();
                        constraints.gridx = 0;
                        constraints.gridy = 0;
                        constraints.weightx = 1;
                        constraints.fill = GridBagConstraints.HORIZONTAL;
                        constraints.insets = new Insets(5, 0, 5, 5);
                        component.add(text, constraints);

                        constraints.gridx = 1;
                        constraints.weightx = 0;
                        constraints.fill = GridBagConstraints.NONE;
                        component.add(fileChooseButton, constraints);
                    }
                    else
                    {
                        // Return the textfield for rendering
                        component = ui.getComponent();
                    }
                } else if (long.class == f.getType()) {
                    JTextField number = new JTextField();
                    // The long getter's result is boxed, so the field shows its decimal form, e.g.
                    // 30 shows as "30".
                    number.setText(String.valueOf(getter.invoke(source)));

                    ui = new UIComponent<JTextField, Long>(number, source, xml.name(), xml.required(),
                        setters.get(f))
                    {
                        @Override
                        protected Long getValue()
                        {
                            try {
                                return Long.valueOf(getComponent().getText());
                            } catch (NumberFormatException nfe) {
                                CAT.ignoreException("Value for " + getName() + " is not a number.", nfe);
                                // Long.MAX_VALUE marks text that does not parse, so that exact
                                // number can never be entered as a valid value.
                                return Long.MAX_VALUE;
                            }
                        }

                        @Override
                        protected boolean validate()
                        {
                            // The boxed values are compared with !=, which unboxes because one
                            // side is a primitive, so this is a numeric comparison.
                            return getValue() != Long.MAX_VALUE;
                        }
                    };

                    component = ui.getComponent();
                } else if (Boolean.class == f.getType() || boolean.class == f.getType()) {
                    // A boolean field without an is getter starts unchecked.
                    Boolean value = false;
                    if (getter != null) {
                        value = (Boolean)getter.invoke(source);
                    }

                    final JCheckBox checkBox = new JCheckBox();
                    checkBox.setSelected(Boolean.TRUE.equals(value));

                    ui = new UIComponent<JCheckBox, Boolean>(checkBox, source, xml.name(), xml
                        .required(), setters.get(f))
                    {
                        @Override
                        protected Boolean getValue()
                        {
                            return getComponent().isSelected();
                        }

                        @Override
                        protected boolean validate()
                        {
                            // No validation needed for toggle
                            return true;
                        }
                    };

                    component = ui.getComponent();
                }

                // Fields of any other type produce no component and are never registered as
                // handlers.
                if (component != null) {
                    JLabel label = new JLabel(xml.name());
                    label.setToolTipText(label.getText());
                    labels.add(label);
                    // Fixing the minimum size to the preferred size stops GridBagLayout collapsing
                    // the component when space is short.
                    component.setMinimumSize(component.getPreferredSize());
                    components.add(component);
                    uiHandlers.add(ui);
                }
            }
        }

        // Add the components to the panel.
        GridBagConstraints labelConst = new GridBagConstraints();
        labelConst.gridx = 0;
        labelConst.gridwidth = 1;
        labelConst.gridheight = 1;
        labelConst.weightx = 1;
        labelConst.fill = GridBagConstraints.HORIZONTAL;
        labelConst.anchor = GridBagConstraints.WEST;
        labelConst.insets = new Insets(5, 5, 5, 5);

        GridBagConstraints compConst = new GridBagConstraints();
        compConst.gridx = 1;
        compConst.gridwidth = 1;
        compConst.gridheight = 1;
        compConst.weightx = 1;
        compConst.fill = GridBagConstraints.HORIZONTAL;
        compConst.anchor = GridBagConstraints.EAST;
        compConst.insets = new Insets(5, 5, 5, 5);

        // Labels and components are added in pairs, so index i in both lists is row i of the grid.
        for (int i = 0; i < labels.size(); i++) {
            labelConst.gridy = i;
            panel.add(labels.get(i), labelConst);

            compConst.gridy = i;
            panel.add(components.get(i), compConst);
        }

        return panel;
    }

    /**
     * Iterate through the class heirarchy of the class until java.lang.Object is reached to get all
     * declared fields.
     * 
     * @param source
     *            the object model class
     * @return the list of all declared fields (including superclass declared fields)
     */
    private static List<Field> findInheritedFields(Class<?> source)
    {
        List<Field> fields = new ArrayList<Field>();
        if (source == null) {
            return fields;
        }

        Field[] fs = source.getDeclaredFields();
        fields.addAll(Arrays.asList(fs));

        Class<?> superClass = source.getSuperclass();
        if ((superClass != null) && (superClass != Object.class)) {
            // Superclass fields are put at index 0 so the order runs from the top of the hierarchy
            // down; fields of Object are never included.
            fields.addAll(0, findInheritedFields(superClass));
        }

        return fields;
    }

    /**
     * Find all "getter" methods related to the fields.
     * 
     * @param fields
     *            fields to look for matching methods
     * @return map of field objects and associated "getter" methods
     */
    private static Map<Field, Method> findFieldMethodGetters(List<Field> fields)
    {
        Map<Field, Method> methods = new HashMap<Field, Method>(fields.size());

        for (Field field : fields) {
            Class<?> declaringClass = field.getDeclaringClass();
            String methodName;

            if (field.getType() == Boolean.class || field.getType() == boolean.class) {
                methodName = buildMethodName("is", field);
            } else {
                methodName = buildMethodName("get", field);
            }

            try {
                // getMethod finds only public methods, and a missing getter is logged and left out
                // of the map instead of failing.
                methods.put(field, declaringClass.getMethod(methodName));
            } catch (NoSuchMethodException e) {
                CAT.errorUnexpected("Failed to locate getter for field " + field.getName(), e);
            }
        }

        return methods;
    }

    /**
     * Find all "setter" methods related to the fields.
     * 
     * @param fields
     *            fields to look for matching methods
     * @return map of field objects and associated "setter" methods
     */
    private static Map<Field, Method> findFieldMethodSetters(List<Field> fields)
    {
        Map<Field, Method> methods = new HashMap<Field, Method>(fields.size());

        for (Field field : fields) {
            Class<?> declaringClass = field.getDeclaringClass();
            String methodName = buildMethodName("set", field);

            try {
                Class<?> parameterType = field.getType();
                // The setter must take exactly the field's declared type, so a setLong(Long) does
                // not match a primitive long field.
                methods.put(field, declaringClass.getMethod(methodName, parameterType));
            } catch (NoSuchMethodException e) {
                CAT.errorUnexpected("Failed to locate setter for field " + field.getName(), e);
            }
        }

        return methods;
    }

    /**
     * Create a method string based on the field name (i.e., getFieldName()).
     *
     * @param prefix
     *            the method prefix (get/is/set)
     * @param field
     *            the field whose accessor method name is needed
     * @return the accessor method name
     */
    private static  String buildMethodName(String prefix, Field field)
    {
        StringBuilder methodName = new StringBuilder(prefix);
        // Only the first character is upper-cased, using Locale.US so the result does not depend
        // on the default locale, e.g. "timeout" gives "getTimeout".
        methodName.append(field.getName().substring(0, 1).toUpperCase(Locale.US));
        methodName.append(field.getName().substring(1));
        return methodName.toString();
    }
}
