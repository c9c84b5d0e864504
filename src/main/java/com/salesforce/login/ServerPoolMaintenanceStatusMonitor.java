package com.salesforce.login;

/**
 * Lets login logic ask about maintenance per username, so each implementation decides which pool
 * or instance that user maps to.
 */
public interface ServerPoolMaintenanceStatusMonitor {

	/**
	 * A mechanism to check on maintenance status of the pool or instance directly.
	 * @return true if pool or instance is down for maintenance.
	 */
	boolean isDownForMaintenance(String username);
}
