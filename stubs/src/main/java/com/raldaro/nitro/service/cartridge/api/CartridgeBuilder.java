/*
 * Replaces a class of a library that is not part of this source: writes cartridges as
 * archives.
 */
package com.raldaro.nitro.service.cartridge.api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes each added cartridge into the output directory as {@code <name>-<version>.car}, a
 * JAR (zip) archive that any zip or jar tool reads back. It holds:
 * <ul>
 * <li>{@code META-INF/MANIFEST.MF} with the cartridge's identity in the main attributes;</li>
 * <li>{@code cartridge.xml}, the descriptor: the cartridge's identity, required server version
 * and final flag, and for each component its identity, type, files and deployed file;</li>
 * <li>{@code components/<component name>/<file name>}, the content of each component file.</li>
 * </ul>
 */
public class CartridgeBuilder {

    /** Name of the descriptor entry. */
    public static final String DESCRIPTOR = "cartridge.xml";

    /** Folder of the component files in the archive. */
    public static final String COMPONENTS = "components/";

    private final File mOutputDir;
    private final List<Cartridge> mCartridges = new ArrayList<Cartridge>();

    /**
     * @param outputDir the directory the archives are written to; it is created if needed
     */
    public CartridgeBuilder(File outputDir) {
        mOutputDir = outputDir;
    }

    /** Adds a cartridge to be written by {@link #build()}. */
    public void addCartridge(Cartridge cartridge) {
        mCartridges.add(cartridge);
    }

    /**
     * Writes every added cartridge.
     *
     * @return the archive files written
     * @throws CartridgeException if a cartridge is inconsistent (a missing file, a deployed file
     *         that is not among its component's files, two files of one name) or cannot be written
     */
    public List<File> build() throws CartridgeException {
        if (!mOutputDir.isDirectory() && !mOutputDir.mkdirs()) {
            throw new CartridgeException("Cannot create the output directory " + mOutputDir);
        }
        List<File> written = new ArrayList<File>();
        for (Cartridge car : mCartridges) {
            written.add(write(car));
        }
        return written;
    }

