/*
 * Generates code for metric-valued topology properties, which are stored as instances of one
 * generated SampleMetric class. A SampleMetric holds either a single current value or a set of
 * aggregates. createSampleMetricClass defines that class's fields, constructors, getters and
 * submit method. Each property's constructor looks the class up through getOrCreateClass with the
 * same package and name, so whichever runs first creates it and both then use one definition.
 * createGettersAndSetters adds accessors that wrap and unwrap SampleMetric. addToNodeTree emits a
 * call to the metric's submit, and generateCDTFragment writes the matching XML rules.
 */
package com.raldaro.glue.tools.compiler.topology.common;

import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.raldaro.glue.tools.compiler.topology.submitter.GeneratedTopologyClass;
import com.sun.codemodel.JAssignmentTarget;
import com.sun.codemodel.JBlock;
import com.sun.codemodel.JClass;
import com.sun.codemodel.JConditional;
import com.sun.codemodel.JDefinedClass;
import com.sun.codemodel.JExpr;
import com.sun.codemodel.JExpression;
import com.sun.codemodel.JFieldVar;
import com.sun.codemodel.JInvocation;
import com.sun.codemodel.JMethod;
import com.sun.codemodel.JMod;
import com.sun.codemodel.JType;
import com.sun.codemodel.JVar;

