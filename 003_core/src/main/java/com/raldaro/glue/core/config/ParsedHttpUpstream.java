/*
 * Turns an HTTP upstream setting into fixed, typed values that GlueConfig.UpstreamConnection
 * callers read through getters. The string constructor splits comma-separated key=value pairs into
 * a map. It removes each known key while converting it to a URL, address, flag or timeout, logs
 * whatever keys remain, and then requires a URL whose host passes validateHostname. The other
 * constructors take values that are already typed and fill defaults for nulls. Every field is set
 * once in a constructor, and equals and hashCode use the same seven fields, so upstreams can be
 * matched in collections.
 */
package com.raldaro.glue.core.config;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.common.config.schema.current.HttpSSLCipher;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.PasswordUtil;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.concurrent.Immutable;

/**
 * Parses HTTP upstream server configuration. The configuration string must be comma- seperated key=value parameters.
 */
@Immutable
public class ParsedHttpUpstream implements GlueConfig.UpstreamConnection
{
    private static final LogCategory CAT = LogCategory.getInstance(ParsedHttpUpstream.class);
    
    /**
     * Accepts one or more labels of ASCII letters, digits and hyphens, joined by single dots; an
     * empty label, as in "a..b", or any other character, such as the brackets or colons of an IPv6
     * literal, makes the match fail.
     */
    private static final Pattern HOSTNAME_PATTERN =
        Pattern.compile("[a-zA-Z0-9\\-]+(\\.[a-zA-Z0-9\\-]+)*");
    
    /**
     * Keys the string constructor recognises; they are looked up as exact map keys, so case and
     * spelling must match.
     */
    public static final String URL_PARAM = "url";
    public static final String PROXY_PARAM = "proxy";
    public static final String SELFSIGNED_PARAM = "ssl-allow-self-signed";
    public static final String ADDRESS_PARAM = "address";
    public static final String PROXYUSER_PARAM = "proxy-user";
    public static final String PROXYPASS_PARAM = "proxy-pass";
    public static final String PROXYNTLMDOMAIN_PARAM = "proxy-ntlm-domain";
    public static final String CERTCOMMONNAME_PARAM = "ssl-cert-common-name";
    public static final String COMPRESSED_PARAM = "compressed";
    public static final String CHUNKED_PARAM = "chunked";
    public static final String SOTIMEOUT_PARAM = "so-timeout";
    public static final String CONNECTIONTIMEOUT_PARAM = "connection-timeout";
    
    private final URL mUrl;
    private final URL mProxyUrl;
    private final boolean mAllowSelfSigned;
    private final boolean mIsCompressed;
    private final InetAddress mAddress;
    private final String mProxyUser;
    private final String mProxyPass;
    private final String mProxyNtlmDomain;
    private final String mCertCommonName;
    private final boolean mIsChunked;
    private final int mSoTimeout;
    private final int mConnectionTimeout;
    /**
     * Names of SSL ciphers to exclude; only the full constructor fills it, so it is empty after
     * parsing a string.
     */
    private final List<String> mExcludedCiphers = new ArrayList<String>();
    
