package org.ixvanix.tct.tool.mgr.lite.health;

/**
 * @ingroup CLI_healthcheck
 * @interface HealthCheckCallback
 * @brief Health check callback interface class
 */

public interface HealthCheckCallback {
    /**
     * @brief Get the cancellation status of the health check
     * @fn boolean isCanceled()
     * @return Boolean value, 'true' if it is canceled, 'false' otherwise
     */
	public boolean isCanceled();

    /**
     * @brief End the health check
     * @fn void finalize(int)
     * @param statusCode Final status of the health check: Constants.HEALTH_CHECK_OK or HEALTH_CHECK_FAIL
     */
	public void finalize(int statusCode);
}
