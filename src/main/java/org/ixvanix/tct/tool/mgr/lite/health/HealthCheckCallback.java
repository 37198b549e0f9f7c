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
     * @param all_checked New finished value of health check
     */
	public void finalize(int all_checked);
}
