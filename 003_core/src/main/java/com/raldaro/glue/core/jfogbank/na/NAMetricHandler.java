package com.raldaro.glue.core.jfogbank.na;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.core.jfogbank.JFogbankAgent;

import java.util.List;
import java.util.Map;

/**
 * Parses ESC delimited sample data into table rows and passes them to the agent.
 *
 */
class NAMetricHandler
    implements NAHandler
{
    private final JFogbankAgent      mAgent;

    public NAMetricHandler(JFogbankAgent agent) {
        mAgent = agent;
    }


    /**
     * The data is a sequence of ESC delimited name/value pairs.  A name containing "!" starts a new row,
     * with the table name following the "!" up to the next space.
     */
    @Override
    public String handle(NARequest request) {
        // Rows are grouped by table name in arrival order; fields before the first "!" name go
        // into a row that is never stored.
        Map<String, List<Map<String, Object>>> tables = CollectionUtils.newHashMap();
        Map<String, Object> currentRow = CollectionUtils.newHashMap();
        String data = request.getData();
        final String DELIM = "\033";

        for (int i = 0, j; i < data.length(); i = j + 1) {
            j = data.indexOf(DELIM, i);
            
            if (j == -1) {
                break;
            }
            
            String name = data.substring(i, j);
            int index = name.indexOf("!");
            
            if (index != -1) {
                // The table name runs from after "!" to the next space, so a "!" name must contain
                // that space.
                int index2 = name.indexOf(" ", index);
                
                String table = name.substring(index + 1, index2);
                
                // The remaining name keeps its leading space; the put below strips its first and
                // last characters.
                name = name.substring(index2);
                
                // here we create the row
                currentRow = CollectionUtils.newHashMap();
                
                List<Map<String, Object>> tableData = tables.get(table);
                
                if (tableData == null) {
                    tableData = CollectionUtils.newArrayList();
                    tables.put(table, tableData);
                }
                
                tableData.add(currentRow);
            }
            
            // Each name is followed by its value and another ESC; if that ESC is missing, j is -1
            // and substring throws.
            i = j + 1;
            j = data.indexOf(DELIM, i);
            
            String value = data.substring(i, j);
            
            // An empty value is stored as null rather than an empty string.
            if (value.length() > 0) {
                currentRow.put(name.substring(1, name.length() - 1), value);
            }
            else {
                currentRow.put(name.substring(1, name.length() - 1), null);
            }
        }

        mAgent.handleSamples(tables);
        
        return null;
    }
}
