/*
 * Turns a message envelope into an HttpClient request body of UTF-8 XML, optionally
 * gzip-compressed. getByteArrayEntity serializes at once into memory, so the body has a fixed
 * length and is sent unchunked. getDynamicEntity defers serialization until the client writes the
 * body, so it is sent chunked. Both label the body as XML and add a gzip content encoding exactly
 * when they compress the bytes.
 */
package com.raldaro.glue.common.comms.transport.http;

import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.comms.CommunicationException;
import com.raldaro.glue.messages.IEnvelope;
import com.raldaro.glue.messages.MessageFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.bind.JAXBException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentProducer;
import org.apache.http.entity.EntityTemplate;

public final class EnvelopeToHttpEntity
{
    public static ByteArrayEntity getByteArrayEntity(final MessageFactory factory, final IEnvelope content, final boolean compressed)
        throws CommunicationException
    {
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        OutputStream os = bos;
        try
        {
            // With compression the gzip stream wraps bos, so bos receives compressed bytes and the
            // header stays true.
            if (compressed)
                os =  new BufferedOutputStream(new GZIPOutputStream(bos));
            factory.toXML(content, os);
        }
        catch (IOException ex)
        {
            // Stream failures and invalid message structure both surface as
            // CommunicationException, each with its own message.
            throw new CommunicationException("Cannot serialize message content", ex);
        }
        catch (JAXBException e)
        {
            throw new CommunicationException("Cannot serialize invalid message structure", e);
        }
        finally
        {
            // Closing os here, before bos is read below, finishes the gzip stream; reading bos
            // first could yield an incomplete gzip body.
            CommonFileUtil.close(os);
        }
        // The array holds the complete serialized, possibly compressed, message, so its length is
        // fixed.
        final ByteArrayEntity body = new ByteArrayEntity(bos.toByteArray());
        body.setContentType("text/xml; charset=utf-8");
        if (compressed)
            body.setContentEncoding("gzip");
        body.setChunked(false);
        return body;
    }

    public static HttpEntity getDynamicEntity(final MessageFactory factory, final IEnvelope content, final boolean compressed)
    {
        final MessageFactory factoryCopy = factory;
        final IEnvelope contentCopy = content;
        final boolean compressedCopy = compressed;
        final ContentProducer cp = new ContentProducer()
        {
            @Override
            public void writeTo(final OutputStream outstream) throws IOException
            {
                OutputStream os = outstream;
                try
                {
                    if (compressedCopy)
                        os = new BufferedOutputStream(new GZIPOutputStream(outstream));

                    factoryCopy.toXML(contentCopy, os);
                }
                catch (JAXBException e)
                {
                    // writeTo may only throw IOException, so the serialization error is wrapped
                    // with its cause kept.
                    final IOException ioe = new IOException("Could not serialize message content");
                    ioe.initCause(e);
                    throw ioe;
                }
                finally
                {
                    CommonFileUtil.close(os);
                }
            }
        };
        final EntityTemplate result = new EntityTemplate(cp);
        result.setContentType("text/xml; charset=utf-8");
        if (compressedCopy)
            result.setContentEncoding("gzip");
        // The size is unknown until serialization runs during sending, hence chunked transfer.
        result.setChunked(true);
        return result;
    }
}
