package com.raldaro.glue.tools.agentharness.credentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.raldaro.glue.core.credentials.CredentialManager;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.CredentialRepositoryXml;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.Credentials;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.LoginCredentialType;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The agent harness's credential repository, as its repository manager dialog edits it.
 */
class CredentialRepositoryTest {

    @TempDir
    File mDir;

    @Test
    void aCredentialRemovedFromTheRepositoryIsNoLongerRegistered() throws Exception {
        final CredentialRepository repository = new CredentialRepository(
                new CredentialManager("AgentHarness", mDir, null, null), new File(mDir, "credential-repository.xml"));
        final CredentialRepositoryXml xml = repository.getRepositoryXML();
        final LoginCredentialType login = new LoginCredentialType();
        login.setAlias("db");
        login.setUsername("admin");
        xml.setCredentials(new Credentials());
        xml.getCredentials().getCredentialTypes().add(login);
        repository.updateRepository(false);
        assertNotNull(repository.getCredentialHolder(login));

        xml.getCredentials().getCredentialTypes().remove(login);
        repository.updateRepository(false);
        assertNull(repository.getCredentialHolder(login));
    }

    @Test
    void anUnreadableRepositoryFileIsKeptWhenTheRepositoryIsSaved() throws Exception {
        final File file = new File(mDir, "credential-repository.xml");
        Files.writeString(file.toPath(), "<credential-repository>");
        final CredentialRepository repository = new CredentialRepository(
                new CredentialManager("AgentHarness", mDir, null, null), file);
        repository.updateRepository(true);
        assertEquals("<credential-repository>", Files.readString(new File(mDir, "credential-repository.xml.lost").toPath()));
    }
}
