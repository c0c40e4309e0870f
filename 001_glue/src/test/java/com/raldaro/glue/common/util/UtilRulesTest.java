package com.raldaro.glue.common.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldaro.common.unit.Unit;
import com.raldaro.glue.common.util.crypto.KeyStoreManager;
import com.raldaro.glue.common.util.crypto.KeyStoreManagerException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.KeyGenerator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules of the small helpers the daemon and the tools rest on: version ordering, stored
 * passwords, XML-safe text and the self-extracting installer layout.
 */
class UtilRulesTest {

    @Test
    void versionsOrderByTheirNumbers() {
        final List<String> versions = new ArrayList<>(List.of("5.10", "1.8.0_202", "5.9", "5.5.4", "1.8.0_31", "5.5"));
        versions.sort(new VersionStringComparator());
        assertEquals(List.of("1.8.0_31", "1.8.0_202", "5.5", "5.5.4", "5.9", "5.10"), versions);

        assertEquals(0, VersionStringComparator.compareStrings("5.5", "5.5.0"));
        assertTrue(VersionStringComparator.compareStrings(null, "0") < 0);
        // the daemon skips JRE directories whose names are no version by this exception
        assertThrows(NumberFormatException.class, () -> VersionStringComparator.compareStrings("jre-old", "0"));
    }

    @Test
    void storedPasswordsRoundTrip() {
        final String encrypted = PasswordUtil.encryptPassword("pa55 wörd");
        assertNotEquals("pa55 wörd", encrypted);
        assertTrue(PasswordUtil.isEncrypted(encrypted));
        assertEquals("pa55 wörd", PasswordUtil.decryptPassword(encrypted));

        // the daemon encrypts each config password once: an encrypted one is left alone
        assertEquals(encrypted, PasswordUtil.encryptPassword(encrypted));
        // a password still in plain text reads as it is
        assertFalse(PasswordUtil.isEncrypted("plain"));
        assertEquals("plain", PasswordUtil.decryptPassword("plain"));
        // no password stays no password
        assertNull(PasswordUtil.encryptPassword(null));
        assertEquals("", PasswordUtil.encryptPassword(""));
    }

    @Test
    void memoryArgumentsScaleByTheirSuffix() {
        assertEquals(2097152L, NegotiatedResourceHelper.parseMemoryValue("-Xmx2g", Unit.KILOBYTE));
        assertEquals(512L, NegotiatedResourceHelper.parseMemoryValue("-Xmx512k", Unit.KILOBYTE));
        // no suffix: a count of bytes
        assertEquals(1024L, NegotiatedResourceHelper.parseMemoryValue("-Xms1048576", Unit.KILOBYTE));
    }

    @Test
    void standardDeviationIsPerSample() {
        final DataSetMovingAverage<Integer> average = new DataSetMovingAverage<>(4, new double[] { 1, 1, 1, 1 });
        for (int sample : new int[] { 2, 4, 4, 6 }) {
            average.addSample(sample);
        }
        assertEquals(4.0, average.getMovingAverage());
        assertEquals(Math.sqrt(2), average.getStdDeviation(), 1e-9);
    }

    @Test
    void textIsMadeSafeForXml() {
        final String raw = "a\u0000b\uD83D\uDE00c\uD800<&>\"'\t";
        assertTrue(XmlHelper.containsIllegalCharacters(raw));
        assertFalse(XmlHelper.containsIllegalCharacters("a\uD83D\uDE00\t\n"));
        // NUL and the lone surrogate go, the character outside the BMP stays
        assertEquals("a?b\uD83D\uDE00c?<&>\"'\t", XmlHelper.replaceIllegalCharacters(raw));
        assertEquals("a?b\uD83D\uDE00c?&lt;&amp;&gt;&quot;&apos;\t", XmlHelper.escapeInvalidXml(raw));
    }

    @Test
    void keyStoreThatCannotBeWrittenFailsTheChange(@TempDir Path dir) throws Exception {
        final File certs = dir.resolve("certs").toFile();
        final KeyStoreManager store = new KeyStoreManager("test", "pw".toCharArray(), new File(certs, "test.store"));
        // the store's directory is replaced by a plain file, so nothing can be written there
        for (File f : certs.listFiles()) {
            assertTrue(f.delete());
        }
        assertTrue(certs.delete() && certs.createNewFile());
        assertThrows(KeyStoreManagerException.class, () -> store.addKey("k", KeyGenerator.getInstance("DESede").generateKey()));
    }

    @Test
    void installerEndsWithADirectoryOfItsArchives(@TempDir Path dir) throws Exception {
        final File extractor = Files.writeString(dir.resolve("extractor.bin"), "EXTRACTOR").toFile();
        final File first = Files.writeString(dir.resolve("core.tar.gz"), "first archive").toFile();
        final File second = Files.writeString(dir.resolve("agents.tar.gz"), "2nd").toFile();

        final byte[] installer;
        try (InputStream in = new SelfExtractorInputStream(extractor, new File[] { first, second })) {
            installer = in.readAllBytes();
        }

        // the extractor finds the directory from the last 20 bytes of its own file
        final DataInputStream tail = new DataInputStream(new ByteArrayInputStream(installer, installer.length - 20, 20));
        final int count = tail.readInt();
        final long dirOffset = tail.readLong();
        final byte[] magic = new byte[8];
        tail.readFully(magic);
        assertEquals(SelfExtractorInputStream.MAGIC, new String(magic, StandardCharsets.US_ASCII));
        assertEquals(2, count);
        assertEquals("EXTRACTOR", new String(installer, 0, 9, StandardCharsets.US_ASCII));

        final DataInputStream entries = new DataInputStream(new ByteArrayInputStream(installer, (int) dirOffset, installer.length));
        for (File archive : new File[] { first, second }) {
            assertEquals(archive.getName(), entries.readUTF());
            final int offset = (int) entries.readLong();
            final int length = (int) entries.readLong();
            assertArrayEquals(Files.readAllBytes(archive.toPath()), Arrays.copyOfRange(installer, offset, offset + length));
        }

        assertThrows(java.io.IOException.class, () -> new SelfExtractorInputStream(extractor, new File[] { new File(dir.toFile(), "missing") }));
    }
}