    /**
     * Throws MalformedURLException for a bad url or proxy value or a missing or rejected url host,
     * UnknownHostException when address cannot be resolved, and NumberFormatException for
     * non-numeric timeouts.
     */
    public ParsedHttpUpstream(String s) throws MalformedURLException, UnknownHostException
    {
        Map<String,String> paramMap = CollectionUtils.newHashMap();
        
        // compressed defaults to true unless specified
        if( s.indexOf( COMPRESSED_PARAM + "=" ) == -1)
            s += "," + COMPRESSED_PARAM + "=true";
       
        for( String param : s.split( "," ) )
        {
            // Only the first '=' separates key from value, so a URL query such as "?a=b" stays
            // whole in the value; a repeated key keeps its last value.
            int equals = param.indexOf( '=' );
            // A piece without '=', including the empty piece between two adjacent commas, is
            // logged and dropped.
            if( equals == -1 )
                CAT.log( "badOption", param );
            else
                paramMap.put( param.substring( 0, equals ), param.substring( equals + 1 ) );
        }
        
        // Each known key is removed rather than read, so that afterwards the map holds only
        // unknown keys for the logging loop below.
        String tmp;
        mUrl = ( tmp = paramMap.remove( URL_PARAM ) ) == null ? null : new URL( tmp );
        mProxyUrl = ( tmp = paramMap.remove( PROXY_PARAM ) ) == null ? null : new URL( tmp );
        // Boolean.valueOf is true only for "true" in any letter case, so "yes" or "1" leave
        // self-signed certificates disallowed.
        mAllowSelfSigned = ( tmp = paramMap.remove( SELFSIGNED_PARAM ) ) != null && Boolean.valueOf( tmp );
        mAddress = ( tmp = paramMap.remove( ADDRESS_PARAM ) ) == null ? null : InetAddress.getByName( tmp );
        // An absent compressed or chunked key means true; compressed is normally present anyway
        // because of the default appended above.
        mIsCompressed = ( tmp = paramMap.remove( COMPRESSED_PARAM ) ) == null || Boolean.valueOf( tmp );
        mIsChunked = ( tmp = paramMap.remove( CHUNKED_PARAM ) ) == null || Boolean.valueOf( tmp );
        // Both timeouts default to 60000; Integer.valueOf throws NumberFormatException for text
        // such as "60s".
        mSoTimeout = ( tmp = paramMap.remove( SOTIMEOUT_PARAM ) ) == null ? 60000 : Integer.valueOf( tmp );
        mConnectionTimeout = ( tmp = paramMap.remove( CONNECTIONTIMEOUT_PARAM ) ) == null ? 60000 : Integer.valueOf( tmp );
        mProxyUser = paramMap.remove( PROXYUSER_PARAM );
        // The configured proxy password goes through PasswordUtil.encryptPassword before it is
        // stored, so getProxyPassword returns that result and not the raw text.
        mProxyPass = PasswordUtil.encryptPassword( paramMap.remove( PROXYPASS_PARAM ) );
        mProxyNtlmDomain = paramMap.remove( PROXYNTLMDOMAIN_PARAM );
        mCertCommonName = paramMap.remove( CERTCOMMONNAME_PARAM );
        
        for( Map.Entry<String,String> e : paramMap.entrySet() )
            CAT.log( "unknownOption", e.getKey(), e.getValue() );
        
        // This check runs after every field is set; a host such as "x" or "host-" is rejected by
        // validateHostname with the same message as a missing url.
        if (mUrl == null || !ParsedHttpUpstream.validateHostname(mUrl.getHost()))
        	throw new MalformedURLException("The URL attribute is required but was not provided.");
    }
    
    /**
     * Goes through the full constructor with nulls, giving compression off, chunking on and both
     * timeouts 60000.
     */
    public ParsedHttpUpstream( URL url )
    {
        this( url, null, null, null, null, null, null, null, null, null, null, null, null );
    }
    
    /**
     * Takes values as given, with no hostname check; null Booleans and Integers pick defaults:
     * self-signed and compression false, chunked true, timeouts 60000.
     */
    public ParsedHttpUpstream( URL url,
                               InetAddress address,
                               URL proxyUrl,
                               String proxyUser,
                               String proxyPass,
                               String proxyNtlmDomain,
                               Boolean allowSelfSigned,
                               String certCommonName,
                               Boolean isCompressed,
                               Boolean isChunked,
                               Integer soTimeout,
                               Integer connectionTimeout,
							   List<HttpSSLCipher> excludedSSLCiphers)
    {
        mUrl = url;
        mProxyUrl = proxyUrl;
        mAllowSelfSigned = allowSelfSigned != null && allowSelfSigned;
        mIsCompressed = isCompressed != null && isCompressed;
        mIsChunked = isChunked == null || isChunked;
        mSoTimeout = soTimeout == null ? 60000 : soTimeout;
        mConnectionTimeout = connectionTimeout == null ? 60000 : connectionTimeout;
        mAddress = address;
        mProxyUser = proxyUser;
        mProxyPass = proxyPass;
        mProxyNtlmDomain = proxyNtlmDomain;
        mCertCommonName = certCommonName;
        // Keeps only each cipher's name; a null list leaves the exclusion list empty.
        if (excludedSSLCiphers != null)
        {
        	for (HttpSSLCipher c : excludedSSLCiphers)
        	{
        		mExcludedCiphers.add(c.getName());
        	}
        }
    }
    
