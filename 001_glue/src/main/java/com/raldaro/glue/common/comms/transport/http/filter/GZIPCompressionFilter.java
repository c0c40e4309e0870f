/*
 * A servlet filter that gzips responses for clients whose Accept-Encoding mentions gzip, and
 * gunzips request bodies whose Content-Encoding mentions gzip. It wraps the request and response
 * so that their streams decompress or compress, then passes the wrappers down the chain. After the
 * chain returns, it closes the compressing stream, and that close is the moment the compressed
 * body and its headers are actually written. The whole compressed response is held in memory until
 * then.
 */
package com.raldaro.glue.common.comms.transport.http.filter;

import com.raldaro.common.log.LogCategory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class GZIPCompressionFilter implements Filter
{
    private static final LogCategory CAT = LogCategory.getInstance(GZIPCompressionFilter.class);

	public void init(FilterConfig filterConfig) throws ServletException
	{
        CAT.debug("Initialized GZIP compression filter");
	}
	

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
		throws IOException, ServletException
	{
		ServletResponse responseToUse = response;
		// A one-element array lets the anonymous response wrapper hand its stream back to this
		// method. The slot stays null if the response was not wrapped or getOutputStream was never
		// called.
		final GZIPOutputStreamWrapper[] gzipStream = new GZIPOutputStreamWrapper[1];
		ServletRequest requestToUse = request;
		
		
		if (requestToUse instanceof HttpServletRequest)
		{
			HttpServletRequest httpRequest = (HttpServletRequest) requestToUse;
			// This cast assumes an HTTP request always arrives with an HTTP response.
			HttpServletResponse httpResponse = (HttpServletResponse) responseToUse;
			
			//Check for a Accept-Encoding header
			String acceptEncoding = httpRequest.getHeader("Accept-Encoding");
			//Check for a Content-Encoding header
			String contentEncoding = httpRequest.getHeader("Content-Encoding");
	
			//If we have an Accept-Encoding header
			if (acceptEncoding != null && acceptEncoding.indexOf("gzip") != -1)
			{
                 CAT.debug2("Adding GZIP compression to response");
				//create a compression response wrapper
				responseToUse = new HttpServletResponseWrapper(httpResponse)
				{
					@Override
					public javax.servlet.ServletOutputStream getOutputStream() throws IOException
					{
						// Each call creates a new wrapper and replaces the one held in the slot.
						// Only the stream held there when the chain returns is closed by this
						// filter.
						gzipStream[0] = new GZIPOutputStreamWrapper(httpResponse);
						return gzipStream[0];
					}
				};
			}
			
			//if we have a content encoding
			if (contentEncoding != null && contentEncoding.indexOf("gzip") != -1)
			{
                CAT.debug2("Removing GZIP compression from request");
				//Create a compression request wrapper
				requestToUse = new HttpServletRequestWrapper(httpRequest)
				{
					@Override
					public javax.servlet.ServletInputStream getInputStream() throws IOException
					{
						// Each call builds a new decompressor over the raw request stream.
						return new GZIPInputStreamWrapper(httpRequest);
					}
				};
			}
			
		}


		chain.doFilter(requestToUse, responseToUse);
		// Closing here finishes the gzip data and writes it to the client. Without this close, the
		// buffered body would never be sent.
		if (gzipStream[0] != null)
		{
			gzipStream[0].close();
		}
	}
	
	public void destroy()
	{
        CAT.debug("Destroyed GZIP compression filter");
	}
	
	/**
	 * Compressed bytes are collected in memory rather than streamed, so the exact Content-Length
	 * can be set before the real response receives any byte.
	 */
	private static final class GZIPOutputStreamWrapper extends ServletOutputStream
	{
		private final HttpServletResponse mResponse;
		private final ByteArrayOutputStream mBuffer = new ByteArrayOutputStream();
		private final GZIPOutputStream mCompressor;
		private boolean mClosed;
		
		public GZIPOutputStreamWrapper(HttpServletResponse response) throws IOException
		{
			mCompressor = new GZIPOutputStream(mBuffer);
			mResponse = response;
		}
		
		@Override
		public void close() throws IOException
		{
			// This guard makes close idempotent, so a close from the servlet followed by the close
			// after the chain sends the body only once.
			if (mClosed)
			{
				return;
			}
			mClosed = true;
			// Closing the compressor writes the gzip trailer, and the buffer size is final only
			// after that. For example, 10000 written bytes that compress to 800 give a
			// Content-Length of 800.
			mCompressor.close();
			
			//Add the compressed header first
			mResponse.addHeader("Content-Length", String.valueOf(mBuffer.size()));
			mResponse.addHeader("Content-Encoding", "gzip");
			
			// This is the unwrapped response's own stream, so the buffered bytes go to the client
			// as they are.
			OutputStream os = mResponse.getOutputStream();
			mBuffer.writeTo(os);
			os.close();
		}

		@Override
		public void write(int b) throws IOException
		{
			mCompressor.write(b);
		}

		@Override
		public void write(byte[] b) throws IOException
		{
			mCompressor.write(b);
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException
		{			
			mCompressor.write(b, off, len);
		}
	}

    /**
     * Every read goes straight to a GZIPInputStream over the request body, so servlets reading the
     * wrapped request see decompressed bytes.
     */
    private static final class GZIPInputStreamWrapper extends ServletInputStream
    {
        private final GZIPInputStream mDecompressor;

        public GZIPInputStreamWrapper(HttpServletRequest request) throws IOException
        {
            mDecompressor = new GZIPInputStream(request.getInputStream());
        }

        @Override
        public void close() throws IOException
        {
            mDecompressor.close();
        }

        @Override
        public int read() throws IOException
        {
            return mDecompressor.read();
        }

        @Override
        public int read(byte[] b) throws IOException
        {
            return mDecompressor.read(b);
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException
        {
            return mDecompressor.read(b, off, len);
        }

    }
}
