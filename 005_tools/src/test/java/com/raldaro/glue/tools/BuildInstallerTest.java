package com.raldaro.glue.tools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The installer builder: an extractor and archives in, one self-extracting installer out.
 */
class BuildInstallerTest {

    @TempDir
    Path mDir;

    @Test
    void appendsTheArchivesAndTheirDirectoryToTheExtractor() throws Exception {
        // The installer must begin with these exact bytes.
        final byte[] extractor = "#!/bin/sh\necho extracting\n".getBytes(StandardCharsets.US_ASCII);
        Files.write(mDir.resolve("extract.sh"), extractor);
        Files.writeString(mDir.resolve("agent.gar"), "agent package");
        Files.writeString(mDir.resolve("readme.txt"), "read me");

        final Path install = DevKitHome.create(mDir);
        final DevKitHome.Run run = DevKitHome.run(install, mDir, null, BuildInstaller.class.getName(),
                "installer.bin", "extract.sh", "agent.gar", "readme.txt");
        assertEquals(0, run.exit(), run.output());

        final byte[] installer = Files.readAllBytes(mDir.resolve("installer.bin"));
        assertArrayEquals(extractor, Arrays.copyOf(installer, extractor.length));
        // the last 20 bytes: the number of archives, the offset of their directory, the magic
        final DataInputStream trailer = new DataInputStream(new ByteArrayInputStream(installer, installer.length - 20, 20));
        assertEquals(2, trailer.readInt());
        // The cast to int is enough for a file this small.
        final int directory = (int) trailer.readLong();
        assertEquals("GLUESFX1", new String(trailer.readNBytes(8), StandardCharsets.US_ASCII));
        // Each entry is a readUTF name, then a long offset and a long length, in the order the
        // archives were given.
        final DataInputStream entries = new DataInputStream(new ByteArrayInputStream(installer, directory, installer.length - directory));
        for (String name : new String[] { "agent.gar", "readme.txt" }) {
            assertEquals(name, entries.readUTF());
            final int offset = (int) entries.readLong();
            final int length = (int) entries.readLong();
            // Offsets are absolute positions in the installer, extractor included.
            assertArrayEquals(Files.readAllBytes(mDir.resolve(name)), Arrays.copyOfRange(installer, offset, offset + length));
        }

        // without an extractor it only prints its usage
        final DevKitHome.Run usage = DevKitHome.run(install, mDir, null, BuildInstaller.class.getName(), "other.bin");
        assertTrue(usage.output().contains("Usage: BuildInstaller"), usage.output());
        assertTrue(Files.notExists(mDir.resolve("other.bin")));
    }
}
