package com.raldaro.glue.core.services;

import com.raldaro.glue.api.services.CredentialValidator;

/**
 * All validators handled by the Glue core, which are provided through a service
 * within Glue, should implement this interface so as to distinguish the validators
 * from any that might be provided by agents.
 *
 */
public interface CoreCredentialValidator extends CredentialValidator {
}