    @Override
    public boolean equals( Object o )
    {
        if( o == null || !(o instanceof ParsedHttpUpstream) )
            return false;
        
        ParsedHttpUpstream c = (ParsedHttpUpstream)o;

        // Proxy user, compression, chunking, timeouts and excluded ciphers take no part, so
        // upstreams that differ only in those compare equal, which is what removeAll on upstream
        // lists relies on.
        return compare( mUrl, c.mUrl ) && 
               compare( mAddress, c.mAddress ) &&
               compare( mProxyUrl, c.mProxyUrl ) &&
               compare( mProxyPass, c.mProxyPass ) &&
               compare( mProxyNtlmDomain, c.mProxyNtlmDomain ) &&
               mAllowSelfSigned == c.mAllowSelfSigned &&
               compare( mCertCommonName, c.mCertCommonName );
    }
    
    @Override
    public int hashCode()
    {
        int code = 0;
        
        // code stays 0, so each addHashCode call yields the field's own hash, or 0 for null, and
        // the results are XORed; 1231 and 1237 are the values Boolean.hashCode gives for true and
        // false, and the same fields as in equals keep equal objects hashing alike.
        return addHashCode( code, mUrl ) ^
               addHashCode( code, mAddress ) ^
               addHashCode( code, mProxyUrl ) ^
               addHashCode( code, mProxyPass ) ^
               addHashCode( code, mProxyNtlmDomain ) ^
               ( mAllowSelfSigned ? 1231 : 1237 ) ^
               addHashCode( code, mCertCommonName );
    }
    
    private int addHashCode( int c, Object o )
    {
        return o == null ? c : c ^ o.hashCode();
    }
    
    private boolean compare( Object lhs, Object rhs )
    {
        // Null-safe equality: two nulls are equal, and null never equals a non-null value.
        return lhs == rhs || ( lhs != null && lhs.equals( rhs ) );
    }
    
    public URL getURL()
    {
        return mUrl;
    }
    
    public URL getProxyURL()
    {
        return mProxyUrl;
    }
    
    public String getProxyUser()
    {
        return mProxyUser;
    }
    
    public String getNTLMDomain()
    {
        return mProxyNtlmDomain;
    }
    
    public String getProxyPassword()
    {
        return mProxyPass;
    }
    
    public InetAddress getLocalAddress()
    {
        return mAddress;
    }
    
    public boolean isSelfSignedSSLAllowed()
    {
        return mAllowSelfSigned;
    }
    
    public String getSSLCertCommonName()
    {
        return mCertCommonName;
    }
    
    public boolean isCompressed()
    {
        return mIsCompressed;
    }

	public boolean isChunked()
    {
        return mIsChunked;
    }
    
    public int getSoTimeout()
    {
        return mSoTimeout;
    }
    
    public List<String> getExcludedSSLCiphers()
    {
    	return mExcludedCiphers;
    }
    
    public int getConnectionTimeout()
    {
        return mConnectionTimeout;
    }
    
    public static boolean validateHostname(String hostname)
    {
    	if (hostname.length() >= 2 && !hostname.endsWith("-"))
    	{
    	    Matcher matcher = HOSTNAME_PATTERN.matcher(hostname);
    	    return matcher.matches();
    	}
    	return false;
    }
}
