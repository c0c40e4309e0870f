/*
 * Runs a WMI method on one object found by a query and returns its outputs as strings. The query
 * is built from the identity map, or from the class name when the map is empty. The first result
 * has to be a WMIObjectImpl, and the method gets whatever time the query left. IOExceptions are
 * classified as a lost connection or a failed query through isConnectionBroken, and the result set
 * is closed on every path.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.QueryFailedException;
import com.raldaro.glue.api.services.WindowsInfoObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public abstract class WMIConnectionImpl
    extends AbstractWindowsInfoConnectionImpl {
    private static final LogCategory CAT = LogCategory.getInstance( WMIConnectionImpl.class );

    public WMIConnectionImpl( String host, String namespace ) {
        super(host, namespace);
    }

    @Override
    public Map<String,String> executeMethod(String objectType, Map<String, Object> objectIdentity, String methodName,
                                                 Map<String, Object> methodParameters, long timeoutMillis)
            throws ConnectionBrokenException, QueryFailedException,
            TimeoutException, InterruptedException {

        // Taken before the query runs, so the time budget below includes the query time.
        long startTime = System.currentTimeMillis();
        timeoutMillis = useDefaultTimeoutIfTimeoutIsZero(timeoutMillis);

        //build the WHERE clause
        StringBuilder query;
        // Builds SELECT * FROM type WHERE k='v' AND ... from the identity. Values are inserted as
        // text between single quotes, with backslashes and single quotes escaped.
        if ( (objectIdentity != null) && (! objectIdentity.isEmpty()) ) {
            //noinspection HardcodedFileSeparator
            query = new StringBuilder( "SELECT * FROM " + objectType );
            boolean first = true;
            for ( Map.Entry<String, Object> idEntry : objectIdentity.entrySet() ) {
                String name = idEntry.getKey();
                // Backslashes are escaped before quotes; otherwise the backslash added in front of
                // each quote would be doubled. For example, a'b becomes a\'b.
                String value = idEntry.getValue().toString().replace( "\\", "\\\\" ).replace( "'", "\\'" );
                // With identity {Name=x, Id=7} and type T this gives SELECT * FROM T WHERE
                // Name='x' AND Id='7', in the map's iteration order.
                query.append( first ? " WHERE " : " AND " );
                query.append( name );
                query.append( '=' );
                query.append( '\'' );
                query.append( value );
                query.append( '\'' );
                first = false;
            }
        } else {
            //noinspection HardcodedFileSeparator
            query = new StringBuilder( "SELECT * FROM meta_class WHERE __Class = '" + objectType + '\'' );
        }
        //by default, queries use the super class, whereas this should only match exact class names

        CAT.debug2( "WMI method query: " + query.toString() );

        // With no identity, the query selects the class definition itself rather than its
        // instances, so the method runs on the class object.
        AbstractWindowsInfoResultSetImpl resultSet = executeQuery( query.toString(), timeoutMillis );
        Map<String,String> adapted;
        try {
            // must find an actual object
            WindowsInfoObject result = resultSet.next( timeoutMillis );
            // instanceof is false for null too, so an empty result also becomes an IOException and
            // is classified in the catch below.
            if ( ! (result instanceof WMIObjectImpl) ) {
                throw new IOException("Specified method object not found: " + query.toString());
            }
            // A timeout of 5000 ms with 1200 ms already spent leaves 3800 ms for the method; 0 or
            // less throws TimeoutException. A timeout of 0 is passed on unchanged.
            long remainingTimeoutMillis = timeoutMillis;
            if (timeoutMillis != 0) {
                remainingTimeoutMillis = timeoutMillis - (System.currentTimeMillis() - startTime);
                if (remainingTimeoutMillis <= 0) {
                    throw new TimeoutException("Execution did not complete within " + timeoutMillis + " ms");
                }
            }
            Map<String, Object> executed = ((WMIObjectImpl) result).executeMethod( methodName, methodParameters, remainingTimeoutMillis );

            // Null values stay null; every other value is turned into a string with toString.
            adapted = new HashMap<String,String>();
            for ( Map.Entry<String, Object> executedEntry : executed.entrySet() ) {
                String key = executedEntry.getKey();
                Object value = executedEntry.getValue();
                adapted.put( key, value == null ? null : value.toString() );
            }
        } catch ( IOException ex ) {
            if ( isConnectionBroken( timeoutMillis ) ) {
                throw new ConnectionBrokenException( "Method execution failed for " + methodName +
                                                     " because the connection was lost", ex );
            } else {
                throw new QueryFailedException(
                    "Method execution failed for " + methodName, ex );
            }
        } finally {
            // Runs on success, on IOException and also on the TimeoutException thrown above.
            resultSet.close();
        }

        return adapted;
    }
}
