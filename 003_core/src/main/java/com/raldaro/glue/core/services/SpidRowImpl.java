/*
 * Collects named values for one row of sample data and turns rows into the message rowsets that
 * SpidDataSubmitter sends. Every set call goes through addPrimitive or addNestedRows, and both
 * replace any earlier value of the same name in mValues. Nested rows become rowsets as soon as
 * they are set. Top-level rows become a rowset through the static convertRows when
 * SpidDataSubmitter.submitRows builds its request, and addToRowset copies each row's values into
 * message values in the order they were set.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.SpidDataSubmissionService;
import com.raldaro.glue.api.services.SpidRowDataService;
import com.raldaro.glue.api.services.SpidRowDataService2;
import com.raldaro.glue.api.services.UnitService;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.util.XmlHelper;
import com.raldaro.glue.messages.IProcessSpiSampleRequest;
import com.raldaro.glue.messages.ISpiRow;
import com.raldaro.glue.messages.ISpiRowset;
import com.raldaro.glue.messages.IValue;
import com.raldaro.glue.messages.SchemaFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

class SpidRowImpl implements SpidRowDataService2.Row, SpidRowDataService.Row, SpidDataSubmissionService.Row {
    private static final LogCategory CAT = LogCategory.getInstance(SpidRowImpl.class);
    /**
     * The submitter supplies the agent instance, its log source and the timestamp conversion used
     * for timed nested rowsets; both transient fields are skipped by Java serialization.
     */
    private final transient SpidDataSubmitter mService;
    private final transient SchemaFactory mFactory;
    /**
     * Values are kept in the order they were set, with at most one entry per non-null name,
     * because each setter removes the old entry first.
     */
    private final ArrayList<Value> mValues = new ArrayList<Value>();
    
    public SpidRowImpl(SpidDataSubmitter svc) {
        mService = svc;
        MessageCenter mc = mService.getAgentInstance().getMessageCenter();
        // The schema factory comes from the agent's MessageCenter, so a row cannot be built
        // without one; the constructor fails at once with IllegalStateException.
        if (mc == null) {
            throw new IllegalStateException(
                              "The AgentInstance associated with this service " + 
                              "must have a MessageCenter.");
        }
        mFactory = mc.getSchemaFactory();
    }

    public void set(String name, boolean value) {
        set(name, value, null);
    }
    
    @Override
    public void set(String name, boolean value, UnitService.Units units) {
        // Booleans are sent as text, not numbers: true becomes the non-scalar "true".
        addPrimitive(name, null, String.valueOf(value), units);
    }

    public void set(String name, int value) {
        set(name, value, null);
    }
    
    @Override
    public void set(String name, int value, UnitService.Units units) {
        // Numbers are sent as a Double scalar, so 42 becomes 42.0.
        addPrimitive(name, Double.valueOf(value), null, units);
    }

    @Override
    public void set(String name, long value, UnitService.Units units) {
        // A long widens to Double, which holds it exactly only while its magnitude is at most
        // 2^53.
        addPrimitive(name, Double.valueOf(value), null, units);
    }

    public void set(String name, double value) {
        set(name, value, null);
    }

    @Override
    public void set(String name, double value, UnitService.Units units) {
        addPrimitive(name, Double.valueOf(value), null, units);
    }

    public void set(String name, String value) {
        set(name, value, null);
    }

    @Override
    public void set(String name, String value, UnitService.Units units) {
        addPrimitive(name, null, value, units);
    }

    @Override
    public void set(String name, Date value, UnitService.Units units) {
        // The date is sent as Date.toString() text, formatted in the JVM's default time zone,
        // rather than as a scalar.
        addPrimitive(name, null, value.toString(), units);
    }
    
    public void set(String name, SpidRowDataService2.Row... rows) {
        // Nested rows set without timing get a rowset with neither a frequency nor a timestamp
        // assigned.
        addNestedRows(name, convertRows(rows));
    }

    public void set(String name, long frequency, TimeUnit freqUnits, 
                    long timestamp, TimeUnit tsUnits, SpidRowDataService2.Row... rows) {
        // toMillis converts each amount to milliseconds, so 5 SECONDS gives 5000; on overflow it
        // saturates at Long.MAX_VALUE or Long.MIN_VALUE.
        final long frequencyMillis = freqUnits.toMillis(frequency);
        final long timestampMillis = tsUnits.toMillis(timestamp);
        addNestedRows(name, convertRows(mService, frequencyMillis, timestampMillis, rows));
    }
    
    public void set(String name, SpidRowDataService.Row... rows) {
        addNestedRows(name, convertRows(rows));
    }

    @Override
    public void set(String name, SpidDataSubmissionService.Row... rows) {
        addNestedRows(name, convertRows(rows));
    }

    public void set(String name, long frequency, TimeUnit freqUnits, long timestamp, TimeUnit tsUnits, SpidDataSubmissionService.Row... rows) {
        final long frequencyMillis = freqUnits.toMillis(frequency);
        final long timestampMillis = tsUnits.toMillis(timestamp);
        addNestedRows(name, convertRows(mService, frequencyMillis, timestampMillis, rows));
    }

    private void addPrimitive(String name, Double scalar, String nonScalar, UnitService.Units unit) {
        // Exactly one of scalar and nonScalar must be non-null, but this is checked only when
        // assertions are enabled. Otherwise a null passed to set(name, String) stores a value with
        // neither part set.
        assert ((scalar != null && nonScalar == null) || (scalar == null && nonScalar != null)) : 
            "One of either a scalar or a non-scalar value must be provided, not both or neither";
        // Text containing characters XML cannot carry is logged as bad input with an
        // IllegalDataException, then stored with those characters replaced rather than rejected.
        if (nonScalar != null && XmlHelper.containsIllegalCharacters(nonScalar)) {
            CAT.log("badInput", 
                    new Object[] {nonScalar}, 
                    new IllegalDataException(), 
                    mService.getAgentInstance().getLogSource());
            nonScalar = XmlHelper.replaceIllegalCharacters(nonScalar);
        }
        // Removing first makes the last set win and moves the name to the end: setting a, then b,
        // then a again leaves b followed by the new a.
        removeExistingValue(name);
        Value v = new Value();
        v.setName(name);
        v.setScalarValue(scalar);
        v.setNonScalarValue(nonScalar);
        if (unit != null) {
            // The unit travels as its name token; with no unit the unit name stays null.
            v.setUnitName(unit.getNameToken());
        }
        mValues.add(v);
    }

    private void addNestedRows(String name, ISpiRowset rows) {
        removeExistingValue(name);
        Value v = new Value();
        v.setName(name);
        v.setNestedRows(rows);
        mValues.add(v);
    }

    private void removeExistingValue(String name) {
        for (Iterator<Value> iter = mValues.iterator(); iter.hasNext();) {
            Value v = iter.next();
            String n = v.getName();
            if (n != null && n.equals(name)) {
                iter.remove();
            }
        }
    }

    private <T>ISpiRowset convertRows(T[] rows) {
        // A request is created here only to get a rowset from it; the request itself is then
        // dropped.
        ISpiRowset rowset = mFactory.createIProcessSpiSampleRequest().createISpiRowset();
        addToRowset(rowset, rows);
        return rowset;
    }

    private <T>ISpiRowset convertRows(SpidDataSubmitter svc, long freqMillis, long tsMillis, T[] rows) {
        ISpiRowset rowset = mFactory.createIProcessSpiSampleRequest().createISpiRowset();
        // The frequency goes through convertFrequency. The timestamp goes through
        // convertTimestamp, which uses the TimestampService to turn the local time into server
        // time.
        rowset.setFrequency(svc.convertFrequency(freqMillis));
        rowset.setTimestamp(svc.convertTimestamp(tsMillis));
        addToRowset(rowset, rows);
        return rowset;
    }

    static <T>ISpiRowset convertRows(SpidDataSubmitter svc, String table, long tsMillis, T[] rows, IProcessSpiSampleRequest request) {
        ISpiRowset rowset = request.createISpiRowset();
        // For top-level rows the frequency comes from calculateDuration. A frequency set for the
        // table wins; otherwise it is the gap since that table's previous submission, so
        // submissions at 1000 and 61000 give 0 and then 60000.
        rowset.setFrequency(svc.calculateDuration(table, tsMillis));
        rowset.setTimestamp(svc.convertTimestamp(tsMillis));
        addToRowset(rowset, rows);
        return rowset;
    }

    static <T>void addToRowset(ISpiRowset spiRowset, T[] rows) {
        for (T r : rows) {
            // Every element must be a SpidRowImpl or this cast throws ClassCastException; the
            // generic parameter lets the Row arrays of all three interfaces pass through.
            SpidRowImpl row = (SpidRowImpl) r;
            ISpiRow spiRow = spiRowset.createRows();
            for (Value v : row.mValues) {
                IValue spiValue = spiRow.createValue();
                spiValue.setName(v.getName());
                spiValue.setScalarValue(v.getScalarValue());
                spiValue.setNonScalarValue(v.getNonScalarValue());
                spiValue.setUnitName(v.getUnitName());
                spiValue.setNestedRows(v.getNestedRows());
                spiRow.addValue(spiValue);
            }
            spiRowset.addRows(spiRow);
        }
    }
    
    /**
     * One named entry of a row: either a scalar number or a text value, each with an optional unit
     * name, or a nested rowset.
     */
    private static final class Value {
        
        private String mName;
        private Double mScalarValue;
        private String mNonScalarValue;
        private ISpiRowset mNestedRows;
        private String mUnitName;

        public String getName() {
            return mName;
        }
        
        public void setName(String name) {
            mName = name;
        }
        
        public Double getScalarValue() {
            return mScalarValue;
        }
        
        public void setScalarValue(Double scalarValue) {
            mScalarValue = scalarValue;
        }
        
        public String getNonScalarValue() {
            return mNonScalarValue;
        }
        
        public void setNonScalarValue(String nonScalarValue) {
            mNonScalarValue = nonScalarValue;
        }
        
        public ISpiRowset getNestedRows() {
            return mNestedRows;
        }
        
        public void setNestedRows(ISpiRowset nestedRows) {
            mNestedRows = nestedRows;
        }
        
        public String getUnitName() {
            return mUnitName;
        }
        
        public void setUnitName(String unitName) {
            mUnitName = unitName;
        }
    }
}