    private File write(Cartridge car) throws CartridgeException {
        validate(car);
        Identity id = car.getIdentity();
        File archive = new File(mOutputDir, safe(id.getName()) + "-" + safe(String.valueOf(id.getVersion())) + ".car");
        File temp = new File(mOutputDir, archive.getName() + ".tmp");

        Manifest manifest = new Manifest();
        Attributes main = manifest.getMainAttributes();
        main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        main.putValue("Cartridge-Name", id.getName());
        putIfSet(main, "Cartridge-Version", id.getVersion());
        putIfSet(main, "Cartridge-Build", id.getBuildId());
        putIfSet(main, "Cartridge-Author", id.getAuthor());
        putIfSet(main, "Cartridge-Server-Version", car.getServerVersion());
        main.putValue("Cartridge-Final", String.valueOf(car.getFinalFlag()));

        try {
            OutputStream fos = new FileOutputStream(temp);
            try {
                JarOutputStream jar = new JarOutputStream(fos, manifest);
                jar.putNextEntry(new JarEntry(DESCRIPTOR));
                jar.write(descriptor(car));
                jar.closeEntry();
                for (Component c : car.getComponentList()) {
                    String dir = COMPONENTS + safe(c.getIdentity().getName()) + "/";
                    jar.putNextEntry(new JarEntry(dir));
                    jar.closeEntry();
                    for (CartFile f : c.getItems()) {
                        JarEntry e = new JarEntry(dir + f.getName());
                        e.setTime(f.getFile().lastModified());
                        jar.putNextEntry(e);
                        Files.copy(f.getFile().toPath(), jar);
                        jar.closeEntry();
                    }
                }
                jar.finish();
            } finally {
                fos.close();
            }
            Files.move(temp.toPath(), archive.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            temp.delete();
            throw new CartridgeException("Cannot write cartridge " + archive + ": " + e.getMessage(), e);
        }
        return archive;
    }

    private static void validate(Cartridge car) throws CartridgeException {
        if (car.getComponentList().isEmpty()) {
            throw new CartridgeException("Cartridge " + car.getIdentity() + " has no components");
        }
        Set<String> componentNames = new HashSet<String>();
        for (Component c : car.getComponentList()) {
            if (!componentNames.add(c.getIdentity().getName())) {
                throw new CartridgeException("Two components are named " + c.getIdentity().getName());
            }
            Set<String> names = new HashSet<String>();
            for (CartFile f : c.getItems()) {
                if (f.getName() == null || f.getName().length() == 0 || f.getName().startsWith("/")
                        || f.getName().contains("..")) {
                    throw new CartridgeException("Invalid file name '" + f.getName() + "' in component "
                            + c.getIdentity().getName());
                }
                if (!names.add(f.getName())) {
                    throw new CartridgeException("Component " + c.getIdentity().getName() + " has two files named "
                            + f.getName());
                }
                if (!f.getFile().isFile()) {
                    throw new CartridgeException("File " + f.getPath() + " of component "
                            + c.getIdentity().getName() + " does not exist");
                }
            }
            if (c.getDeploymentItem() != null && !c.getItems().contains(c.getDeploymentItem())) {
                throw new CartridgeException("The deployed file " + c.getDeploymentItem().getName()
                        + " is not a file of component " + c.getIdentity().getName());
            }
        }
    }

    private static byte[] descriptor(Cartridge car) throws CartridgeException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            XMLStreamWriter w = XMLOutputFactory.newInstance().createXMLStreamWriter(bos, "UTF-8");
            w.writeStartDocument("UTF-8", "1.0");
            w.writeCharacters("\n");
            w.writeStartElement("cartridge");
            identity(w, car.getIdentity());
            if (car.getServerVersion() != null) {
                w.writeAttribute("server-version", car.getServerVersion());
            }
            w.writeAttribute("final", String.valueOf(car.getFinalFlag()));
            w.writeCharacters("\n");
            for (Component c : car.getComponentList()) {
                w.writeCharacters("  ");
                w.writeStartElement("component");
                identity(w, c.getIdentity());
                if (c.getType() != null) {
                    w.writeAttribute("type", c.getType());
                }
                if (c.getDeploymentItem() != null) {
                    w.writeAttribute("deploy", c.getDeploymentItem().getName());
                }
                w.writeCharacters("\n");
                String dir = COMPONENTS + safe(c.getIdentity().getName()) + "/";
                for (CartFile f : c.getItems()) {
                    w.writeCharacters("    ");
                    w.writeEmptyElement("file");
                    w.writeAttribute("name", f.getName());
                    w.writeAttribute("entry", dir + f.getName());
                    w.writeAttribute("size", String.valueOf(f.getFile().length()));
                    w.writeCharacters("\n");
                }
                w.writeCharacters("  ");
                w.writeEndElement();
                w.writeCharacters("\n");
            }
            w.writeEndElement();
            w.writeCharacters("\n");
            w.writeEndDocument();
            w.close();
        } catch (XMLStreamException e) {
            throw new CartridgeException("Cannot write the descriptor of " + car.getIdentity(), e);
        }
        return bos.toByteArray();
    }

    private static void identity(XMLStreamWriter w, Identity id) throws XMLStreamException {
        w.writeAttribute("name", id.getName());
        if (id.getVersion() != null) {
            w.writeAttribute("version", id.getVersion());
        }
        if (id.getBuildId() != null) {
            w.writeAttribute("build", id.getBuildId());
        }
        if (id.getAuthor() != null) {
            w.writeAttribute("author", id.getAuthor());
        }
    }

    private static void putIfSet(Attributes a, String name, String value) {
        if (value != null) {
            a.putValue(name, value);
        }
    }

    /** Makes a name usable as a file or folder name. */
    private static String safe(String s) {
        return s.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }
}