import java.util.Iterator;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetricTopologyProperty extends AbstractTopologyProperty {
    /**
     * This is the simple name of the generated helper class in the sample package; both the
     * constructor and createSampleMetricClass look the class up by it.
     */
    public static final String METRIC_CLASS_NAME = "SampleMetric";

    /**
     * Holds the SampleMetric class definition, which this property uses as its stored field type.
     */
    private final JDefinedClass mMetricClass;

    public MetricTopologyProperty(TopologyProperty prop, TopologyHelper helper) {

        super(prop, helper);

        // find the faux object for metrics, create if necessary
        mMetricClass = helper.getOrCreateClass(helper.getSamplePackage(), JMod.PUBLIC, METRIC_CLASS_NAME);
    }

    /**
     * The field is declared as SampleMetric, while super.getFieldType() still yields the raw value
     * type that the wrapping accessors below take and return.
     */
    @Override
    public JType getFieldType() {
        return mMetricClass;
    }

    @Override
    protected JClass getPropertyType() {
        return mMetricClass;
    }

    @Override
    public void createGettersAndSetters(JDefinedClass c, boolean deprecated) {
        // Whatever the base class generates is kept, and then the method named like the getter is
        // replaced for single-valued metrics.
        super.createGettersAndSetters(c, deprecated);

        String setterName = TopologyHelper.buildMethodName(getProperty(), "set");
        String getterName = TopologyHelper.buildMethodName(getProperty(), "get");
        // we create several methods to work with the metric value
        // if metric is a list, then we do not create any setter, set or aggregate,
        // thus none of the getters either.
        if(isMany()) return;

        JMethod m;
        JBlock b;
        // Removal goes through the iterator, which avoids a ConcurrentModificationException. The
        // loop stops after the first match, freeing the getter name for the replacement below.
        Iterator<JMethod> it = c.methods().iterator();
        while (it.hasNext()) {
            m = it.next();
            if (m.name().equals(getterName)) {
                it.remove();
                break;
            }
        }
        
        // The generated getter returns null when no metric is stored and otherwise returns the
        // metric's getValue(). That value is itself null when the metric was built from
        // aggregates.
        m = c.method(JMod.PUBLIC, super.getFieldType(), getterName);
        m.javadoc().add("Returns the current value of the " + getName() + " property");
        m.javadoc().add("\n");
        m.javadoc().add("This will be <code>null</code> if the metric aggregate values have been specified");
        if (deprecated) {
            m.javadoc().addDeprecated().append("The topology-types definition indicates that this property is deprecated");
            m.annotate(this.getHelper().DEPRECATED_ANNOTATION);
        }
        b = m.body();
        JExpression NULL = JExpr._null();
        b._if(getField().eq(NULL))._then()._return(NULL);
        b._return(getField().invoke("getValue"));

        // The Aggregate getter returns the stored SampleMetric itself, which gives access to
        // count, sum and the other aggregates.
        m = c.method(JMod.PUBLIC, this.getFieldType(), getterName + "Aggregate");
        m.javadoc().add("Returns the aggregate values of the " + getName() + " property");
        if (deprecated) {
            m.javadoc().addDeprecated().append("The topology-types definition indicates that this property is deprecated");
            m.annotate(this.getHelper().DEPRECATED_ANNOTATION);
        }
        b = m.body();
        b._return(getField());

        // This setter takes the raw value: null clears the field, and any other value is wrapped
        // with the one-argument SampleMetric constructor. For example, passing 3.0 stores a metric
        // whose getValue() is 3.0 and whose aggregates are all null.
        m = c.method(JMod.PUBLIC, this.getHelper().getCodeModel().VOID, setterName);
        m.javadoc().add("Sets the value of the " + getName() + " property as a double");
        if (deprecated) {
            m.javadoc().addDeprecated().append("The topology-types definition indicates that this property is deprecated");
            m.annotate(this.getHelper().DEPRECATED_ANNOTATION);
        }
        JVar doubleParam = m.param(super.getFieldType(), "value");
        b = m.body();
        JBlock ifNull = b._if(doubleParam.eq(NULL))._then();
        ifNull.assign(getField(), NULL);
        ifNull._return();
        JInvocation construct = JExpr._new(this.getFieldType());
        construct.arg(doubleParam);
        b.assign(getField(), construct);

        // The two-argument overload maps to SampleMetric's count and sum constructor, which
        // derives the remaining aggregates from the average.
        m = c.method(JMod.PUBLIC, this.getHelper().getCodeModel().VOID, setterName + "Aggregate");
        m.javadoc().add("Sets the aggregate values of the " + getName() + " property");
        if (deprecated) {
            m.javadoc().addDeprecated().append("The topology-types definition indicates that this property is deprecated");
            m.annotate(this.getHelper().DEPRECATED_ANNOTATION);
        }
        JVar countParam = m.param(super.getFieldType(), "count");
        JVar sumParam = m.param(super.getFieldType(), "sum");
        b = m.body();
        construct = JExpr._new(this.getFieldType());
        construct.arg(countParam);
        construct.arg(sumParam);
        b.assign(getField(), construct);

        // The five-argument overload passes every aggregate straight to the full constructor. The
        // two overloads share a name and differ by arity.
        m = c.method(JMod.PUBLIC, this.getHelper().getCodeModel().VOID, setterName  + "Aggregate");
        m.javadoc().add("Sets the aggregate values of the " + getName() + " property");
        if (deprecated) {
            m.javadoc().addDeprecated().append("The topology-types definition indicates that this property is deprecated");
            m.annotate(this.getHelper().DEPRECATED_ANNOTATION);
        }
        countParam = m.param(super.getFieldType(), "count");
        sumParam = m.param(super.getFieldType(), "sum");
        JVar sumSquaresParam = m.param(super.getFieldType(), "sum_of_squares");
        JVar minParam = m.param(super.getFieldType(), "min");
        JVar maxParam = m.param(super.getFieldType(), "max");
        b = m.body();
        construct = JExpr._new(this.getFieldType());
        construct.arg(countParam);
        construct.arg(sumParam);
        construct.arg(sumSquaresParam);
        construct.arg(minParam);
        construct.arg(maxParam);
        b.assign(getField(), construct);
    }

    @Override
    public void addToNodeTree(GeneratedTopologyClass state) {
        // The generated statement is field.submit(child, units), where child is a new node named
        // after the property under the method's first parameter.
        JBlock body = this.addSubmitPreamble(state.getAddPropertiesToNodeTree());
        JAssignmentTarget field = this.getFieldForSubmission();

        JVar[] params = state.getAddPropertiesToNodeTree().listParams();
        JVar currentNode = this.createNode(params[0], getName(), body, this.getHelper());

        JInvocation submit = body.invoke(field, "submit");
        submit.arg(currentNode);

        // Without a schema unit name the units default to the literal count, so the submit call
        // always receives a units argument.
        JInvocation getUnits = JExpr.invoke(params[1], "getUnits");
        if (this.getProperty().getUnitName() != null) {
            getUnits.arg(JExpr.lit(this.getProperty().getUnitName()));
        }
        else {
            getUnits.arg(JExpr.lit("count"));
        }
        submit.arg(getUnits);
    }

    /**
     * Defines SampleMetric with seven final Double fields, three public constructors, a getter per
     * field and a submit method. Because every field is final, each constructor assigns all seven,
     * either directly or through this(...), using null for the values it does not know.
     */
    public static void createSampleMetricClass(TopologyHelper helper) {

        JDefinedClass sample = helper.getOrCreateClass(helper.getSamplePackage(), JMod.PUBLIC, METRIC_CLASS_NAME);
        helper.addClassComment(sample.javadoc(), "This is a helper class which represents the current or aggregate\nvalues of a metric.");

        JType doubleType = helper.getJTypeFromClass(Double.class);
        JFieldVar valueField = sample.field(JMod.PRIVATE | JMod.FINAL, doubleType, "_value");
        JFieldVar countField = sample.field(JMod.PRIVATE | JMod.FINAL, doubleType, "_count");
        JFieldVar sumField = sample.field(JMod.PRIVATE | JMod.FINAL, doubleType, "_sum");
        JFieldVar sumSquaresField = sample.field(JMod.PRIVATE | JMod.FINAL, doubleType, "_sum_of_squares");
        JFieldVar minField = sample.field(JMod.PRIVATE | JMod.FINAL, doubleType, "_min");
        JFieldVar maxField = sample.field(JMod.PRIVATE | JMod.FINAL, doubleType, "_max");
        JFieldVar avgField = sample.field(JMod.PRIVATE | JMod.FINAL, doubleType, "_average");

        // The value-only constructor leaves the aggregates and the average null. The non-null
        // value later makes submit take the single-value branch.
        JMethod constructor = sample.constructor(JMod.PUBLIC);
        constructor.javadoc().add("Creates a metric with the provided value. All aggregate values will be null");
        JVar valueParam = constructor.param(doubleType, "value");
        JBlock b = constructor.body();
        b.assign(valueField, valueParam);
        b.assign(countField, JExpr._null());
        b.assign(sumField, JExpr._null());
        b.assign(sumSquaresField, JExpr._null());
        b.assign(minField, JExpr._null());
        b.assign(maxField, JExpr._null());
        b.assign(avgField, JExpr._null());


        constructor = sample.constructor(JMod.PUBLIC);
        constructor.javadoc().add("Creates a metric with the provided aggregate values. The current value will be null.");
        JVar countParam = constructor.param(doubleType, "count");
        JVar sumParam = constructor.param(doubleType, "sum");
        JVar sumSquaresParam = constructor.param(doubleType, "sum_of_squares");
        JVar minParam = constructor.param(doubleType, "min");
        JVar maxParam = constructor.param(doubleType, "max");
        b = constructor.body();
        // The average is generated as sum / count on Double operands, so both are unboxed. A null
        // count or sum throws NullPointerException, while a zero count gives Infinity or NaN
        // rather than an exception.
        JExpression average = sumParam.div(countParam);
        b.assign(valueField, JExpr._null());
        b.assign(countField, countParam);
        b.assign(sumField, sumParam);
        b.assign(sumSquaresField, sumSquaresParam);
        b.assign(minField, minParam);
        b.assign(maxField, maxParam);
        b.assign(avgField, average);


        // This constructor delegates to the five-argument one, using the mean as both min and max
        // and count times the mean squared as the sum of squares. For example, count 4 and sum 10
        // give mean 2.5, sum of squares 4*2.5*2.5 = 25, min and max of 2.5, and an average of 2.5
        // again in the full constructor.
        JMethod short_constructor = sample.constructor(JMod.PUBLIC);
        short_constructor.javadoc().add("Creates a metric with the provided aggregate values. The current value will be null.");
        countParam = short_constructor.param(doubleType, "count");
        sumParam = short_constructor.param(doubleType, "sum");
        average = sumParam.div(countParam);
        // Java requires the this(...) call to be the first statement, so nothing may be added to
        // this body ahead of it.
        JInvocation call = short_constructor.body().invoke("this");
        call.arg(countParam);
        call.arg(sumParam);
        call.arg(countParam.mul(average.mul(average)));
        call.arg(average);
        call.arg(average);

        // now we setup all the getters

        JMethod getter;
        getter = sample.method(JMod.PUBLIC, doubleType, "getValue");
        getter.body()._return(valueField);
        getter = sample.method(JMod.PUBLIC, doubleType, "getCount");
        getter.body()._return(countField);
        getter = sample.method(JMod.PUBLIC, doubleType, "getSum");
        getter.body()._return(sumField);
        getter = sample.method(JMod.PUBLIC, doubleType, "getSumOfSquares");
        getter.body()._return(sumSquaresField);
        getter = sample.method(JMod.PUBLIC, doubleType, "getMin");
        getter.body()._return(minField);
        getter = sample.method(JMod.PUBLIC, doubleType, "getMax");
        getter.body()._return(maxField);
        getter = sample.method(JMod.PUBLIC, doubleType, "getAverage");
        getter.body()._return(avgField);

        // lastly, we create the submit method
        JMethod submitter = sample.method(JMod.NONE, helper.getCodeModel().VOID, "submit");
        // JMod.NONE makes the generated submit method package-private.
        JVar currentNode = submitter.param(helper.SUBMITTER_NODE_TYPE, "currentNode");
        JVar units = submitter.param(helper.UNITSERVICE_UNIT_TYPE, "units");

        // *if* the value is set, submit that and the units, otherwise, submit aggregates and the units
        b = submitter.body();
        // The condition is generated as !(_value == null). A metric built from a value submits one
        // child named value, and a metric built from aggregates submits six children (count, sum,
        // sumsquares, min, max, avg), all with the same units.
        JConditional isValueNull = b._if(valueField.eq(JExpr._null()).not());
        JBlock valueSubmit = isValueNull._then();
        submitValue(currentNode, "value", valueField, units, valueSubmit, helper);
        JBlock aggregateSubmit = isValueNull._else();
        submitValue(currentNode, "count", countField, units, aggregateSubmit, helper);
        submitValue(currentNode, "sum", sumField, units, aggregateSubmit, helper);
        submitValue(currentNode, "sumsquares", sumSquaresField, units, aggregateSubmit, helper);
        submitValue(currentNode, "min", minField, units, aggregateSubmit, helper);
        submitValue(currentNode, "max", maxField, units, aggregateSubmit, helper);
        submitValue(currentNode, "avg", avgField, units, aggregateSubmit, helper);
    }

    /**
     * This helper generates a createValue call for the named child, followed by
     * value.setSampleValue(field, units). The units argument is skipped only when the units
     * variable passed in is null.
     */
    private static void submitValue(JVar currentNode, String name, JFieldVar field, JVar units, JBlock body, TopologyHelper helper) {
        JVar value = createValue(currentNode, name, body, helper);
        JInvocation setValue = body.invoke(value, "setSampleValue");
        setValue.arg(field);
        if (units != null)
            setValue.arg(units);
    }

    /**
     * The rule captures the name of any child inside the property's element into $__field__. A
     * child named value yields a plain metric of the property's type, and any other child yields a
     * metric whose field attribute is that child's name, matching the names that submit emits.
     */
    public void generateCDTFragment(Document xmldoc, Element parent) {
        Comment c = xmldoc.createComment(" metric ");
        parent.appendChild(c);

        Element rootnode = xmldoc.createElement("node");
        parent.appendChild(rootnode);
        rootnode.setAttribute("pattern", getName());

        Element field = xmldoc.createElement("node");
        rootnode.appendChild(field);

        Element name = xmldoc.createElement("node_name");
        field.appendChild(name);
        name.setAttribute("var", "$__field__");

        Element value = xmldoc.createElement("value");
        field.appendChild(value);

        Element _if = xmldoc.createElement("if");
        value.appendChild(_if);
        _if.setAttribute("val1", "{$__field__}");
        _if.setAttribute("comparator", "equals");
        _if.setAttribute("val2", "value");

        Element metric = xmldoc.createElement("metric");
        _if.appendChild(metric);
        metric.setAttribute("type", getName());

        // This is the same comparison negated, so for each child exactly one of the two metric
        // elements applies.
        _if = xmldoc.createElement("if");
        value.appendChild(_if);
        _if.setAttribute("val1", "{$__field__}");
        _if.setAttribute("comparator", "equals");
        _if.setAttribute("val2", "value");
        _if.setAttribute("negate", "true");

        metric = xmldoc.createElement("metric");
        _if.appendChild(metric);
        metric.setAttribute("type", getName());
        metric.setAttribute("field", "{$__field__}");
    }

}
