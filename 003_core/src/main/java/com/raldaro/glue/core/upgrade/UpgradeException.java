package com.raldaro.glue.core.upgrade;

/**
 * Thrown by an {@link Upgrade} when its upgrade action fails.
 */
public class UpgradeException extends Exception {
	/**
	 * Fixed so serialized instances stay compatible when the class changes.
	 */
	private static final long serialVersionUID = 6402718931746230167L;

	/**
	 * @param message explaining why the upgrade failed
	 */
	public UpgradeException(String message) {
		super(message);
	}

	/**
	 * @param message explaining why the upgrade failed
	 * @param cause the root cause of the failure
	 */
	public UpgradeException(String message, Throwable cause) {
		// Keeping the cause lets its stack trace be reported along with the upgrade failure.
		super(message, cause);
	}
}
