package com.raldaro.glue.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBException;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Writes envelopes of the oldest and the newest schema version with the message factory and reads
 * them back, with the factory's schema validation on.
 */
class MessageFactoryRoundTripTest {

    /**
     * One factory serves every test, both for writing and for reading back.
     */
    private static MessageFactory sFactory;

    @BeforeAll
    static void createFactory() {
        sFactory = new MessageFactory();
    }

    /** Fills the attributes every host version requires. */
    private static IHost host(SchemaFactory factory) {
        // Every attribute a host version requires is set; leaving one out makes validation fail,
        // as the last test shows with raw-hostname.
        final IHost host = factory.createIHost();
        host.setId(UUID.randomUUID());
        host.setRawHostname("host1");
        host.setType("Glue");
        host.setAddress("127.0.0.1");
        host.setVersion("1.0");
        host.setBuild("1");
        host.setOsName("Linux");
        host.setOsArch("amd64");
        host.setOsVersion("6");
        host.setEpoch(12345L);
        return host;
    }

    private static IUpstreamEnvelope envelope(SchemaFactory factory) {
        final IUpstreamEnvelope envelope = factory.createIUpstreamEnvelope();
        final IHeaders headers = envelope.createIHeaders();
        headers.addHost(host(factory));
        envelope.setHeaders(headers);
        return envelope;
    }

    private static byte[] write(IEnvelope envelope) throws JAXBException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        sFactory.toXML(envelope, out);
        return out.toByteArray();
    }

    /** Validates the written XML once more against the shipped XSDs, apart from the factory. */
    private static void validate(byte[] xml, String xsd) throws Exception {
        final URL url = MessageFactory.class.getResource(xsd);
        assertNotNull(url, xsd + " is not on the class path");
        final Schema schema = javax.xml.validation.SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
                .newSchema(new Source[] { new StreamSource(url.openStream(), url.toString()) });
        // An invalid document makes validate throw, which fails the test.
        schema.newValidator().validate(new StreamSource(new ByteArrayInputStream(xml)));
    }

    @Test
    void oldestVersionRoundTrip() throws Exception {
        final SchemaFactory factory = SchemaFactory.getInstance(SchemaVersion.V1_0);
        final IUpstreamEnvelope envelope = envelope(factory);
        final IUpstreamMessages messages = envelope.createMessages();
        final IEmptyUpstream empty = factory.createIEmptyUpstream();
        empty.setMsgid(UUID.randomUUID());
        empty.setSequenceKey(1);
        messages.addMessage(empty);
        envelope.addMessages(messages);

        final byte[] xml = write(envelope);
        final String text = new String(xml, StandardCharsets.UTF_8);
        assertTrue(text.contains("urn:X-quest.com:glue/messages/1.0"), text);
        validate(xml, "/xml/schema/messages.1.0.xsd");

        final IUpstreamEnvelope read = sFactory.fromXML(new ByteArrayInputStream(xml), IUpstreamEnvelope.class);
        assertEquals(envelope.getClass(), read.getClass());
        assertEquals("host1", read.getHeaders().getHost().get(0).getRawHostname());
        // The host read back records its schema version as the enum name.
        assertEquals(SchemaVersion.V1_0.name(), read.getHeaders().getHost().get(0).getSchemaVersion());
        final IContentBlock block = read.getMessages().get(0).getMessages().get(0);
        assertTrue(block instanceof IEmptyUpstream);
        assertEquals(empty.getMsgid(), block.getMsgid());
    }

    @Test
    void newestVersionRoundTripWithNewMessageType() throws Exception {
        // Without an argument the factory is the newest one; 542 expects V10_1, so adding a schema
        // changes this literal and the XSD name at 558.
        final IHost reporting = host(SchemaFactory.getInstance());
        final SchemaFactory factory = SchemaFactory.getInstance(reporting);
        assertEquals("V10_1", reporting.getSchemaVersion());
        // The restart request exists only from 10.1 on.
        assertTrue(factory.hasInterface(IRequestAgentManagerRestart.class));
        assertFalse(SchemaFactory.getInstance(SchemaVersion.V10).hasInterface(IRequestAgentManagerRestart.class));
        // The 10 factory cannot build a message type that only exists from 10.1 on; the test
        // expects a ClassCastException.
        assertThrows(ClassCastException.class, () -> SchemaFactory.getInstance(SchemaVersion.V10).createIRequestAgentManagerRestart());

        final IUpstreamEnvelope envelope = envelope(factory);
        final IUpstreamMessages messages = envelope.createMessages();
        final IRequestAgentManagerRestart restart = factory.createIRequestAgentManagerRestart();
        restart.setMsgid(UUID.randomUUID());
        restart.setSequenceKey(2);
        restart.setRestartMessage("restart please");
        messages.addMessage(restart);
        envelope.addMessages(messages);

        final byte[] xml = write(envelope);
        validate(xml, "/xml/schema/messages.10.1.xsd");

        final IUpstreamEnvelope read = sFactory.fromXML(new ByteArrayInputStream(xml), IUpstreamEnvelope.class);
        assertEquals(envelope.getClass(), read.getClass());
        assertEquals(12345L, read.getHeaders().getHost().get(0).getEpoch());
        final IContentBlock block = read.getMessages().get(0).getMessages().get(0);
        assertTrue(block instanceof IRequestAgentManagerRestart);
        assertEquals("restart please", ((IRequestAgentManagerRestart) block).getRestartMessage());
        assertEquals(restart.getMsgid(), block.getMsgid());
    }

    @Test
    void invalidDocumentIsRejected() throws Exception {
        final IUpstreamEnvelope envelope = envelope(SchemaFactory.getInstance());
        final String xml = new String(write(envelope), StandardCharsets.UTF_8);
        // A required attribute removed: the factory validates, so reading must fail.
        final String broken = xml.replaceFirst("raw-hostname=\"host1\"", "");
        // This makes sure the attribute really was in the text, so the failure below comes from
        // its removal.
        assertFalse(xml.equals(broken));
        assertThrows(JAXBException.class,
                () -> sFactory.fromXML(new ByteArrayInputStream(broken.getBytes(StandardCharsets.UTF_8)), IUpstreamEnvelope.class));
    }
}
